/*
 * Receives an audio cut's outcome: an error code and message, a file list, a result path, or a
 * plain failure.
 */
package unnamed;

import java.util.ArrayList;

public interface AudioCutCallback {
    void onError(int errorCode, String errorMsg);

    void onList(ArrayList fileList);

    void onResult(String audioPath);

    void onFail();
}
