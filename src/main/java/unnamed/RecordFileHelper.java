package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/** The real-time recording's PCM file: closing its stream, and finding the finished file. */
public final class RecordFileHelper {
    private RecordFileHelper() {
    }

    /** Flushes and closes the stream; a failure is only printed, a null stream is skipped. */
    public static void release(OutputStream stream) {
        if (stream == null) return;
        try {
            stream.flush();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The path of dir/name when that PCM file holds data; otherwise an IOException. */
    public static String resolvePcmPath(String dir, String name) throws IOException {
        File file = new File(dir, name);
        if (!file.isFile() || file.length() == 0) {
            throw new IOException("no recorded PCM: " + file.getPath());
        }
        return file.getPath();
    }
}
