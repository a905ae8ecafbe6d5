/*
 * Wraps an input stream so that, after the first two bytes, readers see the 29 fixed bytes of
 * EXIF_HEADER and then the orientation byte. None of these 30 bytes consume the wrapped stream, so
 * its third byte follows them. bytesRead counts the position seen by the reader and chooses
 * between real and inserted bytes, so the stream cannot be marked or reset.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationStream extends FilterInputStream {
    public static final byte[] EXIF_HEADER = new byte[]{-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};
    public static final int SEGMENT_LENGTH = 31;
    public final byte orientation;
    public int bytesRead;

    public ExifOrientationStream(InputStream in, int orientation) {
        super(in);
        // Orientation values from -1 to 8 are accepted; anything else goes to ThrowHelper3.
        if (orientation >= -1 && orientation <= 8) {
            this.orientation = (byte)orientation;
        } else {
            ThrowHelper3.throwIllegalArgument(CommonUtils3.appendInt("Cannot add invalid orientation: ", orientation));
            throw null;
        }

    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public void mark(int readLimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public int read() throws IOException {
        // Positions 2 to 30 return EXIF_HEADER[bytesRead - 2] as an unsigned value, and position
        // 31 returns the orientation; any other position reads the wrapped stream. End of stream
        // leaves the count unchanged.
        int result = this.bytesRead >= 2 && this.bytesRead <= SEGMENT_LENGTH ? (this.bytesRead == SEGMENT_LENGTH ? this.orientation : EXIF_HEADER[this.bytesRead - 2] & 255) : super.read();
        if (result != -1) {
            ++this.bytesRead;
        }

        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int read;
        if (this.bytesRead > SEGMENT_LENGTH) {
            read = super.read(buffer, byteOffset, byteCount);
        } else if (this.bytesRead == SEGMENT_LENGTH) {
            buffer[byteOffset] = this.orientation;
            read = 1;
        } else if (this.bytesRead < 2) {
            // Reads no further than offset 2, even when more room is given, so the inserted bytes
            // start at exactly the right place.
            read = super.read(buffer, byteOffset, 2 - this.bytesRead);
        } else {
            // At bytesRead 2 with byteCount 100 this copies 29 bytes and stops before position 31,
            // so the next call returns the orientation alone as a one-byte read.
            read = Math.min(SEGMENT_LENGTH - this.bytesRead, byteCount);
            System.arraycopy(EXIF_HEADER, this.bytesRead - 2, buffer, byteOffset, read);
        }

        if (read > 0) {
            this.bytesRead += read;
        }

        return read;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // The count moves forward by however many bytes the wrapped stream skipped, including
        // skips before or inside the inserted range.
        long skipped = super.skip(byteCount);
        if (skipped > 0L) {
            this.bytesRead = (int)((long)this.bytesRead + skipped);
        }

        return skipped;
    }
}
