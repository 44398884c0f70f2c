/*
 * Immutable media manifest built from video, caption, audio, text and multiplexed item lists plus
 * drm, extras, metadata and chapters. The constructor gathers one ordered list of URIs without
 * duplicates from all five item lists. copyFiltered builds a new Manifest holding only the items a
 * key list selects, so the copy's URI list is rebuilt.
 */
package media.manifest;

import Q0.P_2;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Manifest extends ManifestBase {
    /**
     * Shared instance with every list and the map empty, drm null and live false.
     */
    public static final Manifest EMPTY = new Manifest("", Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), null, Collections.emptyList(), false, Collections.emptyMap(), Collections.emptyList());
    public final List uris;
    public final List videoItems;
    public final List audioItems;
    public final List textItems;
    public final P_2 drm;
    public final List extras;
    public final Map metadata;
    public final List chapters;

    public Manifest(String name, List entries, List videoItems, List captionItems, List audioItems, List textItems, List multiplexedItems, P_2 drm, List extras, boolean isLive, Map metadata, List chapters) {
        super(name, entries, isLive);
        // URIs are gathered from video, then caption, audio, text and multiplexed items, keeping
        // only the first occurrence. Video u1, u2 plus audio u2, u3 give u1, u2, u3. Video items
        // are cast to VideoItem and the rest to MediaRef.
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (i < videoItems.size()) {
            java.lang.Object obj = videoItems.get(i);
            i++;
            Uri uri = ((VideoItem) obj).uri;
            if (!arrayList.contains(uri)) {
                arrayList.add(uri);
            }
        }
        addUniqueUris(arrayList, captionItems);
        addUniqueUris(arrayList, audioItems);
        addUniqueUris(arrayList, textItems);
        addUniqueUris(arrayList, multiplexedItems);
        // unmodifiableList wraps rather than copies, so later changes the caller makes to the
        // passed lists show through. extras stays null when given null, while metadata and
        // chapters must be non-null.
        this.uris = Collections.unmodifiableList(arrayList);
        this.videoItems = Collections.unmodifiableList(videoItems);
        Collections.unmodifiableList(captionItems);
        this.audioItems = Collections.unmodifiableList(audioItems);
        this.textItems = Collections.unmodifiableList(textItems);
        Collections.unmodifiableList(multiplexedItems);
        this.drm = drm;
        this.extras = extras != null ? Collections.unmodifiableList(extras) : null;
        this.metadata = Collections.unmodifiableMap(metadata);
        this.chapters = Collections.unmodifiableList(chapters);
    }

    public static void addUniqueUris(ArrayList arrayList, List list) {
        int i = 0;
        while (i < list.size()) {
            java.lang.Object obj = list.get(i);
            i++;
            Uri uri = ((MediaRef) obj).uri;
            if (!arrayList.contains(uri)) {
                arrayList.add(uri);
            }
        }
    }

    /**
     * Keeps each item whose index matches a key's o when that key's n equals the type, in the
     * items' order and at most once. For example, type 1 with keys (1,2), (0,0), (1,0) over A, B,
     * C returns A, C.
     */
    public static ArrayList filterByType(List list, int i, List list2) {
        ArrayList arrayList = new ArrayList(list2.size());
        int i2 = 0;
        while (i2 < list.size()) {
            java.lang.Object obj = list.get(i2);
            int i3 = 0;
            while (true) {
                if (i3 < list2.size()) {
                    t1.a_2 key = (t1.a_2) list2.get(i3);
                    i3++;
                    if (key.n == i && key.o == i2) {
                        arrayList.add(obj);
                        break;
                    }
                } else {
                    break;
                }
            }
            i2++;
        }
        return arrayList;
    }

    @Override
    public final java.lang.Object copyFiltered(List list) {
        // Types 0, 1 and 2 select video, audio and text items; the copy's caption and multiplexed
        // lists are empty.
        ArrayList arrayListFilterByType = filterByType(this.videoItems, 0, list);
        List list2 = Collections.emptyList();
        return new Manifest(this.name, this.entries, arrayListFilterByType, list2, filterByType(this.audioItems, 1, list), filterByType(this.textItems, 2, list), list2, this.drm, this.extras, this.live, this.metadata, this.chapters);
    }
}
