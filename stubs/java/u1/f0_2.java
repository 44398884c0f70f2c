// Stands in for ExoPlayer's TrackGroup (under the app copy's names): a group of tracks of one type.
package u1;

public final class f0_2 {
    /** The track type (C.TRACK_TYPE_*: 1 audio, 2 video, 3 text). */
    public final int o;

    public f0_2(int trackType) {
        this.o = trackType;
    }
}
