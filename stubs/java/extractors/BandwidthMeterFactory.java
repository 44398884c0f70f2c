// Stands in for ExoPlayer's DefaultExtractorsFactory: recognises the containers it could extract.
package extractors;

import java.nio.charset.StandardCharsets;

public final class BandwidthMeterFactory {
    /** True when the leading bytes are a container one of the extractors reads. */
    public boolean sniff(byte[] head, int length) {
        // A single 0x47 counts here, whereas TsExtractor wants sync bytes repeated every 188
        // bytes.
        if (length >= 1 && (head[0] & 0xFF) == 0x47) {
            return true; // MPEG-TS sync byte
        }
        if (length >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0) {
            return true; // MPEG audio or ADTS frame
        }
        String start = new String(head, 0, Math.min(length, 12), StandardCharsets.ISO_8859_1);
        return start.startsWith("ID3") || start.startsWith("FLV") || start.startsWith("OggS")
                || start.startsWith("RIFF") || start.startsWith("\u001aE\u00df\u00a3")
                || (start.length() >= 8 && start.startsWith("ftyp", 4));
    }
}
