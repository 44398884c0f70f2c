// Stands in for ExoPlayer's ExoPlayerImpl: a player that renders nothing but keeps honest state.
package playback;

import android.content.Context;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.AudioBecomingNoisyManager;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.PlaybackAnalytics;
import core.EventQueue;
import http.DefaultEventRegistry;
import source.DefaultSourceFactory;
import tracks.PlayerTrackInfo;

public class ExoPlayerImpl extends Q0.e_2 {
    public final Context context;
    public final Looper applicationLooper;
    public final RenderersFactory renderersFactory;
    public final DefaultSourceFactory mediaSourceFactory;
    public final ListenerSet<Q0.C0_2> listeners = new ListenerSet<>();
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();
    public final AudioBecomingNoisyManager audioBecomingNoisyManager;
    // Wake and Wi-Fi locks are off (the builder's default wake mode): there is nothing to hold.
    public final Object wakeLockManager = new Object();
    public final Object wifiLockManager = new Object();
    public final EventQueue playbackInfoUpdateHandler;
    public final ExoPlayerImplInternal internalPlayer;
    public final PlaybackAnalytics analyticsCollector;
    public final BandwidthMeter bandwidthMeter = new DefaultEventRegistry();
    public final TrackSelector trackSelector = new TrackSelector();
    public PlaybackInfo playbackInfo = PlaybackInfo.createDummy();
    public PlayerTrackInfo currentCueGroup = PlayerTrackInfo.NONE;
    public AudioTrack keepSessionIdAudioTrack;
    public Surface ownedSurface;
    private final List<MediaItemData> mediaItems = new ArrayList<>();
    private final List<Integer> availableCommands = Arrays.asList(COMMAND_PLAY_PAUSE, COMMAND_PREPARE, COMMAND_STOP,
            COMMAND_CHANGE_MEDIA_ITEMS, COMMAND_SET_TRACK_SELECTION_PARAMETERS, COMMAND_SET_MEDIA_ITEM, COMMAND_RELEASE);

    public ExoPlayerImpl(ExoPlayerBuilder builder) {
        context = builder.context.getApplicationContext();
        applicationLooper = builder.looper;
        renderersFactory = (RenderersFactory) builder.renderersFactorySupplier.get();
        mediaSourceFactory = (DefaultSourceFactory) builder.mediaSourceFactorySupplier.get();
        playbackInfoUpdateHandler = new EventQueue(new Handler(applicationLooper));
        internalPlayer = new ExoPlayerImplInternal(mediaSourceFactory, playbackInfoUpdateHandler, this::onLoadFinished);
        // ExoPlayerImpl also adds the analytics collector as a player listener, whereas here it
        // hears only the bandwidth meter.
        analyticsCollector = new PlaybackAnalytics(new EventQueue(new Handler(applicationLooper)));
        bandwidthMeter.addEventListener(new Handler(applicationLooper), analyticsCollector);
        audioBecomingNoisyManager = new AudioBecomingNoisyManager(context,
                () -> updatePlayWhenReady(AudioFocusManager.PLAYER_COMMAND_DO_NOT_PLAY,
                        PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY, false));
        audioBecomingNoisyManager.setEnabled(builder.handleAudioBecomingNoisy);
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /**
     * No thread check here, unlike ExoPlayerImpl, whose getters call verifyApplicationThread
     * first.
     */
    public boolean getPlayWhenReady() {
        return playbackInfo.playWhenReady;
    }

    public int getPlaybackState() {
        return playbackInfo.playbackState;
    }

    public MediaItemData getCurrentMediaItem() {
        return mediaItems.isEmpty() ? null : mediaItems.get(0);
    }

    @Override
    public List<Integer> getAvailableCommands() {
        return availableCommands;
    }

    /** Stops loading and goes idle, keeping the items; a non-null error is reported as the player error. */
    public void stopInternal(PlaybackError error) {
        PlaybackInfo info = playbackInfo.copyWithLoadingMediaPeriodId(playbackInfo.periodId);
        info.bufferedPositionUs = info.positionUs;
        info.totalBufferedDurationUs = 0;
        info = info.copyWithPlaybackState(STATE_IDLE);
        if (error != null) {
            info = info.copyWithPlaybackError(error);
        }
        internalPlayer.stop();
        updatePlaybackInfo(info);
    }

    public void clearMediaItems() {
        verifyApplicationThread();
        mediaItems.clear();
        internalPlayer.stop();
        if (playbackInfo.playbackState != STATE_IDLE) {
            updatePlaybackInfo(playbackInfo.copyWithPlaybackState(STATE_ENDED));
        }
    }

    public void setMediaItem(MediaItemData mediaItem) {
        verifyApplicationThread();
        mediaItems.clear();
        mediaItems.add(mediaItem);
        if (playbackInfo.playbackState != STATE_IDLE) {
            internalPlayer.prepare(mediaItem);
            updatePlaybackInfo(playbackInfo.copyWithPlaybackState(STATE_BUFFERING));
        }
    }

    public void prepare() {
        verifyApplicationThread();
        if (playbackInfo.playbackState != STATE_IDLE) {
            return;
        }
        PlaybackInfo info = playbackInfo.copyWithPlaybackError(null);
        if (mediaItems.isEmpty()) {
            info = info.copyWithPlaybackState(STATE_ENDED);
        } else {
            info = info.copyWithPlaybackState(STATE_BUFFERING);
            internalPlayer.prepare(mediaItems.get(0));
        }
        updatePlaybackInfo(info);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        int command = audioFocusManager.updateAudioFocus(getPlaybackState(), playWhenReady);
        updatePlayWhenReady(command, playWhenReady && command != AudioFocusManager.PLAYER_COMMAND_PLAY_WHEN_READY
                ? PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS : PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST, playWhenReady);
    }

    /** play(). */
    public void y() {
        setPlayWhenReady(true);
    }

    public void updatePlayWhenReady(int playerCommand, int reason, boolean playWhenReady) {
        // Playback suppression is not tracked and the internal player is not told, unlike
        // ExoPlayerImpl.updatePlayWhenReady.
        playWhenReady = playWhenReady && playerCommand != AudioFocusManager.PLAYER_COMMAND_DO_NOT_PLAY;
        if (playbackInfo.playWhenReady != playWhenReady) {
            updatePlaybackInfo(playbackInfo.copyWithPlayWhenReady(playWhenReady, reason));
        }
    }

    /** No surface or surface holder is ever attached to this player, so there are no callbacks to remove. */
    public void removeSurfaceCallbacks() {
    }

    /** getTrackSelectionParameters(). */
    public J1.j B() {
        return trackSelector.getParameters();
    }

    /** setTrackSelectionParameters(parameters). */
    public void N(J1.j parameters) {
        verifyApplicationThread();
        // Equal parameters are not skipped and no parameters-changed event is sent, unlike
        // ExoPlayerImpl.
        trackSelector.setParameters(parameters);
    }

    private void onLoadFinished(PlaybackError error) {
        if (playbackInfo.playbackState != STATE_BUFFERING) {
            return;
        }
        if (error != null) {
            stopInternal(error);
        } else {
            updatePlaybackInfo(playbackInfo.copyWithPlaybackState(STATE_READY));
        }
    }

    private static boolean isPlaying(PlaybackInfo info) {
        return info.playbackState == STATE_READY && info.playWhenReady;
    }

    private void updatePlaybackInfo(PlaybackInfo info) {
        PlaybackInfo old = playbackInfo;
        playbackInfo = info;
        // Only error, state, play-when-ready and is-playing changes are queued. ExoPlayerImpl also
        // reports timeline, media item, tracks, loading and suppression changes and the combined
        // onPlayerStateChanged.
        if (old.playbackError != info.playbackError) {
            listeners.queueEvent(EVENT_PLAYER_ERROR, l -> l.g(info.playbackError));
            if (info.playbackError != null) {
                listeners.queueEvent(EVENT_PLAYER_ERROR, l -> l.f(info.playbackError));
            }
        }
        if (old.playbackState != info.playbackState) {
            listeners.queueEvent(EVENT_PLAYBACK_STATE_CHANGED, l -> l.b(info.playbackState));
        }
        if (old.playWhenReady != info.playWhenReady) {
            listeners.queueEvent(EVENT_PLAY_WHEN_READY_CHANGED, l -> l.H(info.playWhenReadyChangeReason, info.playWhenReady));
        }
        if (isPlaying(old) != isPlaying(info)) {
            listeners.queueEvent(EVENT_IS_PLAYING_CHANGED, l -> l.J(isPlaying(info)));
        }
        listeners.flushEvents();
    }
}
