/*
 * Holds one RecordNotificationHelper, built when the class first loads, whose app field gets
 * whatever BaseApp.getInstance() returns at that moment.
 */
package unnamed;

import com.briretra.audiorecord.base.app.BaseApp;

public abstract class RecordNotificationHelperHolder {

    public static final RecordNotificationHelper helper;

    static {
        RecordNotificationHelper notificationHelper = new RecordNotificationHelper();
        notificationHelper.app = BaseApp.getInstance();
        helper = notificationHelper;
    }
}
