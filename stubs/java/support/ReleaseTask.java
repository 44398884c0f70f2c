// Stands in for ExoPlayer's runnable lambdas; kind 7 releases the analytics collector on its handler.
package support;

import analytics.PlaybackAnalytics;

public final class ReleaseTask implements Runnable {
    public final Object target;
    public final int kind;

    public ReleaseTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind but 7 does nothing in this stub, unlike ExoPlayer's lambdas, which each run
        // their own body.
        if (kind == 7) {
            ((PlaybackAnalytics) target).releaseInternal();
        }
    }
}
