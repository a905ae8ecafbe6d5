package unnamed;

import com.briretra.audiorecord.widget.AudioWaveCanvas;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writer thread of AudioWaveCanvas: takes the PCM chunks that WaveDrawTask queues in amplitudesB
 * and appends them to the canvas's outputPath (dropped when no path is set), until recording
 * ends and the queue is empty.
 */
public final class RecordLoop implements Runnable {
    public final AudioWaveCanvas canvas;

    public RecordLoop(AudioWaveCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void run() {
        FileOutputStream out = null;
        try {
            if (canvas.outputPath != null) {
                out = new FileOutputStream(canvas.outputPath, true);
            }
            while (true) {
                byte[] chunk = null;
                synchronized (canvas.amplitudesB) {
                    if (!canvas.amplitudesB.isEmpty()) {
                        chunk = (byte[]) canvas.amplitudesB.remove(0);
                    }
                }
                if (chunk == null) {
                    if (!canvas.recording) {
                        break;
                    }
                    Thread.sleep(20);
                    continue;
                }
                canvas.frameCount++;
                if (out != null) {
                    out.write(chunk);
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
