/*
 * Callbacks a conversion reports through: start, integer progress, text messages and cancellation.
 */
package unnamed;

public interface ConvertProgressCallback {
    void onMessage(String str);

    void onProgress(int progress);

    void onConvertCanceled();

    void onStart();
}
