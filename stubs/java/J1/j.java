// Stands in for ExoPlayer's TrackSelectionParameters (under the app copy's names): track overrides and disabled track types.
package J1;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class j {
    /** TrackGroup (u1.f0_2) to its TrackSelectionOverride (J1.z_2). */
    public final Map overrides;
    public final Set<Integer> disabledTrackTypes;

    public j(i_2 builder) {
        this.overrides = Collections.unmodifiableMap(new HashMap(builder.y));
        this.disabledTrackTypes = Collections.unmodifiableSet(new HashSet<>(builder.disabledTrackTypes));
    }
}
