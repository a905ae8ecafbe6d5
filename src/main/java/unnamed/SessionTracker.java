/*
 * Counts visible activities to log session start and end through the static logger. The first
 * foreground call outside a configuration change uploads a session-start event and sends message
 * 124 to a handler created on first use. Each background call lowers the count and uploads a
 * session end. Nothing is counted while logger is null.
 */
package unnamed;

import android.app.Activity;

public final class SessionTracker {
    public static ActionDispatcher logger;
    public TaskHandler handler;
    public int activityCount;
    public boolean sessionStarted;

    public final void onActivityStateChanged(Activity activity, boolean foreground, boolean configChange) {
        if (logger != null) {
            if (foreground) {
                int i = this.activityCount;
                this.activityCount = i + 1;
                // The count rises even on configuration changes, so e.g. a foreground call from
                // zero during a rotation adds one without sending a start event.
                if (i == 0 && !configChange) {
                    BaseInfoEvent event = new BaseInfoEvent("session", "session start", (byte) 4, null, null);
                    logger.uploadInfo(event);
                    if (this.handler == null) {
                        // Built once, from the first activity seen.
                        this.handler = new TaskHandler(activity);
                    }
                    this.handler.sendEmptyMessage(124);
                    return;
                }
                return;
            }
            this.activityCount--;
            // A session-end event is sent only when the count reaches zero.
            if (this.activityCount != 0) {
                return;
            }
            BaseInfoEvent sessionEndEvent = new BaseInfoEvent("session", "session end", (byte) 4, null, null);
            logger.uploadInfo(sessionEndEvent);
        }
    }
}
