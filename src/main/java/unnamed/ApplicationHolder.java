package unnamed;

import android.app.Application;

/**
 * Holds the application for code that has no context of its own; nothing is sent or read through
 * it while application is unset.
 */
public final class ApplicationHolder {
    public static final ApplicationHolder HolderInstance = new ApplicationHolder();
    public Application application;
}
