/*
 * Reader over an okio BufferedSource that decodes text lazily. The first read builds an
 * InputStreamReader whose charset comes from a leading byte order mark, or from the given default
 * when there is none. Closing marks the reader closed, then closes either the inner reader or, if
 * no read ever happened, the source itself. After that, every read throws.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okhttp3.internal.Util;

import okio.BufferedSource;

public final class BomAwareReader extends Reader {
    public final BufferedSource source;
    public final Charset charset;
    /**
     * Set by close and checked at the start of each read.
     */
    public boolean closed;
    /**
     * Stays null until the first read, which also decides the charset.
     */
    public InputStreamReader streamReader;

    public BomAwareReader(BufferedSource source, Charset charset) {
        super();
        this.source = source;
        this.charset = charset;
    }

    @Override
    public void close() throws IOException {
        this.closed = true;
        Closeable closeable = streamReader;
        if (closeable != null) {
            ((Reader) closeable).close();
        } else {
            closeable = null;
        }
        // Reached with a null closeable only when no reader was built, so the source is closed
        // directly. Otherwise, closing the InputStreamReader closes the stream it wraps.
        if (closeable == null) {
            this.source.close();
        }
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        // The closed check comes first, so a read after close throws even when no reader was ever
        // built.
        if (!this.closed) {
            Reader reader = this.streamReader;
            if (reader == null) {
                InputStream inputStream = this.source.inputStream();
                // Skips a leading byte order mark and picks the charset it names
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream, Util.readBomAsCharset(this.source, this.charset));
                this.streamReader = inputStreamReader;
                reader = inputStreamReader;
            }
            return reader.read(cbuf, off, len);
        }
        throw new IOException("Stream closed");
    }
}
