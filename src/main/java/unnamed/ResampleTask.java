package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Denoise of a file whose name ffmpeg may not take (not a valid FAT name): the file is copied to the
 * edit temp folder under a plain name first, then the resampler works on the copy.
 */
public final class ResampleTask extends AsyncTask<Void, Void, String> {
    public final AudioResampler resampler;
    public final String sourcePath;
    public final String pcmPath;

    public ResampleTask(AudioResampler resampler, String sourcePath, String pcmPath) {
        this.resampler = resampler;
        this.sourcePath = sourcePath;
        this.pcmPath = pcmPath;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String name = new File(sourcePath).getName();
        int dot = name.lastIndexOf('.');
        File copy = new File(AudioPathUtils.getEditTempDir(), "resample_src" + (dot >= 0 ? name.substring(dot) : ""));
        try {
            return AudioPathUtils.copyStream(copy, new FileInputStream(sourcePath)) ? copy.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String copyPath) {
        if (copyPath != null) {
            resampler.resample(copyPath, pcmPath);
        } else if (resampler.callback != null) {
            ((DispatchCallback) resampler.callback).onResampleFailed();
        }
    }
}
