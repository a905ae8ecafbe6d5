/*
 * Passes a DownloadBuilder and the stored NotificationHelper to one of two static methods on
 * NotificationHelper and returns its result; type 0 selects a, and any other type selects d.
 */
package unnamed;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.ui.NotificationHelper;

public final class NotificationDownloadAction implements Invokable {
    public final int type;
    public final NotificationHelper helper;

    public NotificationDownloadAction(NotificationHelper notificationHelper, int i) {
        this.type = i;
        this.helper = notificationHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        NotificationHelper notificationHelper = this.helper;
        // The cast happens before the switch, so an argument that is not a DownloadBuilder fails
        // for either type.
        DownloadBuilder downloadBuilder = (DownloadBuilder) obj;
        switch (i) {
            case 0:
                return NotificationHelper.a(notificationHelper, downloadBuilder);
            default:
                return NotificationHelper.d(notificationHelper, downloadBuilder);
        }
    }
}
