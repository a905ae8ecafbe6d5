package unnamed;

import android.media.AudioRecord;
import android.os.HandlerThread;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Encodes the PCM chunks a recorder queues in pendingBuffers to MP3 (LameUtil, set up by the
 * recorder) and appends them to the output file. The recorder's position notifications drive
 * the encoding; message 1 or 2 on handler drains the queue, flushes and closes the file.
 */
public final class Mp3EncodeThread extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {
    public MessageHandler handler;
    public final List<AudioFrame> pendingBuffers = Collections.synchronizedList(new ArrayList<>());
    public final FileOutputStream outputStream;
    public final byte[] mp3Buffer;

    public Mp3EncodeThread(File file, int bufferSize) throws FileNotFoundException {
        super("Mp3EncodeThread");
        this.outputStream = new FileOutputStream(file);
        // LAME's worst case: 1.25 bytes a sample plus 7200.
        this.mp3Buffer = new byte[(int) (7200 + bufferSize * 2 * 1.25d)];
    }

    @Override
    public synchronized void start() {
        super.start();
        this.handler = new MessageHandler(this, getLooper(), 1);
    }

    /** Encodes the oldest pending chunk; returns its sample count, 0 when none was queued. */
    public int encodeNextBuffer() {
        if (pendingBuffers.isEmpty()) {
            return 0;
        }
        AudioFrame frame = pendingBuffers.remove(0);
        int encoded = LameUtil.encode(frame.data, frame.data, frame.length, mp3Buffer);
        if (encoded > 0) {
            try {
                outputStream.write(mp3Buffer, 0, encoded);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return frame.length;
    }

    public static void flushAndClose(Mp3EncodeThread thread) {
        int flushed = LameUtil.flush(thread.mp3Buffer);
        try {
            if (flushed > 0) {
                thread.outputStream.write(thread.mp3Buffer, 0, flushed);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                thread.outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            LameUtil.close();
        }
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        encodeNextBuffer();
    }
}
