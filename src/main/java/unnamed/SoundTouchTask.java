/*
 * Background task that rewrites inputPath into outputPath at the given speed with SoundTouch, then
 * reports on the UI thread: a 0 return from processFile calls onComplete with the output path, and
 * any other code shows SoundTouch's error string.
 */
package unnamed;

import android.os.AsyncTask;

import com.hugh.sound.SoundTouch;

public final class SoundTouchTask extends AsyncTask<Void, Void, Integer> {

    public final float speed;
    public final String inputPath;
    public final String outputPath;

    public final ActionDispatcher2 callback;
    public SoundTouchTask(float speed, String inputPath, String outputPath, ActionDispatcher2 callback) {
        this.speed = speed;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.callback = callback;
    }

    @Override
    public final Integer doInBackground(Void... voids) {
        SoundTouch touch = new SoundTouch();
        touch.setSpeed(speed);
        // Runs off the main thread; the int status is boxed and handed to onPostExecute.
        return touch.processFile(inputPath,outputPath);
    }

    @Override
    public final void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        if (integer == 0) {
            callback.onComplete(this.outputPath);
        } else {
            callback.showMessage(SoundTouch.getErrorString());
        }
    }
}
