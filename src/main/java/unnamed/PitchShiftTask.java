/*
 * Shifts the pitch of the audio file at inputPath into outputPath on a background thread. It then
 * reports on the main thread through the callback: outputPath when the result code is 0, and the
 * library's error string otherwise.
 */
package unnamed;

import android.os.AsyncTask;

import com.hugh.sound.SoundTouch;

public final class PitchShiftTask extends AsyncTask {
    // 1 raises the pitch, any other value lowers it
    public final int pitchMode;
    public final String inputPath;
    public final String outputPath;
    
    public final ActionDispatcher3 callback;

    public PitchShiftTask(int pitchMode, String inputPath, String outputPath, ActionDispatcher3 callback) {
        this.pitchMode = pitchMode;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] args) {
        Void[] voids = (Void[]) args;
        SoundTouch touch;
        touch = new SoundTouch();
        // The shift is ten semitones either way, and the int result of processFile becomes the
        // argument to onPostExecute.
        if (pitchMode == 1) {
            touch.setPitchSemiTones(10.0f);
        } else {
            touch.setPitchSemiTones(-10.0f);
        }
        return touch.processFile(inputPath, outputPath);
    }

    @Override
    public final void onPostExecute(Object args) {
        int result = ((Integer) args).intValue();
        ActionDispatcher3 callback;
        super.onPostExecute(Integer.valueOf(result));
        callback = this.callback;
        if (result == 0) {
            callback.onComplete(outputPath);
        } else {
            callback.showMessage(SoundTouch.getErrorString());
        }
    }
}
