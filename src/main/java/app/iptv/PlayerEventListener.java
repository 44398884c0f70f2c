/*
 * Turns player callbacks into calls on the PlayerActivity it was built with. Only H, J, b and f
 * have bodies; every other override does nothing. b records timing pairs between player state 2
 * and state 3, using the activity's pendingError field as the shared start mark. f logs each error
 * time and, for certain failures, reloads once with the HLS MIME type. Otherwise it reports the
 * failure and schedules a retry.
 */
package app.iptv;

import Q0.A0;
import Q0.B0_2;
import Q0.C0_2;
import Q0.D0_2;
import Q0.T0_2;
import playback.MediaItemData;
import Q0.i0_2;
import Q0.z0_2;
import playback.ExoPlayerImpl;
import playback.PlaybackError;
import tracks.PlayerTrackInfo;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import com.garvador.garvador.PlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PlayerEventListener implements C0_2 {
    public final PlayerActivity activity;

    public PlayerEventListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void B(List list) {
    }

    @Override
    public final void C(B0_2 value) {
    }

    @Override
    public final void E(int i, boolean z) {
    }

    @Override
    public final void G(N1.x_2 value) {
    }

    /**
     * H and J both only refresh the screen-on state, whatever their arguments.
     */
    @Override
    public final void H(int i, boolean z) {
        int i2 = PlayerActivity.ZERO_INDEX;
        this.activity.updateKeepScreenOn();
    }

    @Override
    public final void I(MediaItemData value, int i) {
    }

    @Override
    public final void J(boolean z) {
        int i = PlayerActivity.ZERO_INDEX;
        this.activity.updateKeepScreenOn();
    }

    @Override
    public final void a(int i) {
    }

    /**
     * updateKeepScreenOn runs first for every state; only states 2 and 3 change the timing fields.
     */
    @Override
    public final void b(int playbackState) {
        int i = PlayerActivity.ZERO_INDEX;
        PlayerActivity playerActivity = this.activity;
        playerActivity.updateKeepScreenOn();
        long jUptimeMillis = SystemClock.uptimeMillis();
        if (playbackState != 2) {
            // State 3 closes a window: if a start time is pending, the pair (start, now) goes to
            // loadedMeta. For example, state 2 at 1000 ms, again at 1200 ms, then state 3 at 1500
            // ms records (1000, 1500). pendingError is cleared either way, and y() is called when
            // a player exists.
            if (playbackState == 3) {
                Number l = playerActivity.pendingError;
                if (l != null) {
                    playerActivity.loadedMeta.add(new Pair(Long.valueOf(l.longValue()), Long.valueOf(jUptimeMillis)));
                }
                playerActivity.pendingError = null;
                ExoPlayerImpl player = playerActivity.player;
                if (player != null) {
                    player.y();
                }
            }
            return;
        }
        // State 2 opens a window: the first report stores the current uptime in pendingError and
        // loadedFormats. Further state-2 reports leave it alone until state 3 closes it.
        if (playerActivity.pendingError == null) {
            playerActivity.pendingError = Long.valueOf(jUptimeMillis);
            playerActivity.loadedFormats.add(Long.valueOf(jUptimeMillis));
        }
    }

    @Override
    public final void c(int i) {
    }

    @Override
    public final void e(T0_2 value) {
    }

    @Override
    public final void f(PlaybackError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        PlayerActivity playerActivity = this.activity;
        // Every error's uptime is recorded before any branch, including the branches that retry.
        playerActivity.loadedTracks.add(Long.valueOf(SystemClock.uptimeMillis()));
        // Both retry branches set loadInProgress to true, and this listener never clears it. After
        // one fallback load, a later error therefore goes straight to the failure path.
        if (!playerActivity.loadInProgress) {
            int i = error.m;
            // Retry once as HLS when the stream could not be parsed.
            if (i == 3002 || i == 3004 || i == 3003) {
                playerActivity.loadInProgress = true;
                playerActivity.loadChannel("application/x-mpegURL");
                return;
            } else {
                // Errors outside the three codes still get the fallback when their content type
                // contains text/html, matched ignoring case.
                String strGetContentType = PlayerActivity.getContentType(error);
                if (strGetContentType != null && StringsKt.contains(strGetContentType, "text/html", true)) {
                    playerActivity.loadInProgress = true;
                    playerActivity.loadChannel("application/x-mpegURL");
                    return;
                }
            }
        }
        // Failure path, reached when a fallback was already tried or neither check matched: a
        // short toast, a background report, then a retry.
        Toast.makeText(playerActivity, "Канал сломался =)", 0).show();
        // Anything thrown while building or posting the report is swallowed, so scheduleRetry and
        // updateKeepScreenOn always run.
        try {
            ArrayList arrayList = playerActivity.names;
            String str;
            // The channel name falls back to empty text when names is missing or currentIndex is
            // out of range.
            if (arrayList == null || (str = (String) CollectionsKt.getOrNull(arrayList, playerActivity.currentIndex)) == null) {
                str = "";
            }
            String strDescribeError = PlayerActivity.describeError(playerActivity, error);
            BackgroundRequests instance = BackgroundRequests.INSTANCE;
            Context applicationContext = playerActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            Intrinsics.checkNotNullParameter(strDescribeError, "error");
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("channel", str);
            // Only the first 200 characters of the described error are sent.
            jSONObject.put("error", StringsKt.take(strDescribeError, 200));
            BackgroundRequests.postInBackground$default(applicationContext, "playError", jSONObject, null, 8);
        } catch (Throwable unused) {
        }
        playerActivity.scheduleRetry();
        playerActivity.updateKeepScreenOn();
    }

    @Override
    public final void g(PlaybackError error) {
    }

    @Override
    public final void h(boolean z) {
    }

    @Override
    public final void i(int i, int i1) {
    }

    @Override
    public final void j(int i) {
    }

    @Override
    public final void l(z0_2 value) {
    }

    @Override
    public final void n(A0 value) {
    }

    @Override
    public final void o(boolean z) {
    }

    @Override
    public final void q() {
    }

    @Override
    public final void r(i0_2 value) {
    }

    @Override
    public final void t(boolean z) {
    }

    @Override
    public final void u(PlayerTrackInfo value) {
    }

    @Override
    public final void w(J1.B_2 value) {
    }

    @Override
    public final void y(int i, D0_2 oldPosition, D0_2 newPosition) {
    }

    @Override
    public final void z(k1.c_2 value) {
    }
}
