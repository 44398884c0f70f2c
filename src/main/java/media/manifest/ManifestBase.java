/*
 * Common base holding a name, an unmodifiable view of the entries and a live flag. Subclasses
 * implement copyFiltered.
 */
package media.manifest;

import java.util.Collections;
import java.util.List;

public abstract class ManifestBase {
    public final List entries;
    public final boolean live;
    public final String name;

    public abstract java.lang.Object copyFiltered(List list);

    public ManifestBase(String str, List list, boolean z) {
        this.name = str;
        this.entries = Collections.unmodifiableList(list);
        this.live = z;
    }
}
