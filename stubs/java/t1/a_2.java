// Stands in for ExoPlayer's StreamKey (under the app copy's names): period, group and stream index of a stream.
package t1;

public final class a_2 {
    public final int m;
    public final int n;
    public final int o;

    public a_2(int periodIndex, int groupIndex, int streamIndex) {
        this.m = periodIndex;
        this.n = groupIndex;
        this.o = streamIndex;
    }
}
