package app.iptv;

import android.util.Base64;

import E2.LazyValue;
import E2.Unit;
import app.playlist.ClientHolder;
import h3.OkHttpClient;
import h3.Response;
import h3.ResponseBody;
import l3.RealCall;
import G1.RequestBuilder;
import R0.Request;
import I2.Continuation;
import Z2.CoroutineScope;
import Q2.Function2;
import K2.LambdaContinuation;
import R2.Intrinsics;
import p3.SharedFunctions;
import Y2.Charsets;
import Y2.StringReplaceUtils;
import Y2.StringUtils;
import a.CloseableKt;

public final class PlaylistFetcher extends LambdaContinuation implements Function2 {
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
        SharedFunctions.throwOnFailure(obj);
        LazyValue clientLazy = ClientHolder.httpClient;
        String url = this.$url;
        Intrinsics.checkNotNullParameter(url, "url");
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.url(url);
        requestBuilder.header("User-Agent", "GarvaDor/1.0 (Android)");
        Request requestBuild = requestBuilder.build();
        OkHttpClient okHttpClient = (OkHttpClient) ClientHolder.httpClient.getValue();
        okHttpClient.getClass();
        Response responseExecute = new RealCall(okHttpClient, requestBuild).execute();
        String result;
        try {
            result = null;
            if (responseExecute.isSuccessful()) {
                ResponseBody responseBody = responseExecute.body;
                if (responseBody != null) {
                    result = responseBody.string();
                    // A plain M3U playlist is returned as is; anything else is Base64 of an XOR-encoded playlist
                    if (!StringReplaceUtils.startsWith(result, "#EXTM3U", false)) {
                        try {
                            byte[] decoded = Base64.decode(StringUtils.trim(result).toString(), 0);
                            byte[] bytes = "XOR_KEY_PLACEHOLDER".getBytes(Charsets.UTF_8);
                            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                            byte[] bytes2 = new byte[decoded.length];
                            int length = decoded.length;
                            for (int i = 0; i < length; i++) {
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
                throw throwable;
            } finally {
                CloseableKt.closeFinally(responseExecute, throwable);
            }
        }
        CloseableKt.closeFinally(responseExecute, null);
        return result;
    }
}
