// Stands in for ExoPlayer's ParserException: loaded data that could not be read as media.
package com.google.android.exoplayer2;

import java.io.IOException;

import playback.PlaybackError;

public class ParserException extends IOException {
    public static final int DATA_TYPE_MEDIA = 1;
    public static final int DATA_TYPE_MANIFEST = 4;

    public final boolean contentIsMalformed;
    public final int dataType;

    public ParserException(String message, boolean contentIsMalformed, int dataType) {
        super(message);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    /** The playback error code ExoPlayer gives this failure. */
    public int errorCode() {
        if (dataType == DATA_TYPE_MANIFEST) {
            return contentIsMalformed ? PlaybackError.ERROR_CODE_PARSING_MANIFEST_MALFORMED
                    : PlaybackError.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED;
        }
        // Any non-manifest type gets a container code; ExoPlayer gives other data types an
        // unspecified error.
        return contentIsMalformed ? PlaybackError.ERROR_CODE_PARSING_CONTAINER_MALFORMED
                : PlaybackError.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED;
    }
}
