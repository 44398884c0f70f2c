/*
 * Fetches the popup configuration in one pass and never suspends. It builds the request address,
 * reads the whole response as bytes, decodes them as UTF-8 and passes the text to
 * RemoteAdPopup.parseConfig. invoke returns the parsed config, or null when any step throws.
 */
package app.iptv;

import android.os.SystemClock;
import android.util.Log;

import java.net.URL;
import java.nio.charset.Charset;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class AdPopupFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public AdPopupFetcher(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdPopupFetcher(2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdPopupFetcher) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        String separator = "?";
        ResultKt.throwOnFailure(value);
        AdPopupConfig adPopupConfigParseConfig;
        try {
            // A t= parameter holding the current uptime is appended so that every request address
            // differs. It is joined with & if the base already contains a ?, and with ? otherwise.
            String url = "https://updates.example/ad_popup.json"
                    + (StringsKt.contains("https://updates.example/ad_popup.json", "?", false) ? "&" : separator)
                    + "t=" + SystemClock.uptimeMillis();
            URL target = new URL(url);
            Charset charset = Charsets.UTF_8;
            byte[] bytes = TextStreamsKt.readBytes(new URL(Endpoints.url(target.toString())));
            adPopupConfigParseConfig = RemoteAdPopup.parseConfig(new String(bytes, charset));
        } catch (Throwable th) {
            Log.w("RemoteAdPopup", "fetch error: " + th.getMessage(), th);
            adPopupConfigParseConfig = null;
        }
        return adPopupConfigParseConfig;
    }
}
