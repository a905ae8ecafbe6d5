package unnamed;

import com.briretra.audiorecord.base.app.BaseApp;

public abstract class AppHelperHolder {

    public static final NotificationHelper2 helper;

    static {
        NotificationHelper2 notificationHelper = new NotificationHelper2();
        notificationHelper.app = BaseApp.getInstance();
        helper = notificationHelper;
    }
}
