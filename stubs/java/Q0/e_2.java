// Stands in for ExoPlayer's BasePlayer (under the app copy's name): c is isCommandAvailable.
package Q0;

import com.google.android.exoplayer2.Player;

import java.util.List;

public abstract class e_2 implements Player {
    public abstract List<Integer> getAvailableCommands();

    public final boolean c(int command) {
        return getAvailableCommands().contains(command);
    }
}
