// Stand-in for the audio-editor SDK's analytics reporter (Huawei analytics is not available here):
// events are written to the debug log on a worker thread and sent nowhere.
package com.huawei.hms.audioeditor.sdk.hianalytics;

import com.huawei.hms.audioeditor.sdk.hianalytics.event.BaseInfoGatherEvent;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HianalyticsLogProvider {
    private static final HianalyticsLogProvider INSTANCE = new HianalyticsLogProvider();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private HianalyticsLogProvider() {
    }

    public static HianalyticsLogProvider getInstance() {
        return INSTANCE;
    }

    public void postEvent(BaseInfoGatherEvent event) {
        executor.execute(() -> a(this, event));
    }

    /** Writes one event to the log. */
    public static void a(HianalyticsLogProvider provider, BaseInfoGatherEvent event) {
        SmartLog.d("HianalyticsLogProvider", event.getModule() + " " + event.getApiName() + " "
                + event.getStatusCode() + " " + event.getCustomizedData());
    }
}
