/*
 * Runnable whose taskId selects one startup or screen step: posting event 111 on the default
 * EventBus, or marking the app config as a first launch. Other ids set the audio editor SDK's API
 * key, post an event that turns volume recording off, or call a method of the ad SDK.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.ui.activity.CoinExpendDialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.PrivateRecordActivity;
import com.briretra.audiorecord.utils.LogUtil;

public final class StartupTask implements Runnable {
    public final int taskId;

    public StartupTask(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Dispatches by taskId; every id outside 0 to 9, negative ones included, runs the default
     * branch. (Id 4, the network kit's request-manager start, is left out: StartupTaskLibraryTask.)
     */
    @Override // java.lang.Runnable
    public final void run() {
        switch (taskId) {
            case 0:
                int defaultType = CoinExpendDialogActivity.defaultType;
                MiscUtils3.postEvent(111, EventBus.getDefault());
                return;
            case 1:
                AppConfigHolder.defaultConfig.isFirstLaunch = true;
                return;
            case 2:
                boolean initialized = MyApplication.initialized;
                try {
                    // The call sits in a try, so a failure during SDK setup is printed and
                    // swallowed instead of stopping startup.
                    HAEApplication.getInstance().setApiKey("YOUR_HAE_API_KEY");
                    LogUtil.e("华为SDK初始化");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                int defaultFlag = PrivateRecordActivity.DEFAULT_FLAG;
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                // Event 91 with volume recording off is posted only when none of the four
                // private-record start/stop add/reduce settings is on.
                if (AppConfig.isPrivateRecordStartAdd() || AppConfig.isPrivateRecordStartReduce() || AppConfig.isPrivateRecordStopAdd() || AppConfig.isPrivateRecordStopReduce()) {
                    return;
                }
                EventMessage eventMessage = new EventMessage(91);
                eventMessage.setOpenVolumeRecord(false);
                EventBus.getDefault().post(eventMessage);
                return;
            case 5:
                com.hihonor.adsdk.common.c.b.d();
                return;
            case 6:
                com.hihonor.adsdk.common.c.b.b();
                return;
            case 7:
                com.hihonor.adsdk.base.init.f.b();
                return;
            case 8:
                com.hihonor.adsdk.common.d.k.a();
                return;
            default:
                com.hihonor.adsdk.base.q.s.a();
                return;
        }
    }
}
