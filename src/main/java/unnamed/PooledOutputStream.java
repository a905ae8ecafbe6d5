/*
 * Buffers writes to a FileOutputStream in an array requested from a Glide ArrayPool with size
 * 65536. The array goes to the file whenever it fills and on flush. close flushes, closes the file
 * even when the flush throws, and then returns the array to the pool. Once closed, the stream must
 * not be written again, because the buffer is null.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledOutputStream
extends OutputStream {
    public final FileOutputStream out;
    public final ArrayPool pool;

    public byte[] buffer;
    public int count;

    public PooledOutputStream(FileOutputStream fileOutputStream, ArrayPool arrayPool) {
        this.out = fileOutputStream;
        this.pool = arrayPool;
        this.buffer = arrayPool.get(65536, byte[].class);
    }

    @Override
    public final void close() throws IOException {
        FileOutputStream fileOutputStream = this.out;
        try {
            this.flush();
        }
        finally {
            fileOutputStream.close();
        }
        byte[] buffer = this.buffer;
        // This is reached only when the flush and the close both succeed. The null check means a
        // second close does not return the array twice.
        if (buffer != null) {
            this.pool.put(buffer);
            this.buffer = null;
        }
    }

    @Override
    public final void flush() throws IOException {
        int pending = this.count;
        FileOutputStream fileOutputStream = this.out;
        if (pending > 0) {
            fileOutputStream.write(this.buffer, 0, pending);
            this.count = 0;
        }
        fileOutputStream.flush();
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        int written = 0;
        do {
            int remaining = length - written;
            int start = offset + written;
            int pending = this.count;
            FileOutputStream fileOutputStream = this.out;
            // Large writes bypass the buffer when it is empty
            if (pending == 0 && remaining >= this.buffer.length) {
                fileOutputStream.write(bytes, start, remaining);
                return;
            }
            // A chunk takes the smaller of what is left to write and the free space in the buffer.
            // A zero-length write copies nothing and returns after one pass.
            int chunk = Math.min(remaining, this.buffer.length - pending);
            System.arraycopy(bytes, start, this.buffer, this.count, chunk);
            int newCount = this.count + chunk;
            this.count = newCount;
            written += chunk;
            byte[] buffer = this.buffer;
            if (newCount == buffer.length && newCount > 0) {
                fileOutputStream.write(buffer, 0, newCount);
                this.count = 0;
            }
        } while (written < length);
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        this.write(bytes, 0, bytes.length);
    }

    @Override
    public final void write(int value) throws IOException {
        byte[] buffer = this.buffer;
        // The buffer is written out as soon as it fills, so count is always below its length on
        // entry and this index stays in range.
        int index = this.count;
        int newCount = index + 1;
        this.count = newCount;
        buffer[index] = (byte)value;
        if (newCount == buffer.length && newCount > 0) {
            this.out.write(buffer, 0, newCount);
            this.count = 0;
        }
    }
}
