/*
 * Callback interface with completion, success and error notifications, none of which carries data.
 */
package unnamed;

public interface StatusListener {
    void onComplete();

    void onSuccess();

    void onError();
}
