package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The app's folders (from AudioPathUtils) plus reading files and streams into byte buffers for image
 * decoding.
 */
public abstract class FileUtils extends AudioPathUtils {
    public static final Logger logger = LoggerFactory.getLogger("Files");

    /** A reusable temp array for buffer reads, shared by the image parsers. */
    public static final AtomicReference bufferRef = new AtomicReference();
    public static final AtomicReference reference = bufferRef;

    public static boolean isValidFile(String path) {
        File file = new File(path);
        return file.exists() && file.isFile();
    }

    /** The whole file mapped read-only into memory. */
    public static ByteBuffer readByteBuffer(File file) throws IOException {
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            long length = file.length();
            if (length > Integer.MAX_VALUE) {
                throw new IOException("File too large to map into memory");
            }
            if (length == 0) {
                throw new IOException("File unsuitable for memory mapping");
            }
            raf = new RandomAccessFile(file, "r");
            channel = raf.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, length).load();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The rest of the stream in a direct buffer, positioned at 0. */
    public static ByteBuffer toByteBuffer(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(16384);
        byte[] buffer = (byte[]) bufferRef.getAndSet(null);
        if (buffer == null) {
            buffer = new byte[16384];
        }
        int n;
        while ((n = stream.read(buffer)) >= 0) {
            out.write(buffer, 0, n);
        }
        bufferRef.set(buffer);
        byte[] bytes = out.toByteArray();
        ByteBuffer result = ByteBuffer.allocateDirect(bytes.length);
        result.put(bytes);
        result.position(0);
        return result;
    }
}
