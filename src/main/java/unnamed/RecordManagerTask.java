package unnamed;

import android.os.AsyncTask;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.utils.TextUtil;

import java.io.File;

/**
 * A recorder check run off the main thread; its result goes to the CompletionCallback on the main
 * thread. Mode 8: whether the recording left unfinished (the stored record path) still has a file
 * with sound in it, so the home screen can offer to continue it.
 */
public final class RecordManagerTask extends AsyncTask<Void, Void, Boolean> {
    public final RecordManager recordManager;
    public final CompletionCallback callback;
    public final int mode;

    public RecordManagerTask(RecordManager recordManager, CompletionCallback callback, int mode) {
        this.recordManager = recordManager;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        String path = AppConfig.getRecordPath();
        if (TextUtil.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }

    @Override
    protected void onPostExecute(Boolean exists) {
        callback.onComplete(exists);
    }
}
