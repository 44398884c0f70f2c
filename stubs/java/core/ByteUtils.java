// Stands in for ExoPlayer's Util: device facts, zlib inflation and value clamping.
package core;

import android.os.Build;
import android.os.Looper;

import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import media.ByteReader;

public final class ByteUtils {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final String DEVICE_DEBUG_INFO =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + SDK_INT;

    private ByteUtils() {
    }

    public static Looper getCurrentOrMainLooper() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    /**
     * Inflates the unread bytes of input into output (from its start, growing it as needed) and
     * sets output's limit to the inflated size. False when the data is not a complete zlib stream.
     */
    public static boolean inflate(ByteReader input, ByteReader output, Inflater inflater) {
        if (input.bytesLeft() <= 0) {
            return false;
        }
        if (output.data.length < input.bytesLeft()) {
            output.data = Arrays.copyOf(output.data, 2 * input.bytesLeft());
        }
        if (inflater == null) {
            inflater = new Inflater();
        }
        inflater.setInput(input.data, input.position, input.bytesLeft());
        try {
            int size = 0;
            while (true) {
                size += inflater.inflate(output.data, size, output.data.length - size);
                if (inflater.finished()) {
                    output.position = 0;
                    output.limit = size;
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (size == output.data.length) {
                    output.data = Arrays.copyOf(output.data, output.data.length * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
