/*
 * Feeds media bytes to the platform media framework from an in-memory ByteBuffer and reports the
 * buffer limit as the total size.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public final class ByteBufferMediaSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferMediaSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public final void close() {
    }

    public final long getSize() {
        return (long)this.buffer.limit();
    }

    public final int readAt(long position, byte[] target, int offset, int size) {
        // A position at or past the limit returns -1 as end of data. Otherwise at most the
        // remaining bytes are copied: with limit 100, position 90 and size 32, 10 bytes are read.
        if (position >= (long)this.buffer.limit()) {
            return -1;
        } else {
            ByteBuffer source = this.buffer;
            source.position((int)position);
            size = Math.min(size, source.remaining());
            source.get(target, offset, size);
            return size;
        }
    }
}
