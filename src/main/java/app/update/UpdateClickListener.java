/*
 * Handles one click in one of three ways, chosen by mode, with the four untyped slots cast
 * differently in each branch. The track branch rebuilds the player's parameters with a single
 * selection override and closes the adapter's dialog. The search branch swaps an image for an
 * expanded search view and raises the keyboard on the edit text. The update branch checks the
 * install permission, fills in the UpdateChecker's downloadManager, downloadId and receiver fields
 * in that order, and shows a progress dialog. It then starts a progress coroutine on the
 * activity's lifecycle scope and registers a completion receiver, falling back to the browser when
 * DownloadManager is missing or refuses the request.
 */
package app.update;

import kotlinx.coroutines.BuildersKt;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.garvador.garvador.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

import K1.o_2;
import K1.x_2;

import lists.MediaTrackRef;
import playback.ExoPlayerImpl;

import u1.f0_2;

import app.iptv.DownloadCompleteReceiver;
import app.iptv.RemoteVersion;
import app.iptv.UpdateChecker;

// mode 0: track selection, mode 1: open the search field, otherwise: start the update download
public final class UpdateClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Slots are cast per mode: first is the o_2 adapter, the ImageView to hide, or the
     * i.ChannelDialog to dismiss. Second is the player, the SearchView, or the UpdateChecker.
     * Third is the f0_2 group, the EditText (may be null), or the i.HostActivity. Fourth is the
     * x_2 track, the MainActivity, or the RemoteVersion.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Nothing is cast here, so a slot of the wrong type for its mode only fails with a
     * ClassCastException when the click arrives.
     */
    public UpdateClickListener(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InputMethodManager inputMethodManager;
        int mode = this.mode;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                o_2 adapter = (o_2) first;
                adapter.getClass();
                Q0.e_2 player = (Q0.e_2) second;
                // The override is applied only when player.c(29) returns true; otherwise the click
                // does nothing and the dialog stays open.
                if (player.c(29)) {
                    J1.j currentParameters = ((ExoPlayerImpl) player).B();
                    MediaTrackRef trackIndices = MediaTrackRef.of(((x_2) fourth).b);
                    f0_2 trackGroup = (f0_2) third;
                    J1.i_2 builder = new J1.i_2(currentParameters);
                    J1.z_2 selectionOverride = new J1.z_2(trackGroup, trackIndices);
                    f0_2 overrideGroup = selectionOverride.m;
                    builder.a(overrideGroup.o);
                    // The override is stored in builder.y under the group read back from
                    // selectionOverride.m, and a new J1.j built from this builder replaces the
                    // player's parameters in the next step.
                    builder.y.put(overrideGroup, selectionOverride);
                    builder.e(((x_2) fourth).a.n.o);
                    ((ExoPlayerImpl) player).N(new J1.j(builder));
                    // Only adapter.f equal to 0 records the track's c value in adapter.g.r.e[1];
                    // the dismiss below runs for every f value.
                    switch (adapter.f) {
                        case 0:
                            adapter.g.r.e[1] = ((x_2) fourth).c;
                            break;
                        default:
                            break;
                    }
                    adapter.e.w.dismiss();
                    return;
                }
                return;
            case 1:
                int ignoredIndex = MainActivity.defaultIndex;
                ((ImageView) first).setVisibility(8);
                EditText editText = (EditText) third;
                SearchView searchView = (SearchView) second;
                // Visibility 0 is View.VISIBLE, and the image was just set to 8, View.GONE, so the
                // search view takes its place; setIconified(false) opens it expanded.
                searchView.setVisibility(0);
                searchView.setIconified(false);
                // With no edit text, only the visibility swap happens and no keyboard is
                // requested.
                if (editText != null) {
                    editText.requestFocus();
                    editText.setText("");
                    editText.setSelection(0);
                    // The service lookup may return null or another type, and the instanceof check
                    // turns both into null, so showSoftInput is skipped instead of throwing.
                    Object systemService = ((MainActivity) fourth).getSystemService("input_method");
                    if (systemService instanceof InputMethodManager) {
                        inputMethodManager = (InputMethodManager) systemService;
                    } else {
                        inputMethodManager = null;
                    }
                    if (inputMethodManager != null) {
                        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                        inputMethodManager.showSoftInput(editText, 1);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((i.ChannelDialog) first).dismiss();
                RemoteVersion remoteVersion = (RemoteVersion) fourth;
                String apkUrl = remoteVersion.apkUrl;
                UpdateChecker updateChecker = (UpdateChecker) second;
                i.HostActivity activity = (i.HostActivity) third;
                // canRequestPackageInstalls exists only from API 26, so older devices skip
                // straight to the download.
                if (Build.VERSION.SDK_INT >= 26) {
                    // Without the permission, the app's "unknown sources" settings page opens and
                    // the method returns, so the user must click again after granting it.
                    if (!activity.getPackageManager().canRequestPackageInstalls()) {
                        Toast.makeText(activity, "Разрешите установку и нажмите «Обновить» ещё раз", 1).show();
                        activity.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES").setData(Uri.parse("package:" + activity.getPackageName())));
                        return;
                    }
                }
                Object systemService2 = activity.getSystemService("download");
                DownloadManager downloadManager = systemService2 instanceof DownloadManager ? (DownloadManager) systemService2 : null;
                // The fallback opens the raw apkUrl, without any key added below.
                if (downloadManager == null) {
                    Toast.makeText(activity, "DownloadManager недоступен. Открою ссылку в браузере.", 1).show();
                    UpdateChecker.openUrl(activity, apkUrl);
                    return;
                }
                // Stored before enqueue because the enqueue step reads the manager back from the
                // checker, not from this local.
                updateChecker.downloadManager = downloadManager;
                Uri uri = Uri.parse(apkUrl);
                String host = uri.getHost();
                // The key is only attached for the checker's own host or a workers.dev host
                boolean sendKey = (host == null ? "" : host).equalsIgnoreCase(updateChecker.trustedHost)
                        || kotlin.text.StringsKt.endsWith(uri.getHost() != null ? uri.getHost() : "", ".workers.dev", true);
                String apiKey = updateChecker.apiKey;
                if (sendKey) {
                    Uri.Builder uriBuilder = uri.buildUpon();
                    // A URL without k, or with an empty k, gets k=apiKey appended, while an
                    // existing non-empty k is kept, so the parameter is never added twice.
                    String existingKey = uri.getQueryParameter("k");
                    if (existingKey == null || existingKey.length() == 0) {
                        uriBuilder.appendQueryParameter("k", apiKey);
                    }
                    uri = uriBuilder.build();
                }
                // Notification visibility 1 is VISIBLE_NOTIFY_COMPLETED, so the notification stays
                // after the download ends.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(app.iptv.Endpoints.url(uri.toString()))).setTitle("Загрузка обновления").setDescription("Версия " + remoteVersion.versionName).setNotificationVisibility(1);
                String downloadsDir = Environment.DIRECTORY_DOWNLOADS;
                // The file lands in the app's external Downloads directory, resolved with the
                // checker's context; versionName 1.2 gives "update-1.2.apk".
                DownloadManager.Request downloadRequest = request.setDestinationInExternalFilesDir(updateChecker.context, downloadsDir, "update-" + remoteVersion.versionName + ".apk").setAllowedOverMetered(true).setAllowedOverRoaming(true);
                // The header follows the same sendKey condition as the query parameter.
                if (sendKey) {
                    downloadRequest.addRequestHeader("X-Key", apiKey);
                }
                // One flag object is shared by the cancel button's action and the progress
                // coroutine started below.
                kotlin.jvm.internal.Ref.BooleanRef cancelFlag = new kotlin.jvm.internal.Ref.BooleanRef();
                View progressView = LayoutInflater.from(activity).inflate(com.garvador.garvador.R.layout.dialog_download_progress, null, false);
                alert.DialogBuilder dialogBuilder = new alert.DialogBuilder(activity).setView(progressView);
                dialogBuilder.a.j = false;
                i.ChannelDialog progressDialog = dialogBuilder.create();
                Window window = progressDialog.getWindow();
                if (window != null) {
                    // Color 0 is fully transparent, so only the inflated layout is drawn.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                progressView.findViewById(com.garvador.garvador.R.id.btn_cancel_download).setOnClickListener(new app.channels.ChannelClickListener(new app.iptv.DeferredDownloadAction(cancelFlag, 1, updateChecker), 2, progressDialog));
                // The dialog is shown before enqueue so that a failed enqueue can dismiss it.
                progressDialog.show();
                // -1 stays when the manager is null or enqueue throws, and any id of 0 or less
                // counts as a failure.
                long downloadId = -1;
                try {
                    DownloadManager activeManager = updateChecker.downloadManager;
                    if (activeManager != null) {
                        downloadId = activeManager.enqueue(downloadRequest);
                    }
                } catch (Throwable unused) {
                }
                // The id is written to the checker even on failure, so a failed attempt leaves it
                // at -1.
                updateChecker.downloadId = downloadId;
                if (downloadId <= 0) {
                    progressDialog.dismiss();
                    Toast.makeText(activity, "Не удалось начать загрузку. Открою ссылку в браузере.", 1).show();
                    String link = uri.toString();
                    // This fallback opens the possibly rewritten uri, which can carry the k
                    // parameter, unlike the first fallback.
                    UpdateChecker.openUrl(activity, link);
                    return;
                }
                // Get or create the coroutine scope bound to the activity's lifecycle
                androidx.lifecycle.Lifecycle lifecycle = activity.mLifecycleRegistry;
                androidx.lifecycle.LifecycleCoroutineScopeImpl scope;
                // A new scope is installed only by compareAndSet from null, and only the thread
                // that wins launches LifecycleScopeRegistration. A thread that loses the race
                // leaves the inner loop once the reference is non-null and rereads the winner's
                // scope, so every caller uses one scope.
                scopeLookup:
                while (true) {
                    AtomicReference scopeRef = lifecycle.internalScopeRef;
                    scope = (androidx.lifecycle.LifecycleCoroutineScopeImpl) scopeRef.get();
                    if (scope != null) {
                        break;
                    }
                    kotlin.coroutines.CoroutineContext scopeContext = kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getMain().getImmediate());
                    scope = new androidx.lifecycle.LifecycleCoroutineScopeImpl(lifecycle, scopeContext);
                    do {
                        if (scopeRef.compareAndSet(null, scope)) {
                            BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getMain().getImmediate(), kotlinx.coroutines.CoroutineStart.DEFAULT, new androidx.lifecycle.LifecycleScopeRegistration(scope, null));
                            break scopeLookup;
                        }
                    } while (scopeRef.get() == null);
                }
                // The tracker runs on the IO dispatcher but within the lifecycle scope, so it is
                // cancelled with the activity.
                BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new app.iptv.DownloadProgressTracker(progressDialog, cancelFlag, updateChecker, activity, uri, null));
                DownloadCompleteReceiver downloadCompleteReceiver = new DownloadCompleteReceiver(updateChecker, activity, uri);
                // The checker keeps a reference to the receiver that is registered next.
                updateChecker.receiver = downloadCompleteReceiver;
                // The filter matches every DOWNLOAD_COMPLETE broadcast; nothing here restricts it
                // to this downloadId.
                activity.registerReceiver(downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
                return;
        }
    }
}
