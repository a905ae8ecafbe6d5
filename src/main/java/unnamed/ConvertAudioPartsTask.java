package unnamed;

import android.os.AsyncTask;

import java.io.File;

/**
 * For a file whose name ffmpeg can't take: moves it into the edit temp directory under a
 * timestamp name (keeping .mp3, else .wav), then cuts the first part of the two-part cut from it.
 */
public final class ConvertAudioPartsTask extends AsyncTask<Void, Void, String> {
    public final AudioCutTask task;
    public final String path;
    public final long part1Length;

    public ConvertAudioPartsTask(AudioCutTask task, String path, long part1Length) {
        this.task = task;
        this.path = path;
        this.part1Length = part1Length;
    }

    @Override
    public final String doInBackground(Void[] voids) {
        String extension = AudioPathUtils.getFileExtension(path).contains("mp3") ? ".mp3" : ".wav";
        task.sourcePath = AudioPathUtils.getEditTempDir() + System.currentTimeMillis() + extension;
        AudioPathUtils.moveFile(new File(path), new File(task.sourcePath));
        return task.sourcePath;
    }

    @Override
    public final void onPostExecute(String sourcePath) {
        super.onPostExecute(sourcePath);
        task.cutSegment(2, task.sourcePath, 0L, task.part1Path, part1Length);
    }
}
