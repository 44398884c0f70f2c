// Stands in for ExoPlayer's CueGroup: the subtitle cues shown at a time.
package tracks;

import java.util.List;

import lists.MediaTrackRef;

public final class PlayerTrackInfo {
    public static final PlayerTrackInfo NONE = new PlayerTrackInfo(0, MediaTrackRef.NONE);

    public final long presentationTimeUs;
    public final MediaTrackRef cues;

    public PlayerTrackInfo(long presentationTimeUs, List cues) {
        this.presentationTimeUs = presentationTimeUs;
        this.cues = MediaTrackRef.copyOf(cues);
    }
}
