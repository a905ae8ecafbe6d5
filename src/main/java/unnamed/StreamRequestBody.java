/*
 * OkHttp request body that streams either a file or an in-memory ByteString, chosen by kind: 0
 * means the content is a File and any other value means a ByteString. contentLength and writeTo
 * both cast content according to kind, so a mismatched pair fails with ClassCastException when the
 * request is sized or sent. Both kinds report the same media type.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Source;

public final class StreamRequestBody extends okhttp3.RequestBody {
    public final int kind;
    public final okhttp3.MediaType mediaType;
    public final Object content;

    public StreamRequestBody(okhttp3.MediaType mediaType, Object obj, int i) {
        super();
        this.kind = i;
        this.mediaType = mediaType;
        this.content = obj;
    }

    @Override
    public final long contentLength() {
        switch (this.kind) {
            case 0:
                // File.length returns 0 for a missing file, so the declared length can differ from
                // what writeTo later reads if the file changes between the two calls.
                return ((File) this.content).length();
            default:
                return ((ByteString) this.content).size();
        }
    }

    @Override
    public final okhttp3.MediaType contentType() {
        switch (this.kind) {
            case 0:
                return this.mediaType;
            default:
                return this.mediaType;
        }
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        int i = this.kind;
        Object obj = this.content;
        switch (i) {
            case 0:
                File file = (File) obj;
                // Okio.source opens the file here, so a missing file throws before anything is
                // written.
                Source source = Okio.source(file);
                // Closes the source whether or not the write fails
                try {
                    sink.writeAll(source);
                } catch (Throwable e) {
                    try {
                        // The caught exception is rethrown after closeFinally closes the source.
                        // closeFinally keeps that exception as the primary one and attaches any
                        // close error to it as suppressed.
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(source, e);
                    }
                }
                // On success the source is closed with no cause, so a close failure is thrown to
                // the caller.
                kotlin.io.CloseableKt.closeFinally(source, null);
                return;
            default:
                sink.write((ByteString) obj);
                return;
        }
    }
}
