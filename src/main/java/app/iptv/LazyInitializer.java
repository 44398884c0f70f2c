package app.iptv;

import h3.ClientBuilder;
import h3.OkHttpClient;
import m3.RetryInterceptor;
import Q2.Function0;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import com.garvador.garvador.PlayerActivity;
import E2.Unit;

public final class LazyInitializer implements Function0 {
    public final int kind;

    public LazyInitializer(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new OkHttpClient(new ClientBuilder());
            case 1:
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return simpleDateFormat;
            case 2:
                int companionState = PlayerActivity.companionState;
                ClientBuilder builder = new ClientBuilder();
                builder.retryOnConnectionFailure = true;
                builder.followRedirects = true;
                builder.followSslRedirects = true;
                builder.interceptors.add(new RetryInterceptor(1));
                return new OkHttpClient(builder);
            case 3:
                PopupState.popupVisible = false;
                return Unit.INSTANCE;
            default:
                ClientBuilder builder2 = new ClientBuilder();
                builder2.followSslRedirects = true;
                return new OkHttpClient(builder2);
        }
    }
}
