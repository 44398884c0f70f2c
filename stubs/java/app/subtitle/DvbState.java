// Stands in for ExoPlayer's PgsDecoder.CueBuilder: what one display set has told so far.
package app.subtitle;

import media.ByteReader;

/**
 * Fields only; CueBuilder also parses sections and builds the cue.
 */
public final class DvbState {
    public final ByteReader bitmapData = new ByteReader();
    public final int[] colors = new int[256];
    public boolean colorsSet;
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
}
