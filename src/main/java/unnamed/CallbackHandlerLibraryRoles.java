package unnamed;

import android.content.res.AssetManager;

import com.alipay.sdk.app.AuthTask;

import java.io.IOException;
import java.io.InputStream;

/**
 * Roles of CallbackHandler moved out of it: Glide's asset model-loader factories (AssetUriLoader
 * and its path fetcher), Glide's image-header stream reader and the pay SDK's (Alipay) own auth
 * runnable, which calls the SDK's synthetic accessor. They are the libraries' compiled code on
 * their internal types; nothing in the app creates a CallbackHandler for them, and the libraries
 * run their own. Left out of the build.
 */
final class CallbackHandlerLibraryRoles {
    /**
     * Keeps reading until length bytes arrive or the stream ends. Fewer than length come back only
     * at end of stream. It throws only when the stream ends before any byte is read. For example,
     * with 4 bytes left and length 10 it returns 4, and the next call throws. A length of 0
     * returns 0 without reading.
     */
    static int read(Object target, byte[] buffer, int length) throws IOException {
        int total = 0;
        int count = 0;
        while (total < length && (count = ((InputStream) target).read(buffer, total, length - total)) != -1) {
            total += count;
        }
        if (total != 0 || count != -1) {
            return total;
        }
        throw new UnexpectedEndOfFileException();
    }

    static short readUnsignedByte(Object target) throws IOException {
        // InputStream.read gives -1 at end of stream, which becomes an exception. Otherwise the
        // value is 0 to 255.
        int read = ((InputStream) target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new UnexpectedEndOfFileException();
    }

    static int readUnsignedShort(Object target) throws IOException {
        // Big-endian: Java evaluates the left operand first, so the first byte is the high one.
        // For example, 0x12 then 0x34 gives 0x1234, which is 4660.
        return (readUnsignedByte(target) << 8) | readUnsignedByte(target);
    }

    static AssetDataSource createDataSource(Object target, DataSourceFactory factory, SourceRegistry registry) {
        return new ResourceLoader((AssetManager) target, factory);
    }

    static AssetLoader createLoader(AssetManager assetManager, String path) {
        return new AssetPathLoader(assetManager, path, 1);
    }

    /**
     * A negative count skips nothing. The result is the number of bytes actually skipped, and it
     * falls short of count only when the stream ends.
     */
    static long skip(Object target, long count) throws IOException {
        InputStream inputStream = (InputStream) target;
        if (count < 0) {
            return 0L;
        }
        long remaining = count;
        while (remaining > 0) {
            long skip = inputStream.skip(remaining);
            if (skip <= 0) {
                // skip() made no progress: fall back to reading a single byte
                if (inputStream.read() == -1) {
                    break;
                }
                skip = 1;
            }
            remaining -= skip;
        }
        return count - remaining;
    }

    static void startAuth(Object target) {
        // target must be the AuthTask to start.
        AuthTask.a((AuthTask) target);
    }
}
