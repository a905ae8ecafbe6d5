package unnamed;

import okio.BufferedSource;

/**
 * Each getter returns the value passed to the constructor, with nothing computed or checked.
 */
public final class k71 extends m71 {
    public final zo0 c;
    public final long d;
    public final BufferedSource e;

    public k71(zo0 c, long d, BufferedSource e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override public final zo0 contentType() {
        return c;
    }

    @Override public final long contentLength() {
        return d;
    }

    @Override public final BufferedSource source() {
        return e;
    }
}
