/*
 * Moves the file at sourcePath into a fixed-name temp file in the background, then passes that
 * file's absolute path on the main thread. Mode 0 uses frame_temp_file.wav in the edit temp
 * directory and then generates a waveform through DeviceHelper.stateCache. Every other mode uses
 * volume_temp_file.wav in the denoise directory and then calls changeVolume on
 * AppRuntime.callbackHandler, passing name and destPath along.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;

public final class TempFileTask extends AsyncTask<Void,Void,String> {
    public final String sourcePath;
    public final int mode;
    public final String name;
    public final String destPath;

    public TempFileTask(String sourcePath, String name, String destPath, int mode) {
        this.mode = mode;
        this.sourcePath = sourcePath;
        this.name = name;
        this.destPath = destPath;
    }

    @Override
    public final String doInBackground(Void... voids) {
        switch (mode){
            default: {
                // The fixed name means every run of this mode targets the same path.
                File eFile = new File(FileUtils.getDenoiseDir(), "volume_temp_file.wav");
                FileUtils.moveFile(new File(sourcePath), eFile);
                return eFile.getAbsolutePath();
            }
            case 0: {
                File eFile = new File(FileUtils.getEditTempDir(), "frame_temp_file.wav");
                FileUtils.moveFile(new File(sourcePath), eFile);
                return eFile.getAbsolutePath();
            }
        }
    }

    @Override
    public final void onPostExecute(String dirPath) {
        switch (mode){
            default:
                super.onPostExecute(dirPath);
                AppRuntime.callbackHandler.changeVolume(dirPath,name,destPath);
                return;
            case 0:
                super.onPostExecute(dirPath);
                DeviceHelper.stateCache.generateWaveformFromSource(name,dirPath,destPath);
                return;
        }
    }

}
