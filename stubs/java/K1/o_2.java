// Stands in for StyledPlayerControlView's track selection adapters of ExoPlayer (under the app copy's names; f 0 = audio).
package K1;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class o_2 {
    public final int f;
    public final StyledPlayerControlView g;
    public final StyledPlayerControlView e;

    public o_2(StyledPlayerControlView controlView, int kind) {
        this.f = kind;
        this.g = controlView;
        this.e = controlView;
    }
}
