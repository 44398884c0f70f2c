// Stands in for Kotlin's private kotlin.collections.ArrayAsCollection (what arrayListOf copies from): an array seen as a collection.
package collections;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

public final class ArrayAsList<T> extends AbstractCollection<T> {
    public final T[] values;
    public final boolean isVarargs;

    public ArrayAsList(T[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
    }

    @Override
    public Iterator<T> iterator() {
        return Arrays.asList(values).iterator();
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Object[] toArray() {
        // Always copies; Kotlin returns the varargs Object[] array uncopied.
        return Arrays.copyOf(values, values.length, Object[].class);
    }
}
