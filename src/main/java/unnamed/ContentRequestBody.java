package unnamed;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Source;

/**
 * A request body of a ByteString (kind 1) or of a file's bytes (kind 0), as RequestBody.create
 * builds them.
 */
public final class ContentRequestBody extends RequestBody {
    public final MediaType contentType;
    public final Object content;
    public final int kind;

    public ContentRequestBody(MediaType contentType, Object content, int kind) {
        this.contentType = contentType;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public long contentLength() {
        return kind == 1 ? ((ByteString) content).size() : ((File) content).length();
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (kind == 1) {
            sink.write((ByteString) content);
            return;
        }
        try (Source source = Okio.source((File) content)) {
            sink.writeAll(source);
        }
    }
}
