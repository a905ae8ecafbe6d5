/*
 * OkHttp request body that sends a slice of a byte array. contentLength reports the same length
 * that writeTo sends starting at offset.
 */
package unnamed;

import java.io.IOException;

import okio.BufferedSink;

import okhttp3.MediaType;

public final class ByteArrayRequestBody extends RequestBody {
    public final MediaType contentType;
    public final int length;
    public final byte[] content;
    public final int offset;

    /**
     * Arguments come as content, then length, then offset, which differs from the order writeTo
     * uses. offset plus length must stay within content.
     */
    public ByteArrayRequestBody(final MediaType contentType, final byte[] content, final int length, final int offset) {
        this.contentType = contentType;
        this.length = length;
        this.content = content;
        this.offset = offset;
    }
    
    @Override
    public final long contentLength() {
        return this.length;
    }
    
    @Override
    public final MediaType contentType() {
        return this.contentType;
    }
    
    @Override
    public final void writeTo(final BufferedSink bufferedSink) throws IOException {
        bufferedSink.write(this.content, this.offset, this.length);
    }
}
