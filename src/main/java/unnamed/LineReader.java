/*
 * Reads text lines from a file stream through an 8192-byte buffer and accepts only
 * Util2.SUPPORTED_CHARSET. readLine returns the bytes up to the next '\n' and keeps pos and end
 * marking the unread part of buf between calls. A line that runs past the buffered bytes is
 * gathered in a LineBufferStream. Both methods lock on the stream, and close nulls buf so later
 * reads fail.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    public byte[] buf;
    public final FileInputStream in;
    public int end, pos;

    public LineReader(FileInputStream in, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        // Any other charset ends in the helper's exception; the NullPointerException after it
        // ensures this branch never completes the constructor.
        if (charset.equals(Util2.SUPPORTED_CHARSET)) {
            this.in = in;
            this.charset = charset;
            buf = new byte[8192];
        } else {
            ThrowHelper3.throwIllegalArgument("Unsupported encoding");
            throw new NullPointerException();
        }
    }

    @Override public void close() throws IOException {
        synchronized (in) {
            // A null buf marks the reader closed, so a second close does nothing and the stream is
            // closed only once.
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // An empty window (pos >= end) refills from offset 0; a read of -1 here is reported as
            // EOFException, never as a null line.
            if (pos >= end) {
                // Read more data.
                int result = in.read(buf, 0, buf.length);
                if (result == -1) {
                    throw new EOFException();
                }
                pos = 0;
                end = result;
            }

            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // Drop a '\r' that directly precedes the '\n'.
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            LineBufferStream out = new LineBufferStream(this, (end - pos) + 80);

            // Slow path: the leftover bytes are copied out and each refill is scanned. Only the
            // part of the final chunk before its '\n' is appended.
            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unterminated line in case the read throws EOFException or IOException.
                end = -1;
                // If this read throws, end stays -1, so the next readLine sees pos >= end and
                // refills, and the collected partial line is lost.
                int result = in.read(buf, 0, buf.length);
                if (result == -1) {
                    throw new EOFException();
                }
                pos = 0;
                end = result;
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
