// Stands in for ExoPlayer's MediaItem.RequestMetadata: the (empty) request metadata of an item.
package playback;

public final class RequestDetails {
    public static final RequestDetails EMPTY = new RequestDetails();

    private RequestDetails() {
    }
}
