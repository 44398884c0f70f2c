// Stands in for ExoPlayer's MediaMetadata: the (empty) metadata of an item.
package com.google.android.exoplayer2;

public final class MediaMetadata {
    public static final MediaMetadata EMPTY = new MediaMetadata();

    private MediaMetadata() {
    }
}
