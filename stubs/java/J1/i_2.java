// Stands in for ExoPlayer's TrackSelectionParameters.Builder (under the app copy's names).
package J1;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class i_2 {
    /** The overrides: TrackGroup (u1.f0_2) to TrackSelectionOverride (J1.z_2). */
    public final HashMap y = new HashMap();
    public final Set<Integer> disabledTrackTypes = new HashSet<>();

    public i_2() {
    }

    public i_2(j parameters) {
        y.putAll(parameters.overrides);
        disabledTrackTypes.addAll(parameters.disabledTrackTypes);
    }

    /** clearOverridesOfType: drops every override of a group of this track type. */
    public i_2 a(int trackType) {
        for (Iterator it = y.values().iterator(); it.hasNext(); ) {
            if (((z_2) it.next()).m.o == trackType) {
                it.remove();
            }
        }
        return this;
    }

    /** setTrackTypeDisabled(trackType, false): lets tracks of this type be selected again. */
    public i_2 e(int trackType) {
        disabledTrackTypes.remove(trackType);
        return this;
    }
}
