/*
 * Downloads a playlist over HTTP on a coroutine and returns its text, or null. It sends a GET with
 * a fixed User-Agent through the shared ClientHolder client and reads the body of a successful
 * response. A body that is not plain M3U is treated as Base64 data XOR-ed with a repeating key.
 * The response is closed on every path.
 */
package app.iptv;

import android.util.Base64;

import kotlin.Lazy;
import kotlin.Unit;
import app.playlist.ClientHolder;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;
import kotlin.ResultKt;
import okhttp3.Request;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import p3.SharedFunctions;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.io.CloseableKt;

public final class PlaylistFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $url;

    public PlaylistFetcher(String str, Continuation continuation) {
        super(2, continuation);
        this.$url = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaylistFetcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaylistFetcher(this.$url, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Lazy clientLazy = ClientHolder.httpClient;
        String url = this.$url;
        Intrinsics.checkNotNullParameter(url, "url");
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.header("User-Agent", "GarvaDor/1.0 (Android)");
        Request requestBuild = requestBuilder.build();
        OkHttpClient okHttpClient = (OkHttpClient) ClientHolder.httpClient.getValue();
        okHttpClient.getClass();
        // execute() blocks the calling thread until the response arrives, and network errors
        // thrown here escape before the try, so they reach the caller unwrapped.
        Response responseExecute = new RealCall(okHttpClient, requestBuild, false).execute();
        String result;
        try {
            result = null;
            // Non-2xx responses and missing bodies give null rather than an exception.
            if (responseExecute.isSuccessful()) {
                ResponseBody responseBody = responseExecute.body();
                if (responseBody != null) {
                    result = responseBody.string();
                    // A plain M3U playlist is returned as is; anything else is Base64 of an XOR-encoded playlist
                    if (!StringsKt.startsWith(result, "#EXTM3U", false)) {
                        // The #EXTM3U check is case-sensitive and runs on the untrimmed body, so
                        // whitespace before the tag sends a plain playlist down this decode path.
                        try {
                            byte[] decoded = Base64.decode(StringsKt.trim(result).toString(), 0);
                            byte[] bytes = "XOR_KEY_PLACEHOLDER".getBytes(Charsets.UTF_8);
                            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                            byte[] bytes2 = new byte[decoded.length];
                            int length = decoded.length;
                            for (int i = 0; i < length; i++) {
                                // The key repeats over the data: with a 4-byte key, byte 5 is
                                // XOR-ed with key byte 1. A wrong key still yields text; only
                                // Base64 that fails to decode gives null.
                                bytes2[i] = (byte) (decoded[i] ^ bytes[i % bytes.length]);
                            }
                            result = new String(bytes2, Charsets.UTF_8);
                        } catch (Exception unused) {
                            result = null;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            try {
                // A failure while reading is rethrown as a RuntimeException (wrapped unless it
                // already is one) after the response is closed with the error attached.
                throw throwable instanceof RuntimeException ? (RuntimeException) throwable : new RuntimeException(throwable);
            } finally {
                CloseableKt.closeFinally(responseExecute, throwable);
            }
        }
        CloseableKt.closeFinally(responseExecute, null);
        return result;
    }
}
