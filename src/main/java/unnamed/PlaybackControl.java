/*
 * Minimal start and stop contract.
 */
package unnamed;

public interface PlaybackControl {
    void start();
    void stop();
}
