// Stands in for ExoPlayer's ParsableByteArray (under the app copy's names): big-endian reads over a byte array.
package media;

public final class ByteReader {
    public byte[] data = new byte[0];
    public int position;
    public int limit;

    /** Reads data from its start up to limit. */
    public void wrap(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    /** Makes room for limit bytes (a new array when too small) and rewinds. */
    public void reset(int limit) {
        if (data.length < limit) {
            data = new byte[limit];
        }
        this.limit = limit;
        this.position = 0;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException();
        }
        this.position = position;
    }

    public void skipBytes(int count) {
        setPosition(position + count);
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public int readUnsignedInt24() {
        return (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
