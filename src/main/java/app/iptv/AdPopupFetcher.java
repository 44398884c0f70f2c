package app.iptv;

import android.os.SystemClock;
import android.util.Log;

import java.net.URL;
import java.nio.charset.Charset;

public final class AdPopupFetcher extends K2.h_2 implements Q2.p_2 {
    public AdPopupFetcher(int arity, I2.d_2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final I2.d_2 e(Object obj, I2.d_2 continuation) {
        return new AdPopupFetcher(2, continuation);
    }

    @Override
    public final Object d(Object scope, Object continuation) {
        return ((AdPopupFetcher) e(scope, (I2.d_2) continuation)).f(E2.h_2.a);
    }

    /**
     * Fetches and parses the popup config. Network and parse failures are both logged and return
     * null, so callers cannot tell them apart.
     */
    @Override
    public final Object f(Object value) {
        String separator = "?";
        p3.d_2.Q(value);
        AdPopupConfig adPopupConfigParseConfig;
        try {
            // Appends t=<uptime>, with & when the URL already holds ?, so each request URL differs
            // and is not served from a URL-keyed cache.
            String url = "https://updates.example/ad_popup.json"
                    + (Y2.f.c0("https://updates.example/ad_popup.json", "?", false) ? "&" : separator)
                    + "t=" + SystemClock.uptimeMillis();
            URL target = new URL(url);
            Charset charset = Y2.a_2.a;
            byte[] bytes = p3.d_2.C(target);
            adPopupConfigParseConfig = RemoteAdPopup.parseConfig(new String(bytes, charset));
        } catch (Throwable th) {
            Log.w("RemoteAdPopup", "fetch error: " + th.getMessage(), th);
            adPopupConfigParseConfig = null;
        }
        return adPopupConfigParseConfig;
    }
}
