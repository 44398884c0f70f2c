// Stands in for ExoPlayer's PlaybackInfo: an immutable snapshot of the player's state.
package playback;

import com.google.android.exoplayer2.Player;

public final class PlaybackInfo {
    public final int playbackState;
    public final boolean playWhenReady;
    public final int playWhenReadyChangeReason;
    public final PlaybackError playbackError;
    public final Object periodId;
    public final Object loadingMediaPeriodId;
    public final boolean sleepingForOffload;
    /**
     * A plain field, unlike ExoPlayer's PlaybackInfo, where positionUs and the two buffered values
     * are volatile so that updates from the playback thread reach other threads.
     */
    public long positionUs;
    public long bufferedPositionUs;
    public long totalBufferedDurationUs;

    public PlaybackInfo(int playbackState, boolean playWhenReady, int playWhenReadyChangeReason,
            PlaybackError playbackError, Object periodId, Object loadingMediaPeriodId,
            boolean sleepingForOffload, long positionUs, long bufferedPositionUs, long totalBufferedDurationUs) {
        this.playbackState = playbackState;
        this.playWhenReady = playWhenReady;
        this.playWhenReadyChangeReason = playWhenReadyChangeReason;
        this.playbackError = playbackError;
        this.periodId = periodId;
        this.loadingMediaPeriodId = loadingMediaPeriodId;
        this.sleepingForOffload = sleepingForOffload;
        this.positionUs = positionUs;
        this.bufferedPositionUs = bufferedPositionUs;
        this.totalBufferedDurationUs = totalBufferedDurationUs;
    }

    /** A new player: idle, not wanting to play, nothing loaded. */
    public static PlaybackInfo createDummy() {
        return new PlaybackInfo(Player.STATE_IDLE, false, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST,
                null, null, null, false, 0, 0, 0);
    }

    public PlaybackInfo copyWithPlaybackState(int state) {
        return new PlaybackInfo(state, playWhenReady, playWhenReadyChangeReason, playbackError, periodId,
                loadingMediaPeriodId, sleepingForOffload, positionUs, bufferedPositionUs, totalBufferedDurationUs);
    }

    public PlaybackInfo copyWithPlayWhenReady(boolean value, int reason) {
        return new PlaybackInfo(playbackState, value, reason, playbackError, periodId,
                loadingMediaPeriodId, sleepingForOffload, positionUs, bufferedPositionUs, totalBufferedDurationUs);
    }

    public PlaybackInfo copyWithPlaybackError(PlaybackError error) {
        return new PlaybackInfo(playbackState, playWhenReady, playWhenReadyChangeReason, error, periodId,
                loadingMediaPeriodId, sleepingForOffload, positionUs, bufferedPositionUs, totalBufferedDurationUs);
    }

    public PlaybackInfo copyWithLoadingMediaPeriodId(Object id) {
        return new PlaybackInfo(playbackState, playWhenReady, playWhenReadyChangeReason, playbackError, periodId,
                id, sleepingForOffload, positionUs, bufferedPositionUs, totalBufferedDurationUs);
    }

    /** Nothing plays, so the position stands still: the estimate is the stored position, awake. */
    public PlaybackInfo copyWithEstimatedPosition() {
        // Takes no argument and never moves positionUs, unlike ExoPlayer's version, which advances
        // the position by the time elapsed since the last update while playing.
        return new PlaybackInfo(playbackState, playWhenReady, playWhenReadyChangeReason, playbackError, periodId,
                loadingMediaPeriodId, false, positionUs, bufferedPositionUs, totalBufferedDurationUs);
    }
}
