package unnamed;

import android.util.Log;

/**
 * The upload statistics: each response of an upload request is written to the log with its
 * bucket token, so a slow or failing upload can be traced. Nothing is sent anywhere.
 */
public final class UploadRecorder {
    private UploadRecorder() {
    }

    public static void record(DownloadRequest2 request, UploadRecord record) {
        if (Log.isLoggable("UploadRecorder", Log.DEBUG)) {
            Log.d("UploadRecorder", (request == null ? "" : request.payload) + " " + record.getDescription());
        }
    }
}
