// Stands in for ExoPlayer's ExoPlayer interface and its Builder.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;

import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Supplier;

public interface ExoPlayer extends Player {
    final class Builder {
        public final Context context;
        public Supplier renderersFactorySupplier;
        public Supplier mediaSourceFactorySupplier;
        public boolean handleAudioBecomingNoisy;
        public Looper looper;
        public boolean buildCalled;

        public Builder(Context context) {
            this.context = context;
            this.looper = Util.getCurrentOrMainLooper();
        }
    }
}
