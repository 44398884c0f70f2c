// Stands in for ExoPlayer's AudioFocusManager with focus handling off (the player's default).
package playback;

public final class AudioFocusManager {
    /**
     * ExoPlayer uses -1 for this, and its 0 means wait for the focus callback.
     */
    public static final int PLAYER_COMMAND_DO_NOT_PLAY = 0;
    public static final int PLAYER_COMMAND_PLAY_WHEN_READY = 1;

    public Object playerControl;

    /** Without audio focus handling the player may play whenever it wants to. */
    public int updateAudioFocus(int playbackState, boolean playWhenReady) {
        return playWhenReady ? PLAYER_COMMAND_PLAY_WHEN_READY : PLAYER_COMMAND_DO_NOT_PLAY;
    }

    /** No focus is ever requested, so there is none to give back. */
    public void abandonAudioFocus() {
    }
}
