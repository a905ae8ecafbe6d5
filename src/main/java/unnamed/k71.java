package unnamed;

import okio.BufferedSource;

/**
 * Each getter returns the value passed to the constructor, with nothing computed or checked.
 */
public final class k71 extends okhttp3.ResponseBody {
    public final okhttp3.MediaType c;
    public final long d;
    public final BufferedSource e;

    public k71(okhttp3.MediaType c, long d, BufferedSource e) {
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override public final okhttp3.MediaType contentType() {
        return c;
    }

    @Override public final long contentLength() {
        return d;
    }

    @Override public final BufferedSource source() {
        return e;
    }
}
