/*
 * Turns one payload of segmented bitmap subtitle data into image cues. decode first inflates a
 * zlib payload if there is one, then walks the type-length segments. Palette, bitmap-data and
 * plane segments fill the shared DvbState, and each end segment turns a complete state into one
 * SubtitleCue and then clears the state. The state is also cleared at the start of every call, so
 * a display set has to arrive within one payload. Cues are returned as an unmodifiable list inside
 * a SubtitleOutput.
 */
package app.subtitle;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

import media.ByteReader;
import core.ByteUtils;

import subtitlecore.SubtitleCue;
import subtitlecore.SubtitleDecoder;
import subtitlecore.SubtitleFrame;

import subtitleimpl.SubtitleOutput;

public final class DvbSubtitleDecoder extends SubtitleDecoder {
    /**
     * Created on the first compressed payload and reused for later ones.
     */
    public Inflater inflater;
    public final ByteReader input = new ByteReader();
    /**
     * Receives the inflated bytes; input is rewrapped over them when inflation succeeds.
     */
    public final ByteReader output = new ByteReader();
    public final DvbState state = new DvbState();

    @Override
    public final SubtitleFrame decode(int length, boolean reset, byte[] bArr) {
        int dataLimit;
        ByteReader byteReader = this.input;
        byteReader.wrap(length, bArr);
        // A leading 0x78 byte marks a zlib-compressed payload.
        if (byteReader.bytesLeft() > 0 && (byteReader.data[byteReader.position] & 255) == 120) {
            if (this.inflater == null) {
                this.inflater = new Inflater();
            }
            Inflater inflater = this.inflater;
            ByteReader inflated = this.output;
            // When inflation fails, the original bytes are parsed as they are.
            if (ByteUtils.inflate(byteReader, inflated, inflater)) {
                byteReader.wrap(inflated.limit, inflated.data);
            }
        }
        DvbState dvbState = this.state;
        dvbState.planeWidth = 0;
        dvbState.planeHeight = 0;
        dvbState.bitmapX = 0;
        dvbState.bitmapY = 0;
        dvbState.bitmapWidth = 0;
        dvbState.bitmapHeight = 0;
        ByteReader bitmapData = dvbState.bitmapData;
        bitmapData.reset(0);
        dvbState.colorsSet = false;
        ArrayList arrayList = new ArrayList();
        // Each segment has a 1-byte type and a 2-byte length header, so fewer than 3 remaining
        // bytes ends the loop.
        while (byteReader.bytesLeft() >= 3) {
            int end = byteReader.limit;
            int segmentType = byteReader.readUnsignedByte();
            int segmentLength = byteReader.readUnsignedShort();
            int segmentEnd = byteReader.position + segmentLength;
            // A segment that claims more bytes than remain moves the position to the end, which
            // stops parsing.
            if (segmentEnd > end) {
                byteReader.setPosition(end);
            } else {
                if (segmentType != 128) {
                    // 20: palette, 21: bitmap data, 22: plane size and position
                    switch (segmentType) {
                        case 20:
                            // The payload is 2 bytes followed by 5-byte entries, so a length of 12
                            // gives 2 entries; any other length is ignored.
                            if (segmentLength % 5 != 2) {
                                break;
                            } else {
                                byteReader.skipBytes(2);
                                // Entries that are not listed stay 0, which is fully transparent
                                // in ARGB.
                                Arrays.fill(dvbState.colors, 0);
                                int entryCount = segmentLength / 5;
                                for (int entry = 0; entry < entryCount; entry++) {
                                    int entryId = byteReader.readUnsignedByte();
                                    int luma = byteReader.readUnsignedByte();
                                    int colorDifferenceRed = byteReader.readUnsignedByte();
                                    int colorDifferenceBlue = byteReader.readUnsignedByte();
                                    int alpha = byteReader.readUnsignedByte();
                                    double y = luma;
                                    double cr = colorDifferenceRed - 128;
                                    double cb = colorDifferenceBlue - 128;
                                    // Converts YCbCr to RGB with BT.601 coefficients and puts
                                    // alpha in the top byte; Y 235 with Cr 128 and Cb 128 gives R,
                                    // G and B of 235.
                                    dvbState.colors[entryId] = (alpha << 24) | (ByteUtils.clamp((int) ((1.402d * cr) + y), 0, 255) << 16) | (ByteUtils.clamp((int) ((y - (cb * 0.34414d)) - (cr * 0.71414d)), 0, 255) << 8) | ByteUtils.clamp((int) ((cb * 1.772d) + y), 0, 255);
                                }
                                dvbState.colorsSet = true;
                                break;
                            }
                        case 21:
                            if (segmentLength < 4) {
                                break;
                            } else {
                                byteReader.skipBytes(3);
                                // The top bit of this flag byte marks the first segment of a
                                // bitmap; segments without it only append data.
                                boolean firstInSequence = (byteReader.readUnsignedByte() & 128) != 0;
                                int remaining = segmentLength - 4;
                                if (firstInSequence) {
                                    if (remaining < 7) {
                                        break;
                                    } else {
                                        // The 24-bit total includes the 4 width and height bytes,
                                        // so a total of 1004 sizes the buffer for 1000 data bytes;
                                        // 4 header bytes plus these 7 give segmentLength - 11.
                                        int totalLength = byteReader.readUnsignedInt24();
                                        if (totalLength < 4) {
                                            break;
                                        } else {
                                            dvbState.bitmapWidth = byteReader.readUnsignedShort();
                                            dvbState.bitmapHeight = byteReader.readUnsignedShort();
                                            bitmapData.reset(totalLength - 4);
                                            remaining = segmentLength - 11;
                                        }
                                    }
                                }
                                int filled = bitmapData.position;
                                int capacity = bitmapData.limit;
                                // The copy never exceeds the room left in the buffer, so extra
                                // bytes are dropped, and the next segment continues at the fill
                                // position.
                                if (filled < capacity && remaining > 0) {
                                    int min = Math.min(remaining, capacity - filled);
                                    byteReader.readBytes(bitmapData.data, filled, min);
                                    bitmapData.setPosition(filled + min);
                                    break;
                                }
                            }
                            break;
                        case 22:
                            // 19 bytes cover width, height, 11 skipped bytes, x and y
                            // (2+2+11+2+2).
                            if (segmentLength < 19) {
                                break;
                            } else {
                                dvbState.planeWidth = byteReader.readUnsignedShort();
                                dvbState.planeHeight = byteReader.readUnsignedShort();
                                byteReader.skipBytes(11);
                                dvbState.bitmapX = byteReader.readUnsignedShort();
                                dvbState.bitmapY = byteReader.readUnsignedShort();
                                break;
                            }
                    }
                } else {
                    // End of display set: build the cue from the collected segments.
                    if (dvbState.planeWidth != 0 && dvbState.planeHeight != 0 && dvbState.bitmapWidth != 0 && dvbState.bitmapHeight != 0 && (dataLimit = bitmapData.limit) != 0 && bitmapData.position == dataLimit && dvbState.colorsSet) {
                        // Reached only when plane size, bitmap size, a fully filled data buffer
                        // and a palette are all present; the buffer is rewound so pixels are read
                        // from its start.
                        bitmapData.setPosition(0);
                        int pixelCount = dvbState.bitmapWidth * dvbState.bitmapHeight;
                        int[] pixels = new int[pixelCount];
                        int pixelIndex = 0;
                        // Run-length decoding: a nonzero byte is one pixel of that palette index,
                        // and a zero byte introduces a run code in the next byte.
                        while (pixelIndex < pixelCount && bitmapData.bytesLeft() > 0) {
                            int colorIndex = bitmapData.readUnsignedByte();
                            if (colorIndex != 0) {
                                pixels[pixelIndex] = dvbState.colors[colorIndex];
                                pixelIndex++;
                            } else {
                                if (bitmapData.bytesLeft() == 0) {
                                    break;
                                }
                                int switchBits = bitmapData.readUnsignedByte();
                                // A zero code byte writes nothing; bit 0x40 adds a second length
                                // byte, and bit 0x80 adds a color byte (without it the run is
                                // color 0).
                                if (switchBits != 0) {
                                    int needed = ((switchBits & 64) != 0 ? 1 : 0) + ((switchBits & 128) != 0 ? 1 : 0);
                                    // Decoding stops if the run's extra bytes are missing; pixels
                                    // not yet reached keep the value 0, which is transparent.
                                    if (bitmapData.bytesLeft() < needed) {
                                        break;
                                    }
                                    // Example: 00 45 10 gives (5 << 8) | 16 = 1296 transparent
                                    // pixels, and 00 85 07 gives 5 pixels of palette entry 7.
                                    int runLength = (switchBits & 64) == 0 ? switchBits & 63 : ((switchBits & 63) << 8) | bitmapData.readUnsignedByte();
                                    int color = (switchBits & 128) == 0 ? 0 : dvbState.colors[bitmapData.readUnsignedByte()];
                                    // Runs are clipped at the pixel count, so a long run cannot
                                    // write past the array.
                                    int runEnd = Math.min(runLength + pixelIndex, pixelCount);
                                    Arrays.fill(pixels, pixelIndex, runEnd, color);
                                    pixelIndex = runEnd;
                                }
                            }
                        }
                        Bitmap createBitmap = Bitmap.createBitmap(pixels, dvbState.bitmapWidth, dvbState.bitmapHeight, Bitmap.Config.ARGB_8888);
                        float positionX = dvbState.bitmapX;
                        float planeWidth = dvbState.planeWidth;
                        float positionY = dvbState.bitmapY;
                        float planeHeight = dvbState.planeHeight;
                        // Position and size are stored as fractions of the plane: a bitmap at x
                        // 480 on a 1920-wide plane starts at 0.25.
                        float widthFraction = dvbState.bitmapWidth / planeWidth;
                        float heightFraction = dvbState.bitmapHeight / planeHeight;
                        arrayList.add(new SubtitleCue(null, null, null, createBitmap, positionY / planeHeight, 0, 0, positionX / planeWidth, 0, Integer.MIN_VALUE, -3.4028235E38f, widthFraction, heightFraction, false, -16777216, Integer.MIN_VALUE, 0.0f));
                    }
                    // Cleared after every end segment, whether or not a cue was built, so the next
                    // display set starts empty.
                    dvbState.planeWidth = 0;
                    dvbState.planeHeight = 0;
                    dvbState.bitmapX = 0;
                    dvbState.bitmapY = 0;
                    dvbState.bitmapWidth = 0;
                    dvbState.bitmapHeight = 0;
                    bitmapData.reset(0);
                    dvbState.colorsSet = false;
                }
                // Jumping to the segment end skips any bytes a case did not read, including whole
                // segments of unhandled types.
                byteReader.setPosition(segmentEnd);
            }
        }
        return new SubtitleOutput(2, Collections.unmodifiableList(arrayList));
    }
}
