package unnamed;

import android.os.AsyncTask;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * For a source whose file name ffmpeg can't take: copies it into the edit temp directory under a
 * timestamp name (same extension) off the main thread, then runs the job on the copy. Mode 4:
 * the format conversion of a MultiTaskCallback into target; mode 5: the sound track of a video
 * into target. A failed copy is reported to the job's listener.
 */
public final class ConvertTask extends AsyncTask<Void, Void, String> {
    public final int mode;
    public final Object owner;
    public final String source;
    public final String target;

    public ConvertTask(MultiTaskCallback owner, String source, String target, int mode, boolean unused) {
        this.mode = mode;
        this.owner = owner;
        this.source = source;
        this.target = target;
    }

    public ConvertTask(int mode, String source, String target, RxFFmpegInvoke.IFFmpegListener listener) {
        this.mode = mode;
        this.owner = listener;
        this.source = source;
        this.target = target;
    }

    @Override
    protected String doInBackground(Void... voids) {
        File copy = new File(FileUtils2.getEditTempDir(), System.currentTimeMillis() + "." + FileUtils2.getFileExtension(source));
        try {
            Files.copy(new File(source).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String copy) {
        if (mode == 4) {
            MultiTaskCallback callback = (MultiTaskCallback) owner;
            if (copy != null) {
                callback.convertAudio(copy, target);
            } else if (callback.first != null) {
                ((ProgressCallback2) callback.first).onStart();
            }
            return;
        }
        RxFFmpegInvoke.IFFmpegListener listener = (RxFFmpegInvoke.IFFmpegListener) owner;
        if (copy != null) {
            AudioConverter2.extractAudio(copy, target, listener);
        } else {
            listener.onError("copy failed: " + source);
        }
    }
}
