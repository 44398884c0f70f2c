// Stands in for ExoPlayer's single-event subtitles, one merged class in the app's copy (kind 2: PgsSubtitle).
package subtitleimpl;

import java.util.List;

import subtitlecore.SubtitleFrame;

public final class SubtitleOutput implements SubtitleFrame {
    public final int kind;
    private final List cues;

    public SubtitleOutput(int kind, List cues) {
        this.kind = kind;
        this.cues = cues;
    }

    /** The cues show from time 0 on: there is no later event. */
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        return -1;
    }

    @Override
    public List getCues(long timeUs) {
        return cues;
    }
}
