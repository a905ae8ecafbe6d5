/*
 * Result callbacks for a text-to-speech job: success carries a name, and error carries nothing.
 */
package unnamed;

public interface TtsResultCallback {
    void onSuccess(String name);

    void onError();
}
