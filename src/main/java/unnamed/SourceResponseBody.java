package unnamed;

import okio.BufferedSource;

/**
 * Each getter returns the value passed to the constructor, with nothing computed or checked.
 */
public final class SourceResponseBody extends okhttp3.ResponseBody {
    public final okhttp3.MediaType contentType;
    public final long contentLength;
    public final BufferedSource source;

    public SourceResponseBody(okhttp3.MediaType contentType, long contentLength, BufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override public final okhttp3.MediaType contentType() {
        return contentType;
    }

    @Override public final long contentLength() {
        return contentLength;
    }

    @Override public final BufferedSource source() {
        return source;
    }
}
