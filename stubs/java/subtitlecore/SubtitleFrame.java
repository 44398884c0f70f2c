// Stands in for ExoPlayer's Subtitle: cues that change at event times.
package subtitlecore;

import java.util.List;

public interface SubtitleFrame {
    int getNextEventTimeIndex(long timeUs);

    List getCues(long timeUs);
}
