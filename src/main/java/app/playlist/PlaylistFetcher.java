/*
 * Downloads a playlist over HTTP from a coroutine and writes its text to the app cache directory.
 * The holder supplies the OkHttpClient in field n and the Context in field m. invoke makes a fresh
 * instance through create and runs invokeSuspend, which finishes without suspending. It returns
 * the written File, or null when the request is unsuccessful or has no body.
 */
package app.playlist;

import okhttp3.Request;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import L0.c_2;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.io.CloseableKt;

import android.content.Context;
import kotlin.io.FilesKt;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;

public final class PlaylistFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final c_2 holder;

    public PlaylistFetcher(c_2 holder, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores the scope argument, so each run shares only holder.
        return ((PlaylistFetcher) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PlaylistFetcher(holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any network work starts.
        ResultKt.throwOnFailure(result);
        final Request.Builder builder = new Request.Builder();
        builder.url(app.iptv.Endpoints.url("https://raw.githubusercontent.com/example-user/example-repo/main/playlist.m3u"));
        builder.header("User-Agent", "ExampleApp/1.0 (Android)");
        final Request request = builder.build();

        final c_2 repository = holder;
        final OkHttpClient client = (OkHttpClient) repository.n;
        // execute blocks the calling thread until the server responds.
        final Response response = new okhttp3.internal.connection.RealCall(client, request, false).execute();
        File file = null;
        try {
            // Only a successful response with a body is cached
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    String text = kotlin.io.TextStreamsKt.readText(body.charStream());
                    // Every successful fetch overwrites this same file.
                    File dest = new File(((Context) repository.m).getCacheDir(), "playlist_cached.m3u");
                    FilesKt.writeText(dest, text, kotlin.text.Charsets.UTF_8);
                    file = dest;
                }
            }
        } catch (Throwable throwable) {
            // closeFinally closes the response and adds any close error to the original throwable
            // as suppressed, which is then rethrown.
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(response, throwable);
            }
        }
        CloseableKt.closeFinally(response, null);
        // The caller gets null when nothing was cached.
        return file;
    }
}
