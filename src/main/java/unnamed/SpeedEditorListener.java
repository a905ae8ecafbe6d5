/*
 * Receives start, integer progress and stop notifications for a speed edit.
 */
package unnamed;

public interface SpeedEditorListener {
    void onProgress(int i);

    void onStart();

    void onStop();
}
