/*
 * Async task that moves an input audio file into the edit temp directory under a timestamped name,
 * then starts a cut on the moved file. doInBackground picks the new name, stores it in the shared
 * AudioCutTask's sourcePath and moves the file there. onPostExecute runs on the main thread after
 * that and reads the same sourcePath, so the cut always works on the moved copy, writing to the
 * AudioCutTask's outputPath.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;

public final class ConvertAudioTask extends AsyncTask<Void, Void, String> {
    public final AudioCutTask activity$delegate;
    public final long endTime;
    public final String path;
    public final long startTime;

    /**
     * Parameters arrive as end, then start. Swapping them would make the length passed to
     * cutSegment negative.
     */
    public ConvertAudioTask(AudioCutTask audioCutTask, String inputPath, long cutEnd, long cutStart) {
        this.path = inputPath;
        this.endTime = cutEnd;
        this.startTime = cutStart;
        this.activity$delegate = audioCutTask;
    }

    @Override
    public final String doInBackground(Void[] voidArr) {
        AudioCutTask audioCutTask;
        String inputPath = this.path;
        // Any extension containing "mp3" keeps an .mp3 name. Every other format, whatever its real
        // type, is renamed with a .wav suffix.
        boolean isMp3 = AudioPathUtils.getFileExtension(inputPath).contains("mp3");
        AudioCutTask cutTask = this.activity$delegate;
        if (isMp3) {
            StringBuilder append = new StringBuilder().append(AudioPathUtils.getEditTempDir());
            long currentTimeMillis = System.currentTimeMillis();
            audioCutTask = cutTask;
            // The current time in milliseconds makes each temp name distinct per call, for example
            // the temp dir followed by 12345 and ".mp3".
            audioCutTask.sourcePath = append.append(currentTimeMillis).append(".mp3").toString();
            AudioPathUtils.moveFile(new File(inputPath), new File(cutTask.sourcePath));
        } else {
            audioCutTask = cutTask;
            StringBuilder append = new StringBuilder().append(AudioPathUtils.getEditTempDir());
            long currentTimeMillis = System.currentTimeMillis();
            audioCutTask.sourcePath = append.append(currentTimeMillis).append(".wav").toString();
            AudioPathUtils.moveFile(new File(inputPath), new File(cutTask.sourcePath));
        }
        return audioCutTask.sourcePath;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        long cutEnd = this.endTime;
        long cutStart = this.startTime;
        AudioCutTask audioCutTask = this.activity$delegate;
        // Cutting starts at offset 0 in the stored source path and takes the length end minus
        // start. For example, start 2000 and end 5000 pass a length of 3000.
        audioCutTask.cutSegment(0, audioCutTask.sourcePath, cutStart, audioCutTask.outputPath, cutEnd - cutStart);
    }
}
