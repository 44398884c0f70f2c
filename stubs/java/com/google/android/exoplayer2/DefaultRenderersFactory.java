// Stands in for ExoPlayer's DefaultRenderersFactory: renderer settings (nothing is rendered here).
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public final Context context;
    public boolean enableDecoderFallback;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }
}
