package unnamed;

import android.os.AsyncTask;

import com.briretra.audiorecord.utils.FileManager;

import java.util.List;

/**
 * Lists the images of one folder (newest first) off the main thread for the teleprompter's image
 * picker and hands them to the callback's onComplete.
 */
public final class DirImagesTask extends AsyncTask<Object, Object, List> {
    public final String dir;
    public final ActionDispatcher3 callback;

    public DirImagesTask(String dir, ActionDispatcher3 callback) {
        this.dir = dir;
        this.callback = callback;
    }

    @Override
    public List doInBackground(Object... params) {
        return FileManager.getInstance().getImgListByDir(dir);
    }

    @Override
    public void onPostExecute(List images) {
        callback.onComplete(images);
    }
}
