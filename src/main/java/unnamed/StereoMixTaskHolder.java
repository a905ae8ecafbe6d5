/*
 * Shares one StereoMixTask, created at class load with mode 1.
 */
package unnamed;

public abstract class StereoMixTaskHolder {

    public static final StereoMixTask DEFAULT;

    static {
        StereoMixTask task = new StereoMixTask();
        task.mode = 1;
        DEFAULT = task;
    }
}
