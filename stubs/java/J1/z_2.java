// Stands in for ExoPlayer's TrackSelectionOverride (under the app copy's names): the tracks to play from a group.
package J1;

import java.util.List;

import lists.MediaTrackRef;

public final class z_2 {
    public final u1.f0_2 m;
    public final MediaTrackRef<Integer> trackIndices;

    public z_2(u1.f0_2 mediaTrackGroup, List<Integer> trackIndices) {
        this.m = mediaTrackGroup;
        // This stub checks no index range, unlike ExoPlayer, which throws on a bad index.
        this.trackIndices = MediaTrackRef.copyOf(trackIndices);
    }
}
