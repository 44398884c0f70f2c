package controls;

/**
 * The current track information of the player screen; the screen only ever clears it.
 */
public final class TrackInfoHolder {
}
