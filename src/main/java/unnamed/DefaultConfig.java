/*
 * Holds one shared AudioMixTask, built once at class load with action 1003.
 */
package unnamed;

public abstract class DefaultConfig {
    public static final AudioMixTask DEFAULT_CONFIG;

    static {
        AudioMixTask audioMixTask = new AudioMixTask();
        audioMixTask.action = 1003;
        DEFAULT_CONFIG = audioMixTask;
    }
}
