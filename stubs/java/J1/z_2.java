// Stands in for ExoPlayer's TrackSelectionOverride (under the app copy's names): the tracks to play from a group.
package J1;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class z_2 {
    public final u1.f0_2 m;
    public final ImmutableList<Integer> trackIndices;

    public z_2(u1.f0_2 mediaTrackGroup, List<Integer> trackIndices) {
        this.m = mediaTrackGroup;
        this.trackIndices = ImmutableList.copyOf(trackIndices);
    }
}
