// Stands in for StyledPlayerControlView.TrackInformation of ExoPlayer (under the app copy's names): one row of a track menu.
package K1;

import com.google.android.exoplayer2.Tracks;

public final class x_2 {
    public final Tracks.Group a;
    public final int b;
    public final String c;

    public x_2(Tracks.Group tracksGroup, int trackIndex, String trackName) {
        this.a = tracksGroup;
        this.b = trackIndex;
        this.c = trackName;
    }
}
