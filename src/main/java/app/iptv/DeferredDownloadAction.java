/*
 * Callback whose behavior is picked by kind. Kind 0 saves the payload string as last_ping_date in
 * the target SharedPreferences with an asynchronous apply. Any other kind sets the target flag and
 * cancels the UpdateChecker's download.
 */
package app.iptv;

import android.app.DownloadManager;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredDownloadAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DeferredDownloadAction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                ((SharedPreferences) obj2).edit().putString("last_ping_date", (String) obj).apply();
                return unit;
            default:
                ((BooleanRef) obj2).element = true;
                UpdateChecker updateChecker = (UpdateChecker) obj;
                // Ids of 0 or less mean that no download is tracked, and removal is skipped; the
                // flag above is set either way.
                long j = updateChecker.downloadId;
                if (j > 0) {
                    DownloadManager downloadManager = updateChecker.downloadManager;
                    if (downloadManager != null) {
                        downloadManager.remove(j);
                    }
                }
                return unit;
        }
    }
}
