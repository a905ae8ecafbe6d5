/*
 * ContentObserver that keeps the base behaviour and adds a default state constant of zero.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsContentObserver extends ContentObserver {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public SettingsContentObserver(Handler handler) {
        super(handler);
    }
}
