/*
 * A callback that receives one String message.
 */
package unnamed;

public interface MessageListener {
    void onMessage(String msg);
}
