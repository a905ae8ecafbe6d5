/*
 * Callback for a task that reports completion, text messages and integer progress.
 */
package unnamed;

public interface TaskCallback {

    void onFinish();

    void onMessage(String message);

    void onProgress(int progress);
}
