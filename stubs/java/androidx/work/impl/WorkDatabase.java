// Stands in for androidx.work.impl.WorkDatabase (WorkManager's store of work specs).
package androidx.work.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain in-memory list here; WorkDatabase is a Room database.
 */
public class WorkDatabase {
    /** Ids of the work specs waiting to be scheduled. */
    public final List<String> workSpecIds = new ArrayList<>();
}
