/*
 * Download lifecycle hooks with empty default bodies, so subclasses override only what they need.
 */
package unnamed;

import java.util.Map;

public abstract class SonicDownloadCallback {

    public void onStart() {
    }

    public void onCompleted() {
    }

    public void onError(int error) {
    }

    public void onData(byte[] bytes, Map fields) {
    }
}
