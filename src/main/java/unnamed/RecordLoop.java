package unnamed;

import com.briretra.audiorecord.bean.AudioMsg;
import com.briretra.audiorecord.utils.AudioEncodeUtil;
import com.briretra.audiorecord.widget.AudioWaveCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writer thread of AudioWaveCanvas: takes the PCM chunks that WaveDrawTask queues in amplitudesB
 * and appends them to the canvas's outputPath (when none is set, to a new take in the edit folder),
 * until recording ends and the queue is empty. A take ends as a mono 16-bit WAV at the canvas's
 * rate, handed to the editors' replace tools as the "audio_action_record" AudioMsg, unless the
 * recording was abandoned (clear).
 */
public final class RecordLoop implements Runnable {
    public final AudioWaveCanvas canvas;

    public RecordLoop(AudioWaveCanvas canvas) {
        this.canvas = canvas;
    }

    @Override
    public void run() {
        FileOutputStream out = null;
        boolean take = canvas.outputPath == null;
        String path = take ? AudioPathUtils.getEditTempDir() + "replace_record.pcm" : canvas.outputPath;
        try {
            out = new FileOutputStream(path, !take);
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
                out.write(chunk);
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
        if (take && !canvas.clear && new File(path).length() > 0) {
            String wav = path.replace(".pcm", ".wav");
            if (AudioEncodeUtil.convertPcm2Wav(path, wav, canvas.sampleRate, 1, 16)) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new AudioMsg("audio_action_record", wav, "录音完成"));
            }
        }
    }
}
