package L0;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * What the playlist cache fetch works with: the context whose cache folder holds the file (m)
 * and the HTTP client it downloads with (n).
 */
public final class c_2 {
    public final Context m;
    public final OkHttpClient n;

    public c_2(Context context, OkHttpClient client) {
        this.m = context;
        this.n = client;
    }
}
