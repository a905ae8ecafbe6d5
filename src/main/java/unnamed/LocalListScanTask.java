/*
 * Scans a folder off the main thread with CompareListUtils. Back on the main thread, it either
 * stores the list it found in the shared config or passes the list and the listener to an
 * AudioLoadTask.
 */
package unnamed;

import android.os.AsyncTask;

import com.briretra.audiorecord.utils.CompareListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LocalListScanTask extends AsyncTask<Void, Void, List<?>> {

    public final File file;
    public final boolean storeResult;
    public final CompletionCallback listener;

    public LocalListScanTask(RecordModel handler,
                         File root_path,
                         boolean storeResult,
                         CompletionCallback listener) {
        this.file = root_path;
        this.storeResult = storeResult;
        this.listener = listener;
    }

    @Override
    public final List<?> doInBackground(Void[] voids) {
        return CompareListUtils.getInstance().scanFiles(file);
    }

    @Override
    public final void onPostExecute(List<?> result) {
        List list = result;
        super.onPostExecute(list);
        // When storeResult is true, the listener is not called, and the list replaces scannedFiles
        // in AppConfigHolder.defaultConfig.
        if (storeResult) {
            AppConfigHolder.defaultConfig.scannedFiles = list;
        } else {
            new ArrayList<>();
            AudioLoadTask audioLoadTask =
                    new AudioLoadTask(4, list, listener);
            audioLoadTask.execute();
        }
    }

}
