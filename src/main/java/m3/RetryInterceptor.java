package m3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retries a request whose connection failed, up to maxRetries more times. Any answer, whatever its
 * status, goes back unchanged: a bad status is for the player to report.
 */
public final class RetryInterceptor implements Interceptor {
    public final int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        IOException last = null;
        for (int attempt = 0; attempt <= maxRetries; attempt++) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                last = e;
                if (chain.call().isCanceled()) {
                    break;
                }
            }
        }
        throw last;
    }
}
