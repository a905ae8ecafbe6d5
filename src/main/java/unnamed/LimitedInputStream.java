/*
 * Caps how many bytes can be read or skipped after mark. mark sets the remaining budget to its
 * readlimit, each read and skip takes from it, and reset lifts the cap. Example: after mark(10), a
 * read asking for 100 bytes is cut to 10. If 4 arrive, 6 remain. Once 0 remain, reads return -1
 * and skip returns 0.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    /**
     * 0x80000000 is Integer.MIN_VALUE, used as the no-limit marker.
     */
    public int limit = 0x80000000;

    public LimitedInputStream(PooledInputStream in) {
        super(in);
    }

    public final void consumeLimit(long n){
        // End of stream (-1) and the no-limit state leave the budget unchanged.
        if (limit == 0x80000000 || n == -1L) {
        } else {
            limit = (int)(limit - n);
        }
    }

    public final long clampToLimit(long n){
        if (limit == 0) {
            return -1L;
        } else if (limit == 0x80000000) {
            return n;
        } else {
            return n > limit ? limit : n;
        }
    }

    @Override
    public int available() throws IOException {
        if (limit == 0x80000000) {
            return super.available();
        } else {
            // Never reports more than the remaining budget.
            return Math.min(limit, super.available());
        }
    }

    @Override
    public synchronized void mark(int i){
        super.mark(i);
        limit = i;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1L) == -1L) {
            return -1;
        } else {
            int read = super.read();
            consumeLimit(1L);
            return read;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        limit = 0x80000000;
    }

    @Override
    public long skip(long n) throws IOException {
        n = clampToLimit(n);
        if (n == -1L) {
            return 0L;
        } else {
            n = super.skip(n);
            consumeLimit(n);
            return n;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        len = (int) clampToLimit(len);
        if (len == -1) {
            return -1;
        } else {
            int read = super.read(b, off, len);
            consumeLimit(read);
            return read;
        }
    }
}
