package app.status;

import java.util.Collections;

public final class EmptyHolder {
    /**
     * Shared instance, built through the int constructor, which does no work.
     */
    public static final EmptyHolder EMPTY = new EmptyHolder(0);

    public EmptyHolder() {
        Collections.emptyList();
        Collections.emptyList();
    }

    // Used only for the shared EMPTY instance.
    public EmptyHolder(int i) {}
}
