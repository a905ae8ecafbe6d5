/*
 * Scans a directory on a background thread through CompareListUtils, then back on the main thread
 * either stores the resulting list in the shared default config or passes it to a new
 * DispatchTask.
 */
package unnamed;

import android.os.AsyncTask;

import com.briretra.audiorecord.utils.CompareListUtils;

import java.io.File;
import java.util.List;

public final class ScanFilesTask extends AsyncTask<Void, Void, List> {
    public final File file;
    public final boolean cacheResult;

    public ScanFilesTask(RecordModel model, File file, boolean cacheResult) {
        this.file = file;
        this.cacheResult = cacheResult;
    }

    @Override
    protected final List doInBackground(Void[] params) {
        // Runs off the main thread, so the file scan does not block the UI.
        return CompareListUtils.getInstance().scanFiles(this.file);
    }

    @Override
    protected final void onPostExecute(List list) {
        super.onPostExecute(list);
        // Either keep the scan result or hand it on for further processing
        if (this.cacheResult) {
            // Writes to the static default config, so whatever reads scannedFiles sees the latest
            // finished scan.
            AppConfigHolder.defaultConfig.scannedFiles = list;
        } else {
            // A new task each time, because an AsyncTask instance can execute only once.
            new DispatchTask(list, 10).execute(new Void[0]);
        }
    }
}
