package unnamed;

import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Process-wide helpers: logging under a tag, the shared audio command handler, and reading the
 * id-value pairs of an APK's signing block.
 */
public abstract class AppRuntime {
    private static final String TAG = "AppRuntime";
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;

    /** The shared handler that runs volume changes; its callback is set before each job. */
    public static final CallbackHandler callbackHandler = new CallbackHandler();

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logMessage(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void error(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void logException(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void logThrowable(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void reportError(Throwable t) {
        Log.e(TAG, "", t);
    }

    /**
     * Finds the APK signing block before the central directory: first is the block (without its
     * leading size), second its offset in the file.
     */
    public static Pair<ByteBuffer, Long> findBlock(FileChannel channel) throws IOException, BlockReadException {
        long size = channel.size();
        ByteBuffer eocd = ByteBuffer.allocate((int) Math.min(size, 0xffff + 22)).order(ByteOrder.LITTLE_ENDIAN);
        channel.position(size - eocd.capacity());
        channel.read(eocd);
        int eocdPos = -1;
        for (int i = eocd.capacity() - 22; i >= 0; i--) {
            if (eocd.getInt(i) == 0x06054b50) {
                eocdPos = i;
                break;
            }
        }
        if (eocdPos < 0) {
            throw new BlockReadException("no zip end of central directory");
        }
        long centralDirOffset = eocd.getInt(eocdPos + 16) & 0xffffffffL;
        if (centralDirOffset < 32) {
            throw new BlockReadException("no signing block before the central directory");
        }
        ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        channel.position(centralDirOffset - 24);
        channel.read(footer);
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
            throw new BlockReadException("no APK signing block");
        }
        long blockSize = footer.getLong(0);
        long blockOffset = centralDirOffset - blockSize - 8;
        if (blockSize < 24 || blockOffset < 0 || blockSize > Integer.MAX_VALUE - 8) {
            throw new BlockReadException("bad APK signing block size " + blockSize);
        }
        ByteBuffer block = ByteBuffer.allocate((int) (blockSize + 8)).order(ByteOrder.LITTLE_ENDIAN);
        channel.position(blockOffset);
        channel.read(block);
        block.flip();
        block.position(8);
        return new Pair<>(block.slice().order(ByteOrder.LITTLE_ENDIAN), blockOffset);
    }

    /** The id-value pairs of a signing block, in file order (the 24-byte footer is skipped). */
    public static Map<Integer, ByteBuffer> readIdValues(ByteBuffer block) throws BlockReadException {
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int end = pairs.capacity() - 24;
        pairs.position(0);
        while (pairs.position() + 8 <= end) {
            long length = pairs.getLong();
            if (length < 4 || length > end - pairs.position()) {
                throw new BlockReadException("bad id-value pair length " + length);
            }
            int id = pairs.getInt();
            int valueStart = pairs.position();
            int valueEnd = valueStart + (int) length - 4;
            ByteBuffer value = pairs.duplicate();
            value.position(valueStart);
            value.limit(valueEnd);
            values.put(id, value.slice());
            pairs.position(valueEnd);
        }
        return values;
    }
}
