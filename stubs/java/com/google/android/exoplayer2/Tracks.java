// Stands in for ExoPlayer's Tracks: the groups of tracks a player offers.
package com.google.android.exoplayer2;

public final class Tracks {
    public static final class Group {
        /** The group's TrackGroup (field name as in the app's copy). */
        public final u1.f0_2 n;

        public Group(u1.f0_2 mediaTrackGroup) {
            this.n = mediaTrackGroup;
        }
    }
}
