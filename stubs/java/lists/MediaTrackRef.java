// Stands in for Guava's ImmutableList, which ExoPlayer's items and cues are built from.
package lists;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class MediaTrackRef<E> extends AbstractList<E> {
    public static final MediaTrackRef NONE = new MediaTrackRef(Collections.emptyList());

    private final List<E> elements;

    /**
     * Null elements are accepted here, whereas ImmutableList throws NullPointerException for them.
     */
    private MediaTrackRef(Collection<E> elements) {
        this.elements = Collections.unmodifiableList(new ArrayList<>(elements));
    }

    public static <E> MediaTrackRef<E> of(E element) {
        return new MediaTrackRef<>(Collections.singletonList(element));
    }

    public static <E> MediaTrackRef<E> copyOf(Collection<E> elements) {
        return elements instanceof MediaTrackRef ? (MediaTrackRef<E>) elements : new MediaTrackRef<>(elements);
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
