// Stands in for the upstream kotlinx Flow of distinctUntilChanged (the fragment's own FlowCollectable).
package sources;

import coroutines.FlowCollectable;

public interface FlowSource extends FlowCollectable {
}
