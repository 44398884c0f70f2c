package B;

import java.io.File;
import java.util.Comparator;

/**
 * The app's compiled comparators. Kind 4 orders files newest first by their last-modified time
 * (the crash logs).
 */
public final class ModifiedComparator implements Comparator<Object> {
    public final int kind;

    public ModifiedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
    }
}
