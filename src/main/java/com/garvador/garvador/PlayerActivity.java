/*
 * Plays a list of stream URLs full screen, one at a time, and lets a remote or the on-screen
 * controls switch between them. onCreate reads the URL and name lists from the intent and posts a
 * delayed start task, while the lifecycle callbacks create the player in initPlayer and tear it
 * down in releasePlayer. On API 24 and above that happens in onStart and onStop, and below 24 in
 * onResume and onPause. loadChannel is the single switching path: it wraps currentIndex into
 * range, resets per-load state, infers a MIME type, replaces the player's media item, starts
 * playback, and refreshes title, favorite tint and controls. The hide timers, start task and retry
 * task run on one main-looper handler and are removed before being reposted.
 */
package com.garvador.garvador;

import insets.InsetsHelper;

import support.ReleaseTask;
import support.StartPlaybackTask;
import support.SystemUiController;

import kotlin.Lazy;

import collections.ArrayAsList;
import kotlin.collections.EmptySet;
import kotlin.collections.CollectionsKt;
import kotlin.collections.ArrayDeque;

import events.EventAction;

import utils.AppUtils;
import utils.SourceFactory;

import http.ButtonClickListener;
import http.DefaultEventRegistry;
import http.DialogCancelListener;
import http.ListenerHolder;

import compat.ApiM23Controller;
import compat.ApiO26Controller;
import compat.ApiR30Controller;
import compat.LegacyController;
import compat.ViewCompatHelper;

import playback.AudioFocusManager;
import playback.DrmConfigFactory;
import playback.ExoPlayerBuilder;
import playback.ExoPlayerImpl;
import playback.ExtractorsBuilder;
import playback.FactoryProvider;
import playback.LiveConfiguration;
import playback.LocalConfiguration;
import playback.MediaItemBuilder;
import playback.MediaItemData;
import playback.MediaSourceFactory;
import playback.PlaybackDefaults;
import playback.PlaybackError;
import playback.PlaybackInfo;
import playback.PlayerSessionIds;
import playback.RenderersFactory;
import playback.RequestDetails;

import analytics.PlaybackAnalytics;

import extractors.BandwidthMeterFactory;

import kotlin.text.StringsKt;
import playback.PlaybackEvents;

import kotlinx.coroutines.Job;

import okhttp3.OkHttpClient;

import ui.ActionBarDelegate;
import i.HostActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import widget.ToolbarState;

import display.WindowHelper;

import lists.MediaTrackRef;

import source.DefaultSourceFactory;

import core.Assertions;
import core.ByteUtils;
import core.EventQueue;

import app.iptv.ControlClickListener;
import app.iptv.LazyInitializer;
import app.iptv.PlayerEventListener;
import app.iptv.PlayerUiTask;
import app.iptv.RemoteAdPopup;
import controls.TrackInfoHolder;

import tracks.PlayerTrackInfo;

/**
 * Every player call below comes from lifecycle callbacks, key dispatch or posts to a main-looper
 * handler, all of which run on the main thread.
 */
public final class PlayerActivity extends HostActivity {

    public StyledPlayerView playerView;
    public StyledPlayerControlView controlView;
    public TextView channelNameView;
    public TextView closeButton;
    public ImageView overlayIcon;
    public ImageButton favoriteButton;
    public TextView errorView;
    /**
     * Null before the first initPlayer and after each releasePlayer. initPlayer uses that null as
     * its signal to build a new instance, and onResume checks it to decide whether to rebuild.
     */
    public ExoPlayerImpl player;

    /**
     * Parallel lists indexed by currentIndex. names may be null or shorter than urls, so every
     * read goes through getOrNull and falls back to an empty or null title.
     */
    public ArrayList<String> urls;
    public ArrayList<String> names;
    /**
     * Can leave the valid range for a moment after nextChannel or a channel-down key. loadChannel
     * wraps it back before any URL is read, and saveLastViewed and updateFavoriteIcon get null for
     * an out-of-range value.
     */
    public int currentIndex = 0;
    /**
     * Taken from extra_index, or forced to 0 when the single-URL extras are used. It is only the
     * starting point when no saved index exists.
     */
    public int startIndex = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted 3000 ms after each showControls; cancelled by hideControls and releasePlayer.
     */
    public final PlayerUiTask hideControlsTask = new PlayerUiTask(this, 4);

    /**
     * Posted 7000 ms after a title is shown by loadChannel or showControls; cancelled in
     * releasePlayer.
     */
    public final PlayerUiTask hideTitleTask = new PlayerUiTask(this, 5);

    /**
     * Posted 3000 ms after showPlayIndicator and cancelled in releasePlayer.
     */
    public final PlayerUiTask hideIndicatorTask = new PlayerUiTask(this, 6);
    /**
     * Created in onCreate and posted after 250 ms. onDestroy removes it so a pending post does not
     * run after destruction.
     */
    public StartPlaybackTask startPlaybackTask;
    public final long startDelayMs = 250L;

    /**
     * Cleared on each first press and on each release of the select keys. If it is true when the
     * key is released, the press counts as already consumed and the controls are not toggled.
     */
    public boolean longPressHandled = false;
    /**
     * Used as the hold time before longPressTask runs. A select key held for 600 ms lets that task
     * run before the release arrives.
     */
    public final long seekStepMs = 600L;
    public final PlayerUiTask longPressTask = new PlayerUiTask(this, 0);

    public PlayerUiTask autoAdvanceTask;
    /**
     * Delay that scheduleRetry waits between a failed open and the follow-up task.
     */
    public final long autoAdvanceDelayMs = 1200L;

    /**
     * Set false by loadChannel only for plain loads (overrideMime null); a load with a forced MIME
     * type leaves it unchanged.
     */
    public boolean loadInProgress = false;
    /**
     * Uptime at which the current load started, reset on every loadChannel call including
     * forced-MIME ones. uptimeMillis is unaffected by wall-clock changes.
     */
    public long loadStartTime = 0;
    public final long stallTimeoutMs = 20000L;

    public final long idleTimeoutMs = 60000L;

    /**
     * Cleared at the start of every load so an error from the previous channel does not carry
     * over.
     */
    public Long pendingError;

    /**
     * These three queues and currentTrackInfo are emptied on each load, so they start empty for
     * every channel.
     */
    public final ArrayDeque loadedMeta = new ArrayDeque();

    public final ArrayDeque loadedFormats = new ArrayDeque();

    public final ArrayDeque loadedTracks = new ArrayDeque();

    public TrackInfoHolder currentTrackInfo;

    /**
     * Reset to 0 with each new channel.
     */
    public long positionOffset = 0L;

    public static final int ZERO_INDEX = 0;

    // The companion read LazyInitializer's player client makes (a dead local there).
    public static final int companionState = 0;

    // The companion read ChannelClickListener makes before opening the player (a dead local there).
    public static final int INIT_FLAG = 0;

    public final long titleVisibleMs = 7000L;

    /**
     * Kotlin lazy: LazyInitializer(2) runs once, on the first getValue in initPlayer. Every later
     * player rebuild in this activity reuses the same OkHttpClient.
     */
    public final Lazy lazyProvider =
            kotlin.LazyKt.lazy(new LazyInitializer(2));

    /**
     * Returns the first Content-Type value of an HTTP failure cause, or null. A
     * DialogCancelListener cause is rejected before the ButtonClickListener test. The key match
     * ignores case and skips a null key. Example: headers {"content-type": ["text/html", "x"]}
     * give "text/html", and an empty value list gives null.
     */
    public static String getContentType(PlaybackError ex) {
        Throwable cause = ex.getCause();
        if (cause instanceof DialogCancelListener) {
            return null;
        }
        if (!(cause instanceof ButtonClickListener)) {
            return null;
        }
        Map<String, List<String>> headers = null;
        ButtonClickListener http = (ButtonClickListener) cause;
        // Any failure while reading the header map leaves headers null, so error reporting returns
        // null instead of throwing.
        try {
            headers = http.headerFields;
        } catch (Throwable ignored) {
            // keep null
        }
        if (headers == null) {
            return null;
        }
        Map<String, List<String>> map = headers;
        Map.Entry<String, List<String>> hit = null;
        for (Map.Entry<String, List<String>> entry : map.entrySet()) {
            String k = entry.getKey();
            if (k != null && k.equalsIgnoreCase("Content-Type")) {
                hit = entry;
                break;
            }
        }
        List<String> values = (hit == null) ? null : hit.getValue();
        if (values == null || values.isEmpty()) {
            return null;
        }
        String result = values.get(0);
        return result;
    }

    /**
     * Builds a one-line diagnostic: code name plus HTTP status and content type. The status is the
     * cause's responseCode only for a ButtonClickListener cause, otherwise "HTTP ?"; a null or
     * blank type prints "ct=?". Example: errorCode 2004 with response 404 and text/html gives
     * "ERROR_CODE_IO_BAD_HTTP_STATUS (HTTP 404, ct=text/html)". errorCode 2001 from a non-HTTP
     * cause gives "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED (HTTP ?, ct=?)".
     */
    public static String describeError(PlayerActivity activity, PlaybackError ex) {
        Throwable cause = ex.getCause();
        Integer httpCode = null;
        if (cause instanceof ButtonClickListener) {
            httpCode = Integer.valueOf(((ButtonClickListener) cause).responseCode);
        }
        String contentType = getContentType(ex);
        String httpText = (httpCode != null) ? ("HTTP " + httpCode) : "HTTP ?";
        String ctText = (contentType != null && !StringsKt.isBlank(contentType))
                ? ("ct=" + contentType)
                : "ct=?";
        // A fixed chain of equality tests. An unmatched code of 1000000 or more prints "custom
        // error code". Any other unmatched value, such as 1005 or a negative number, prints
        // "invalid error code".
        String code = ex.errorCode == 5001
                ? "ERROR_CODE_AUDIO_TRACK_INIT_FAILED"
                : (ex.errorCode == 5002
                ? "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED"
                : (ex.errorCode == 7000
                ? "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED"
                : (ex.errorCode == 7001
                ? "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED"
                : (ex.errorCode == 1000
                ? "ERROR_CODE_UNSPECIFIED"
                : (ex.errorCode == 1001
                ? "ERROR_CODE_REMOTE_ERROR"
                : (ex.errorCode == 1002
                ? "ERROR_CODE_BEHIND_LIVE_WINDOW"
                : (ex.errorCode == 1003
                ? "ERROR_CODE_TIMEOUT"
                : (ex.errorCode == 1004
                ? "ERROR_CODE_FAILED_RUNTIME_CHECK"
                : (ex.errorCode == 2000
                ? "ERROR_CODE_IO_UNSPECIFIED"
                : (ex.errorCode == 2001
                ? "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED"
                : (ex.errorCode == 2002
                ? "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT"
                : (ex.errorCode == 2003
                ? "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE"
                : (ex.errorCode == 2004
                ? "ERROR_CODE_IO_BAD_HTTP_STATUS"
                : (ex.errorCode == 2005
                ? "ERROR_CODE_IO_FILE_NOT_FOUND"
                : (ex.errorCode == 2006
                ? "ERROR_CODE_IO_NO_PERMISSION"
                : (ex.errorCode == 2007
                ? "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED"
                : (ex.errorCode == 2008
                ? "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE"
                : (ex.errorCode == 3001
                ? "ERROR_CODE_PARSING_CONTAINER_MALFORMED"
                : (ex.errorCode == 3002
                ? "ERROR_CODE_PARSING_MANIFEST_MALFORMED"
                : (ex.errorCode == 3003
                ? "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED"
                : (ex.errorCode == 3004
                ? "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED"
                : (ex.errorCode == 4001
                ? "ERROR_CODE_DECODER_INIT_FAILED"
                : (ex.errorCode == 4002
                ? "ERROR_CODE_DECODER_QUERY_FAILED"
                : (ex.errorCode == 4003
                ? "ERROR_CODE_DECODING_FAILED"
                : (ex.errorCode == 4004
                ? "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES"
                : (ex.errorCode == 4005
                ? "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED"
                : (ex.errorCode == 6000
                ? "ERROR_CODE_DRM_UNSPECIFIED"
                : (ex.errorCode == 6001
                ? "ERROR_CODE_DRM_SCHEME_UNSUPPORTED"
                : (ex.errorCode == 6002
                ? "ERROR_CODE_DRM_PROVISIONING_FAILED"
                : (ex.errorCode == 6003
                ? "ERROR_CODE_DRM_CONTENT_ERROR"
                : (ex.errorCode == 6004
                ? "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED"
                : (ex.errorCode == 6005
                ? "ERROR_CODE_DRM_DISALLOWED_OPERATION"
                : (ex.errorCode == 6006
                ? "ERROR_CODE_DRM_SYSTEM_ERROR"
                : (ex.errorCode == 6007
                ? "ERROR_CODE_DRM_DEVICE_REVOKED"
                : (ex.errorCode == 6008
                ? "ERROR_CODE_DRM_LICENSE_EXPIRED"
                : (ex.errorCode >= 1000000
                ? "custom error code"
                : "invalid error code"))))))))))))))))))))))))))))))))))));
        return code + " (" + httpText + ", " + ctText + ")";
    }

    /**
     * Sets up the screen and the channel list but does not create the player. The player comes
     * from initPlayer via onStart or onResume, and a start task is posted for 250 ms later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        // The app bar is hidden once and flagged, so later passes skip the visibility update.
        ActionBarDelegate bar = getActionBarImpl();
        if (bar != null && !bar.hiddenByApp) {
            bar.hiddenByApp = true;
            bar.updateVisibility(false);
        }
        hideSystemUi();

        // Starts a polling job that RemoteAdPopup keeps keyed by this activity's identity hash;
        // onDestroy removes and cancels it with the same key.
        RemoteAdPopup.startPolling(this);

        playerView = findViewById(R.id.player_view);
        controlView = findViewById(R.id.control_view);
        channelNameView = findViewById(R.id.channel_name);
        closeButton = findViewById(R.id.close_button);
        overlayIcon = findViewById(R.id.overlay_icon);
        errorView = findViewById(R.id.error_view);
        // The close button is optional in the layout, so its listener is attached only when the
        // view exists. The ControlClickListener instances get distinct integers: 3 here, 4 for the
        // player surface, and 0, 1 and 2 for the buttons wired in initPlayer.
        if (closeButton != null) {
            closeButton.setOnClickListener(new ControlClickListener(this, 3));
        }

        playerView.setKeepScreenOn(true);
        playerView.setOnClickListener(new ControlClickListener(this, 4));

        // Two intent shapes are accepted: parallel lists under extra_urls, extra_names and
        // extra_index, or a single extra_url and extra_name. In the single form a missing value
        // becomes an empty string, so both lists hold exactly one entry and loadChannel later
        // shows a toast for the blank URL.
        urls = getIntent().getStringArrayListExtra("extra_urls");
        names = getIntent().getStringArrayListExtra("extra_names");
        startIndex = getIntent().getIntExtra("extra_index", 0);
        if (urls == null) {
            String url = this.getIntent().getStringExtra("extra_url");
            if (url == null) {
                url = "";
            }
            String nm = this.getIntent().getStringExtra("extra_name");
            if (nm == null) {
                nm = "";
            }
            urls = new ArrayList(new ArrayAsList(new String[]{(String) url}, true));
            names = new ArrayList(new ArrayAsList(new String[]{(String) nm}, true));
            startIndex = 0;
        }

        // After recreation, the index saved by onSaveInstanceState wins over the intent's start
        // index.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("state_current_index", startIndex);
        } else {
            currentIndex = startIndex;
        }
        // Only negative values are clamped here. An index past the end is wrapped by loadChannel,
        // so 7 with 5 URLs becomes 2.
        currentIndex = (currentIndex >= 0) ? currentIndex : 0;

        // The old task is removed before being replaced, so at most one start is pending.
        if (startPlaybackTask != null) {
            handler.removeCallbacks(startPlaybackTask);
        }
        startPlaybackTask = new StartPlaybackTask(this, 20);
        handler.postDelayed(startPlaybackTask, 250L);
    }

    /**
     * Cancels the polling job from onCreate, looked up by the same identity hash, and drops the
     * pending start task. Releasing the player is left to onStop or onPause.
     */
    @Override
    public void onDestroy() {
        int identityHashCode = System.identityHashCode(this);
        Job job = (Job) RemoteAdPopup.jobs.remove(Integer.valueOf(identityHashCode));
        if (job != null) {
            job.cancel(null);
        }
        if (startPlaybackTask != null) {
            handler.removeCallbacks(startPlaybackTask);
        }
        startPlaybackTask = null;
        super.onDestroy();
    }

    /**
     * On API 24 and above the player exists from onStart to onStop, so it survives the
     * paused-but-visible state. Below 24 it exists from onResume to onPause.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (ByteUtils.SDK_INT >= 24) {
            initPlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
        // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON. It is set on every resume
        // and then narrowed by updateKeepScreenOn to the playing states.
        getWindow().addFlags(128);
        // Below API 24, or when no player is found, the player is built here; otherwise only the
        // screen-on state is refreshed.
        if (ByteUtils.SDK_INT < 24 || player == null) {
            initPlayer();
        } else {
            updateKeepScreenOn();
        }
    }

    @Override
    public void onPause() {
        // The keep-screen-on flag is cleared before pausing, so the screen may sleep while this
        // activity is not in front.
        getWindow().clearFlags(128);
        super.onPause();
        if (ByteUtils.SDK_INT < 24) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (ByteUtils.SDK_INT >= 24) {
            releasePlayer();
        }
    }

    /**
     * Both exit paths store the current channel, and any failure there is swallowed so saving
     * cannot block leaving the screen.
     */
    @Override
    public void finish() {
        try {
            saveLastViewed();
        } catch (Throwable ignored) {
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        try {
            saveLastViewed();
        } catch (Throwable ignored) {
        }
        super.onBackPressed();
    }

    /**
     * Writes the trimmed name and URL at currentIndex to the last-viewed preferences. A missing,
     * out-of-range or blank value is written as null, which SharedPreferences.Editor treats as
     * removing the key, so a stale entry is cleared. apply() writes to disk asynchronously.
     */
    public void saveLastViewed() {
        String title = (names != null) ? (String) CollectionsKt.getOrNull(names, currentIndex) : null;
        String url = (urls != null) ? (String) CollectionsKt.getOrNull(urls, currentIndex) : null;
        if (title != null) {
            title = String.valueOf(StringsKt.trim(title));
        } else {
            title = null;
        }
        if (url != null) {
            url = String.valueOf(StringsKt.trim(url));
        } else {
            url = null;
        }

        SharedPreferences prefs = getSharedPreferences("polza_last_viewed", 0);
        prefs.edit()
                .putString("name", (title != null && !StringsKt.isBlank(title)) ? title : null)
                .putString("url", (url != null && !StringsKt.isBlank(url)) ? url : null)
                .apply();
    }

    /**
     * Steps forward without a bounds check; loadChannel wraps the index, so from the last of 3
     * channels index 3 becomes 0.
     */
    public void nextChannel() {
        if (urls == null) {
            return;
        }
        if (!urls.isEmpty()) {
            ++this.currentIndex;
            loadChannel(null);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Select-type keys (23 DPAD_CENTER, 66 ENTER, 85 MEDIA_PLAY_PAUSE) are handled on both
        // down and up and are always consumed.
        if (event.getKeyCode() == 23
                || event.getKeyCode() == 66
                || event.getKeyCode() == 85) {
            int action = event.getAction();
            // Action 0 is ACTION_DOWN. Auto-repeat downs are swallowed, so holding the key
            // schedules longPressTask only once, 600 ms after the first press.
            if (action == 0) {
                if (event.getRepeatCount() > 0) {
                    return true;
                }
                this.longPressHandled = false;
                handler.postDelayed(longPressTask, this.seekStepMs);
                return true;
            }
            // Action 1 is ACTION_UP. Removing longPressTask first means a short press never
            // reaches it. The controls are toggled (visibility 0 is VISIBLE) only if
            // longPressHandled was not set during the hold.
            if (action == 1) {
                handler.removeCallbacks(longPressTask);
                if (!this.longPressHandled) {
                    if (this.controlView.getVisibility() == 0) {
                        this.hideControls();
                    } else {
                        this.showControls();
                    }
                }
                this.longPressHandled = false;
                return true;
            }
        }

        // Other keys act on the down event only; their up events fall through to the default
        // dispatch at the end.
        if (event.getAction() == 0) {
            int keyCode = event.getKeyCode();
            // Channel up, D-pad up and media next switch forward; channel down, D-pad down and media previous switch back
            if (keyCode == 166 || keyCode == 19 || keyCode == 87) {
                this.nextChannel();
                return true;
            }
            // 21 and 22 are D-pad left and right, and 89 and 90 are media rewind and fast forward.
            // They are consumed with no action, so the default dispatch never sees them.
            if (keyCode == 21 || keyCode == 22 || keyCode == 89 || keyCode == 90) {
                return true;
            }
            // Any key outside the channel-down set (167, 20, 88) gets the default handling.
            if (keyCode != 167 && keyCode != 20 && keyCode != 88) {
                return super.dispatchKeyEvent(event);
            }
            // Mirrors nextChannel in reverse: from index 0 of 4 channels the index becomes -1, and
            // loadChannel wraps it to 3. The key is consumed even when there is no list.
            if (this.urls != null && !this.urls.isEmpty()) {
                --this.currentIndex;
                this.loadChannel(null);
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Builds the player, binds it to the views and starts the current channel. The early return
     * makes repeated calls from onStart and onResume harmless. HTTP goes through the lazily
     * created OkHttpClient, wrapped by SourceFactory and then the media source factory. Decoder
     * fallback lets the renderer try another decoder when the first fails to initialise.
     */
    public void initPlayer() {
        if (player != null) {
            return;
        }
        RenderersFactory renderersFactory =
                new RenderersFactory((Context) this);
        renderersFactory.enableDecoderFallback = true;

        OkHttpClient provider = (OkHttpClient) lazyProvider.getValue();

        SourceFactory dataSourceFactory =
                new SourceFactory(provider);

        SourceFactory extractorsFactory =
                new SourceFactory((Context) this, dataSourceFactory);

        BandwidthMeterFactory bandwidthMeterFactory =
                new BandwidthMeterFactory();

        DefaultSourceFactory mediaSourceFactory =
                new DefaultSourceFactory(extractorsFactory, bandwidthMeterFactory);

        ExoPlayerBuilder builder = new ExoPlayerBuilder((Context) this);

        // Each builder field is set only after asserting build has not happened. buildCalled is
        // then set by hand before ExoPlayerImpl takes the builder, so any later setter guarded the
        // same way fails the assertion.
        Assertions.check(!builder.buildCalled);
        builder.renderersFactorySupplier = new FactoryProvider(renderersFactory, 0);

        final DefaultSourceFactory finalMediaSourceFactory = mediaSourceFactory;
        Assertions.check(!builder.buildCalled);
        builder.mediaSourceFactorySupplier = new FactoryProvider(finalMediaSourceFactory, 1);

        Assertions.check(!builder.buildCalled);
        // Lets the player react when audio becomes noisy, such as headphones being unplugged;
        // releasePlayer disables the matching manager.
        builder.handleAudioBecomingNoisy = true;

        Assertions.check(!builder.buildCalled);
        builder.buildCalled = true;

        player = new ExoPlayerImpl(builder);

        playerView.setPlayer(player);
        controlView.setPlayer(player);
        controlView.setShowNextButton(true);
        controlView.setShowPreviousButton(true);

        // The previous and next buttons come from the control view's layout and are looked up by
        // numeric id. Each one is optional, and setting a listener replaces whatever click
        // listener the view had.
        View btnPrev = controlView.findViewById(2131362000);
        if (btnPrev != null) {
            btnPrev.setOnClickListener(new ControlClickListener(this, 0));
        }
        View btnNext = controlView.findViewById(2131362009);
        if (btnNext != null) {
            btnNext.setOnClickListener(new ControlClickListener(this, 1));
        }

        View favoriteView = controlView.findViewById(R.id.btn_favorite);
        favoriteButton = (ImageButton) favoriteView;
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(new ControlClickListener(this, 2));
        }

        // Added straight to the player's listener set, so it goes away with the player when
        // releasePlayer calls listeners.release().
        player.listeners.add(new PlayerEventListener(this));

        // loadChannel runs before the screen-on and favorite updates so they reflect the channel
        // just selected.
        loadChannel(null);
        showControls();
        updateKeepScreenOn();
        updateFavoriteIcon();
    }

    /**
     * Opens the channel at currentIndex. overrideMime forces the MIME type; null means infer it
     * from the URL and also clear loadInProgress. A blank or UDP URL, or a failure to build or
     * start the item, shows a toast and calls scheduleRetry without touching the title. With no
     * player, the item is built but not played, and the title, tint and controls are still
     * refreshed.
     */
    public void loadChannel(String overrideMime) {
        if (urls == null) {
            return;
        }
        if (urls.isEmpty()) {
            return;
        }

        int size = urls.size();
        // Wraps in both directions because Java's % keeps the dividend's sign. With size 5, -1
        // becomes (-1 % 5 + 5) % 5 = 4, and 5 becomes 0.
        currentIndex = (currentIndex % size + size) % size;

        if (overrideMime == null) loadInProgress = false;
        loadStartTime = SystemClock.uptimeMillis();

        pendingError = null;

        // Per-load state is reset before any early return, so a failed load also leaves clean
        // state behind.
        loadedMeta.clear();
        loadedFormats.clear();
        loadedTracks.clear();
        currentTrackInfo = null;
        positionOffset = 0L;

        if (errorView != null) {
            errorView.setVisibility(8);
        }

        String rawUrl = (String) CollectionsKt.getOrNull(urls, currentIndex);
        // A missing URL is treated as empty and trimmed, so the blank test below catches both
        // cases.
        String url = String.valueOf(StringsKt.trim(rawUrl != null ? rawUrl : ""));

        String rawName = (names != null) ? (String) CollectionsKt.getOrNull(names, currentIndex) : null;
        String channelName = (rawName != null) ? String.valueOf(StringsKt.trim(rawName)) : null;
        if (channelName == null) {
            channelName = "";
        }
        if (StringsKt.isBlank(url)) {
            Toast.makeText(this, "Ссылка канала пустая", 0).show();
            scheduleRetry();
            return;
        }
        String urlLower = String.valueOf(url).toLowerCase(Locale.ROOT);
        if (StringsKt.startsWith(urlLower, "udp://", false) || StringsKt.contains(urlLower, "/udp/", false)) {
            Toast.makeText(this, "Этот тип канала не поддерживается", 0).show();
            scheduleRetry();
            return;
        }

        String mimeType;
        if (overrideMime != null) {
            mimeType = overrideMime;
        } else {
            String lower = String.valueOf(url).toLowerCase(Locale.ROOT);
            mimeType = null;
            if (!StringsKt.contains(lower, ".m3u8", false) && !StringsKt.contains(lower, "m3u8?", false)) {
                if (!StringsKt.contains(lower, ".mpd", false) && !StringsKt.contains(lower, "mpd?", false)) {
                    if (StringsKt.startsWith(lower, "rtsp://", false)) {
                        mimeType = "application/x-rtsp";
                    }
                } else {
                    mimeType = "application/dash+xml";
                }
            } else {
                mimeType = "application/x-mpegURL";
            }
        }

        MediaItemData item;
        try {
            ExtractorsBuilder sourceFactoryBuilder =
                    new ExtractorsBuilder();

            Uri uri = Uri.parse(url);

            MediaItemBuilder builder = new MediaItemBuilder();
            List tracks = Collections.emptyList();
            MediaTrackRef none = MediaTrackRef.NONE;
            RequestDetails metadata = RequestDetails.EMPTY;
            // The longs are Long.MIN_VALUE + 1 and the floats are -Float.MAX_VALUE, ExoPlayer's
            // unset time and rate markers, so no live offset or speed is imposed.
            LiveConfiguration configuration =
                    new LiveConfiguration(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F, -3.4028235E38F);

            PlaybackDefaults empty = PlaybackDefaults.DEFAULT;

            // A license URI requires a scheme, and a DRM config is built only when a scheme is
            // set.
            Assertions.check(builder.licenseUri == null || builder.scheme != null);
            LocalConfiguration localConfiguration = null;
            if (uri != null) {
                DrmConfigFactory configFactory = null;
                if (builder.scheme != null) {
                    DrmConfigFactory drmFactory = new DrmConfigFactory(builder);
                    configFactory = drmFactory;
                }
                localConfiguration = new LocalConfiguration(uri, (String) mimeType, configFactory, null, (List) tracks, null, (MediaTrackRef) none, null);
            }
            // Any exception while building, including from parsing the URI, is caught and treated
            // as a broken link.
            item = new MediaItemData("", new MediaSourceFactory(sourceFactoryBuilder), localConfiguration, configuration, empty, metadata);
        } catch (Throwable t) {
            Toast.makeText(this, "Не удалось открыть канал (битая ссылка)", 0).show();
            scheduleRetry();
            return;
        }
        try {
            // Replaces the current item as a stop followed by setMediaItem, prepare and play
            // would. Audio focus is updated for the stop (state 1), the old item is cleared and
            // the new one prepared, then focus is requested again with playWhenReady true.
            if (player != null) {
                ExoPlayerImpl exo = player;
                exo.verifyApplicationThread();
                exo.audioFocusManager.updateAudioFocus(1, exo.getPlayWhenReady());
                exo.stopInternal(null);
                exo.currentCueGroup = new PlayerTrackInfo(exo.playbackInfo.positionUs, MediaTrackRef.NONE);
                exo.clearMediaItems();
                exo.setMediaItem(item);
                exo.prepare();
                exo.verifyApplicationThread();
                int updatedState = exo.audioFocusManager.updateAudioFocus(exo.getPlaybackState(), true);
                // The change reason is 1 when the focus manager returned 1 and 2 otherwise.
                // updatePlayWhenReady applies that focus result, so playback starts as soon as
                // focus allows.
                int i = (updatedState != 1) ? 2 : 1;
                exo.updatePlayWhenReady(updatedState, i, true);
            }
        } catch (Throwable t) {
            Toast.makeText(this, "Не удалось открыть канал", 0).show();
            scheduleRetry();
            return;
        }
        // The open event is reported only after the item was accepted; every earlier return path
        // skips it.
        Context appContext = getApplicationContext();
        PlaybackEvents.channelOpened(appContext, channelName);

        String displayedTitle = (names != null) ? (String) CollectionsKt.getOrNull(names, currentIndex) : null;
        if (displayedTitle == null) {
            displayedTitle = "";
        }
        ActionBarDelegate bar = getActionBarImpl();
        if (bar != null) {
            // The title goes into the toolbar state directly. The toolbar view itself changes only
            // when display option bit 8 (ActionBar.DISPLAY_SHOW_TITLE) is set, and the
            // accessibility pane title is kept in step.
            ToolbarState toolbarState = (ToolbarState) bar.decorToolbar;
            toolbarState.titleSet = true;
            toolbarState.title = displayedTitle;
            if ((toolbarState.displayOptions & 8) != 0) {
                Toolbar toolbar = toolbarState.toolbar;
                toolbar.setTitle(displayedTitle);
                if (toolbarState.titleSet) {
                    ViewCompatHelper.setAccessibilityPaneTitle(toolbar.getRootView(), displayedTitle);
                }
            }
        }
        if (channelNameView != null) {
            channelNameView.setText((CharSequence) displayedTitle);
        }
        if (channelNameView != null) {
            TextView t = channelNameView;
            t.setAlpha(1.0F);
            t.setVisibility(0);
        }
        // Restarts the 7000 ms title timer, so each switch shows its name for the full period.
        handler.removeCallbacks(hideTitleTask);
        handler.postDelayed(hideTitleTask, 7000L);
        updateFavoriteIcon();
        showControls();
    }

    /**
     * Does nothing for a list of 0 or 1 URLs. Otherwise any pending task is removed and a new one
     * is posted after 1200 ms, so a burst of failures leaves just one pending.
     */
    public void scheduleRetry() {
        int count = (urls != null) ? urls.size() : 0;
        if (count <= 1) {
            return;
        }
        if (autoAdvanceTask != null) {
            handler.removeCallbacks(autoAdvanceTask);
        }
        autoAdvanceTask = new PlayerUiTask(this, 1);
        long delay = autoAdvanceDelayMs;
        handler.postDelayed(autoAdvanceTask, delay);
    }

    /**
     * Animates the overlay icon from 70% size and transparent to full size and opacity over 200
     * ms, then hides it via hideIndicatorTask after 3000 ms. Calling again restarts both.
     */
    public void showPlayIndicator() {
        ImageView icon = overlayIcon;
        if (icon != null) {
            icon.setVisibility(0);
            icon.setAlpha(0.0F);
            icon.setScaleX(0.7F);
            icon.setScaleY(0.7F);
            icon.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(200L).start();
        }
        handler.removeCallbacks(hideIndicatorTask);
        handler.postDelayed(hideIndicatorTask, 3000L);
    }

    /**
     * Each call restarts the 3000 ms control timer and the 7000 ms title timer, so repeated input
     * keeps the controls on screen. setVisibility(0) is VISIBLE.
     */
    public void showControls() {
        controlView.setVisibility(0);
        if (closeButton != null) {
            closeButton.setVisibility(0);
        }

        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, 3000L);

        if (channelNameView != null) {
            TextView t = channelNameView;
            t.setAlpha(1.0F);
            t.setVisibility(0);
        }
        handler.removeCallbacks(hideTitleTask);
        handler.postDelayed(hideTitleTask, 7000L);

        hideSystemUi();
    }
    /**
     * Keeps the screen awake only while playback is wanted and the state is READY (3) or BUFFERING
     * (2). The window flag and the view flag are set the same way, so a paused player in READY
     * clears both.
     */
    public void updateKeepScreenOn() {
        boolean shouldKeepOn =
                player != null && player.getPlayWhenReady()
                        && (player.getPlaybackState() == 3 || player.getPlaybackState() == 2);
        if (shouldKeepOn) {
            getWindow().addFlags(128);
        } else {
            getWindow().clearFlags(128);
        }
        playerView.setKeepScreenOn(shouldKeepOn);
    }

    /**
     * Looks up the trimmed channel name in the favorite_names string set; a missing, blank or
     * out-of-range name counts as not favourite. The button is tinted with one of two color
     * resources, and may still be null before initPlayer has found it.
     */
    public void updateFavoriteIcon() {
        String channelName = (names != null) ? (String) CollectionsKt.getOrNull(names, currentIndex) : null;
        boolean isFavorite = false;
        if (channelName != null && !StringsKt.isBlank(channelName)) {
            SharedPreferences prefs =
                    getSharedPreferences("polza_favorites", 0);
            Set favorites = prefs.getStringSet("favorite_names", EmptySet.INSTANCE);
            Set<String> favSet = (favorites != null) ? favorites : EmptySet.INSTANCE;
            String normalized = String.valueOf(StringsKt.trim(channelName));
            isFavorite = favSet.contains(normalized);
        }

        int color = isFavorite
                ? AppUtils.getColor(this, 2131099748)
                : AppUtils.getColor(this, 2131099749);
        if (favoriteButton != null) {
            favoriteButton.setColorFilter(color);
        }
    }

    /**
     * Hides the controls at once and cancels their timer; the channel title keeps its own timer.
     * Visibility 8 is GONE.
     */
    public void hideControls() {
        handler.removeCallbacks(hideControlsTask);
        controlView.setVisibility(8);
        if (closeButton != null) {
            closeButton.setVisibility(8);
        }
        hideSystemUi();
    }

    /**
     * Lays the content out behind the system bars and hides them through the controller that
     * matches the running API level (30+, 26+, 23+, older). Behavior 2 is
     * BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, so a swipe reveals the bars only temporarily.
     */
    public void hideSystemUi() {
        WindowHelper.setDecorFitsSystemWindows(getWindow(), false);
        Window window = getWindow();
        View container = getWindow().getDecorView();
        InsetsHelper insetsHelper =
                new InsetsHelper(container);
        SystemUiController controller;
        if (Build.VERSION.SDK_INT >= 30) {
            ApiR30Controller api30 =
                    new ApiR30Controller(window.getInsetsController(), insetsHelper);
            controller = api30;
            api30.window = (Window) window;
        } else if (Build.VERSION.SDK_INT >= 26) {
            controller = new ApiO26Controller(window, insetsHelper);
        } else if (Build.VERSION.SDK_INT >= 23) {
            controller = new ApiM23Controller(window, insetsHelper);
        } else {
            controller = new LegacyController(window, insetsHelper);
        }
        controller.hideSystemBars();
        controller.setSystemBarsBehavior(2);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the hidden bars whenever focus returns, such as after a dialog closes.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putInt("state_current_index", currentIndex);
    }

    /**
     * Cancels the hide timers and the retry task, drops keep-screen-on, unbinds both views, then
     * releases the player step by step. Setting player to null at the end lets initPlayer build a
     * new one.
     */
    public void releasePlayer() {
        handler.removeCallbacks(hideControlsTask);
        handler.removeCallbacks(hideTitleTask);
        handler.removeCallbacks(hideIndicatorTask);
        if (autoAdvanceTask != null) {
            handler.removeCallbacks(autoAdvanceTask);
        }
        autoAdvanceTask = null;
        getWindow().clearFlags(128);
        playerView.setKeepScreenOn(false);
        // Unbinding first means neither view keeps a reference to the player being released.
        controlView.setPlayer(null);
        playerView.setPlayer(null);
        if (player != null) {
            ExoPlayerImpl exo = player;
            // Logs a release line with the player's identity hash, device info and the registered
            // session id, which is read under the PlayerSessionIds class lock.
            String releaseMsg = "Release ";
            StringBuilder sb = new StringBuilder();
            sb.append(releaseMsg);
            sb.append(Integer.toHexString(System.identityHashCode(exo)));
            sb.append(" [ExoPlayerLib/2.19.1] [");
            sb.append((String) ByteUtils.DEVICE_DEBUG_INFO);
            sb.append("] [");
            String sessionId = null;
            synchronized (PlayerSessionIds.class) {
                sessionId = PlayerSessionIds.sessionId;
            }
            sb.append(sessionId);
            sb.append("]");
            Assertions.logWarning("ExoPlayerImpl", sb.toString());
            exo.verifyApplicationThread();
            // Below API 21 the audio track held to keep the session id is released as well.
            if (ByteUtils.SDK_INT < 21 && exo.keepSessionIdAudioTrack != null) {
                exo.keepSessionIdAudioTrack.release();
                exo.keepSessionIdAudioTrack = null;
            }
            exo.audioBecomingNoisyManager.setEnabled(false);
            exo.wakeLockManager.getClass();
            exo.wifiLockManager.getClass();
            AudioFocusManager lifecycle = exo.audioFocusManager;
            lifecycle.playerControl = null;
            lifecycle.abandonAudioFocus();
            // If internalPlayer.release() returns false, event 10 is sent while the listener set
            // is still live, just before it is released.
            if (!exo.internalPlayer.release()) {
                exo.listeners.sendEvent(10, new EventAction(4));
            }
            exo.listeners.release();
            exo.playbackInfoUpdateHandler.handler.removeCallbacksAndMessages(null);

            // Detach the analytics listener from the bandwidth meter
            PlaybackAnalytics analytics = exo.analyticsCollector;
            CopyOnWriteArrayList listenerSet =
                    (CopyOnWriteArrayList) ((DefaultEventRegistry) exo.bandwidthMeter).eventDispatcher.listeners;
            // Entries wrapping the analytics collector are marked released and removed.
            // CopyOnWriteArrayList iterates a snapshot, so removing inside the loop does not
            // throw.
            for (Iterator it = listenerSet.iterator(); it.hasNext(); ) {
                ListenerHolder entry = (ListenerHolder) it.next();
                if (entry.listener == analytics) {
                    entry.released = true;
                    listenerSet.remove(entry);
                }
            }

            // Final playback info: an offload-sleep position is first turned into an estimate,
            // then state 1 (IDLE) is set and the loading period is pinned to the playing period.
            // The buffered position collapses to the current position and the total buffered
            // duration to 0.
            if (exo.playbackInfo.sleepingForOffload) {
                exo.playbackInfo = exo.playbackInfo.copyWithEstimatedPosition();
            }
            PlaybackInfo info = exo.playbackInfo.copyWithPlaybackState(1);
            exo.playbackInfo = info;
            info = info.copyWithLoadingMediaPeriodId(info.periodId);
            exo.playbackInfo = info;
            info.bufferedPositionUs = info.positionUs;
            PlaybackInfo newInfo = exo.playbackInfo;
            newInfo.totalBufferedDurationUs = 0L;
            PlaybackAnalytics releaseWrapper = exo.analyticsCollector;
            EventQueue queue = releaseWrapper.handler;
            Assertions.checkNotNull(queue);
            // The analytics collector's release runs as a ReleaseTask on its own queue. The track
            // selector, surface callbacks and any owned surface are released afterwards.
            queue.post(new ReleaseTask(releaseWrapper, 7));
            exo.trackSelector.release();
            exo.removeSurfaceCallbacks();
            if (exo.ownedSurface != null) {
                exo.ownedSurface.release();
                exo.ownedSurface = null;
            }
            exo.currentCueGroup = PlayerTrackInfo.NONE;
        }
        // Runs even when no player existed, so releasePlayer can be called repeatedly.
        player = null;
    }
}
