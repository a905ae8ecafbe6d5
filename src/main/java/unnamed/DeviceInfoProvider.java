/*
 * Contract for reading the Android ID, the subscriber ID and whether the app is running in the
 * background.
 */
package unnamed;

public interface DeviceInfoProvider {

    String getAndroidId();

    String getSubscriberId();

    boolean isBackgroundRunning();
}
