/*
 * Starts a fresh thread for each postInBackground call, running a RemoteTask with the endpoint and
 * the optional JSON body and callback. The shared OkHttpClient and the UTC day formatter are built
 * by LazyInitializer kinds 0 and 1 on first use.
 */
package app.iptv;

import android.content.Context;

import org.json.JSONObject;

import java.text.SimpleDateFormat;

import okhttp3.OkHttpClient;

import app.remote.RemoteTask;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class BackgroundRequests {
    public static final BackgroundRequests INSTANCE = new BackgroundRequests();
    public static final Lazy<OkHttpClient> clientLazy = kotlin.LazyKt.lazy(new LazyInitializer(0));
    public static final Lazy<SimpleDateFormat> dateFormat = kotlin.LazyKt.lazy(new LazyInitializer(1));

    // Bit 4 of the mask drops the JSON body, bit 8 drops the callback.
    public static void postInBackground(Context context, String endpoint, JSONObject json, Function0 onSuccess, int mask) {
        // Example: mask 12 passes neither the body nor the callback, and mask 0 passes both as
        // given.
        JSONObject jSONObject2 = (mask & 4) != 0 ? null : json;
        Function0 callback = (mask & 8) != 0 ? null : onSuccess;
        new Thread(new RemoteTask(context, endpoint, jSONObject2, callback, 2)).start();
    }

    // The default-argument form under the name PlayerEventListener calls.
    public static void postInBackground$default(Context context, String endpoint, JSONObject json, Function0 onSuccess, int mask) {
        postInBackground(context, endpoint, json, onSuccess, mask);
    }
}
