// Stands in for ExoPlayer's AudioBecomingNoisyManager: pauses when the audio output is unplugged.
package com.google.android.exoplayer2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

public final class AudioBecomingNoisyManager extends BroadcastReceiver {
    private final Context context;
    private final Runnable onNoisy;
    private boolean registered;

    public AudioBecomingNoisyManager(Context context, Runnable onNoisy) {
        this.context = context.getApplicationContext();
        this.onNoisy = onNoisy;
    }

    public void setEnabled(boolean enabled) {
        if (enabled && !registered) {
            IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(this, filter);
            }
            registered = true;
        } else if (!enabled && registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            // Runs at once on the receiving thread; ExoPlayer's manager posts to its event handler
            // instead and skips the call once disabled.
            onNoisy.run();
        }
    }
}
