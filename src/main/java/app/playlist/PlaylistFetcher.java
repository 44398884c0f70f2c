package app.playlist;

import G1.j;

import I2.d_2;

import K2.h_2;

import L0.c_2;

import Q2.p_2;

import R0.e_2;

import Z2.s_2;

import a.a_2;

import android.content.Context;
import android.support.v4.media.session.b_2;

import h3.q_2;
import h3.t_2;
import h3.u_2;

import java.io.File;

public final class PlaylistFetcher extends h_2 implements p_2 {

    public final c_2 holder;

    public PlaylistFetcher(c_2 holder, d_2 continuation) {
        super(2, continuation);
        this.holder = holder;
    }

    @Override
    public final Object d(Object scope, Object continuation) {
        return ((PlaylistFetcher) e((s_2) scope, (d_2) continuation)).f(E2.h_2.a);
    }

    @Override
    public final d_2 e(Object value, d_2 continuation) {
        // Each call yields a new instance sharing the same holder.
        return new PlaylistFetcher(holder, continuation);
    }

    @Override
    public final Object f(Object result) {
        p3.d_2.Q(result);
        final j builder = new j();
        builder.p("https://raw.githubusercontent.com/example-user/example-repo/main/playlist.m3u");
        builder.i("User-Agent", "ExampleApp/1.0 (Android)");
        final e_2 request = builder.a();

        final c_2 repository = holder;
        final q_2 client = (q_2) repository.n;
        final t_2 response = new l3.j(client, request).e();
        // Stays null unless the response succeeds with a body; callers must handle null.
        File file = null;
        try {
            // Only a successful response with a body is cached
            if (response.b()) {
                u_2 body = response.s;
                if (body != null) {
                    String text = body.f();
                    // Fixed file name in the app cache directory, so every successful fetch writes
                    // to the same path.
                    File dest = new File(((Context) repository.m).getCacheDir(), "playlist_cached.m3u");
                    b_2.Y(dest, text);
                    file = dest;
                }
            }
        } catch (Throwable throwable) {
            // Rethrows the original failure; the finally first passes the response and that
            // throwable to a_2.h.
            try {
                throw throwable;
            } finally {
                a_2.h(response, throwable);
            }
        }
        a_2.h(response, null);
        return file;
    }
}
