/*
 * Handles the download-complete broadcast for the UpdateChecker's current download and hands the
 * file to the system package installer. If the file's Uri can't be obtained or the installer can't
 * be started, it tells the user and opens $torrentUri in a browser instead. Every path that
 * matches the download ends by unregistering through UpdateChecker.stopReceiver.
 */
package app.iptv;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import i.HostActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final UpdateChecker this$0;
    public final HostActivity $host;
    public final Uri $torrentUri;

    public DownloadCompleteReceiver(UpdateChecker updateChecker, HostActivity hostActivity, Uri uri) {
        this.this$0 = updateChecker;
        this.$host = hostActivity;
        this.$torrentUri = uri;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Uri downloadedUri;
        if (intent == null) {
            return;
        }
        long longExtra = intent.getLongExtra("extra_download_id", -1L);
        UpdateChecker updateChecker = this.this$0;
        // Broadcasts for other downloads, or without the id extra (read as -1), are ignored and
        // leave the receiver registered.
        if (longExtra != updateChecker.downloadId) {
            return;
        }
        HostActivity hostActivity = this.$host;
        DownloadManager downloadManager = updateChecker.downloadManager;
        if (downloadManager != null) {
            downloadedUri = downloadManager.getUriForDownloadedFile(updateChecker.downloadId);
        } else {
            downloadedUri = null;
        }
        if (downloadedUri == null) {
            Toast.makeText(hostActivity, "Не удалось получить файл. Открою ссылку в браузере.", 1).show();
            String uri2 = this.$torrentUri.toString();
            Intrinsics.checkNotNullExpressionValue(uri2, "toString(...)");
            UpdateChecker.openUrl(hostActivity, uri2);
            UpdateChecker.stopReceiver(this.this$0, context);
            return;
        }
        try {
            Intent installIntent = new Intent("android.intent.action.INSTALL_PACKAGE");
            installIntent.setData(downloadedUri);
            // Flag 1 grants read access to the content Uri and 268435456 is
            // FLAG_ACTIVITY_NEW_TASK; without the grant the installer could not read the file.
            installIntent.addFlags(1);
            installIntent.addFlags(268435456);
            this.$host.startActivity(installIntent);
        } catch (Throwable unused) {
            try {
                Toast.makeText(this.$host, "Не удалось открыть установщик. Открою ссылку в браузере.", 1).show();
                String strToString = this.$torrentUri.toString();
                Intrinsics.checkNotNullExpressionValue(strToString, "toString(...)");
                UpdateChecker.openUrl(this.$host, strToString);
            } catch (Throwable th) {
                // If even the browser fallback fails, the receiver is still unregistered before
                // the error propagates.
                UpdateChecker.stopReceiver(this.this$0, context);
                throw th;
            }
        }
        UpdateChecker.stopReceiver(this.this$0, context);
    }
}
