package support;

import com.garvador.garvador.MainActivity;

/**
 * Kind 19: the periodic refresh. Reloads the playlist silently and, while it is still the
 * activity's refresh task, runs again 30 minutes later.
 */
public final class ButtonClickListener implements Runnable {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        MainActivity activity = (MainActivity) target;
        activity.fetchPlaylist(true);
        if (activity.refreshRunnable == this) {
            activity.mainHandler.postDelayed(this, 1800000L);
        }
    }
}
