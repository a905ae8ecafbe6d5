package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream that checks whether all expected bytes were read before the end of the stream.
 */
public final class LengthCheckInputStream extends FilterInputStream {

    public final long expectedLength;
    public int bytesRead;

    /**
     * @param expectedLength The expected length of the stream being wrapped.
     */
    public LengthCheckInputStream(InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports at least the expected-but-unread count, even when the wrapped stream has less
        // ready. Values above Integer.MAX_VALUE are truncated by the cast.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        // End of stream is passed as -1 so that the length check runs.
        updateCount(read >= 0 ? 1 : -1);
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Delegates so that each byte is counted once.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(final byte[] buffer, final int offset, final int count)
            throws IOException {
        final int read = super.read(buffer, offset, count);
        updateCount(read);
        return read;
    }

    /**
     * The check runs only on reaching end of stream; a reader that stops early never triggers it.
     */
    public void updateCount(int read) throws IOException {
        if (read < 0) {
            // expectedLength - bytesRead is bytes we expected to read but didn't. If > 0 then
            // we are concerned about it. Otherwise assume there were just extra bytes.
            if (expectedLength - bytesRead > 0) {
                StringBuilder message = StringBuilderHelper.builderOf(
                        expectedLength,
                        "Failed to read all expected data, expected: ",
                        ", but read: ");
                ThrowHelper3.throwIoException(bytesRead, message);
            }
        } else {
            bytesRead += read;
        }
    }
}
