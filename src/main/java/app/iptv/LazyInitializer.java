/*
 * One Function0 class that serves several lazy initializers and callbacks, chosen by kind. Kind 0
 * builds a default OkHttpClient and kind 1 a yyyy-MM-dd formatter in UTC. Kind 2 builds a client
 * that retries, follows redirects and adds RetryInterceptor(1), and kind 3 clears
 * RemoteAdPopup.isShowing. Any other kind builds a client that follows HTTPS redirects. Each
 * invoke creates a new object, so sharing comes only from the Lazy wrapped around it.
 */
package app.iptv;

import okhttp3.OkHttpClient.Builder;
import okhttp3.OkHttpClient;
import m3.RetryInterceptor;
import kotlin.jvm.functions.Function0;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import com.garvador.garvador.PlayerActivity;
import kotlin.Unit;

public final class LazyInitializer implements Function0 {
    public final int kind;

    public LazyInitializer(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new OkHttpClient(new Builder());
            case 1:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // UTC makes the day string the same on every device: 23:30 local time in a zone
                // behind UTC can already be the next UTC day.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return simpleDateFormat;
            case 2:
                int companionState = PlayerActivity.companionState;
                Builder builder = new Builder();
                builder.retryOnConnectionFailure(true);
                builder.followRedirects(true);
                builder.followSslRedirects(true);
                builder.addInterceptor(new RetryInterceptor(1));
                return new OkHttpClient(builder);
            case 3:
                RemoteAdPopup.isShowing = false;
                return Unit.INSTANCE;
            default:
                Builder builder2 = new Builder();
                builder2.followSslRedirects(true);
                return new OkHttpClient(builder2);
        }
    }

    // Closes the popup state (kind 3) for its cancel and dismiss handlers.
    public final void dismiss() {
        invoke();
    }
}
