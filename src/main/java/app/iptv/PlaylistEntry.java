/*
 * Holds a name and a URL as a value, compared field by field, with either field allowed to be
 * null.
 */
package app.iptv;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistEntry {
    public final String name;
    public final String url;

    public PlaylistEntry(String str, String str2) {
        this.name = str;
        this.url = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaylistEntry)) {
            return false;
        }
        PlaylistEntry playlistEntry = (PlaylistEntry) obj;
        return Intrinsics.areEqual(this.name, playlistEntry.name) && Intrinsics.areEqual(this.url, playlistEntry.url);
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        // Null fields count as 0: a null name with url "a" hashes to 0 * 31 + 97 = 97, and equal
        // entries always give equal hashes.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.url;
        return iHashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text reads Entry(...), not PlaylistEntry(...).
        return "Entry(name=" + this.name + ", url=" + this.url + ")";
    }
}
