/*
 * A callback receiving a string result and, separately, a finish signal.
 */
package unnamed;

public interface ResultListener {

    void onMessage(String result);

    void onFinish();
}
