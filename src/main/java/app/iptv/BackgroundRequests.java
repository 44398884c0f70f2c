package app.iptv;

import android.content.Context;

import org.json.JSONObject;

import D0.RemoteTask;
import E2.LazyValue;
import Q2.Function0;

public final class BackgroundRequests {
    public static final LazyValue clientLazy$delegate = new LazyValue(new LazyInitializer(0));
    public static final LazyValue dateFormatLazy$delegate = new LazyValue(new LazyInitializer(1));

    // Bit 4 of the mask drops the JSON body, bit 8 drops the callback.
    public static void postInBackground(Context context, String endpoint, JSONObject json, Function0 onSuccess, int mask) {
        JSONObject jSONObject2 = (mask & 4) != 0 ? null : json;
        Function0 callback = (mask & 8) != 0 ? null : onSuccess;
        new Thread(new RemoteTask(context, endpoint, jSONObject2, callback, 2)).start();
    }
}
