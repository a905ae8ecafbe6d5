/*
 * Runs one of three jobs on a MainActivity, chosen by the action code given at construction, so it
 * can be posted as a Runnable. Action 0 asks the presenter's model for the ad sort order. Action 1
 * shows the private guide layout when currentPosition is 1. Any other value starts AppService.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.mvp.presenter.MainPresenter;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.service.AppService;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;

import java.util.HashMap;

public final class MainActivityTask implements Runnable {
    public final int action;
    public final MainActivity activity;

    public MainActivityTask(MainActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int currentAction = this.action;
        MainActivity mainActivity = this.activity;
        switch (currentAction) {
            case 0:
                int i = MainActivity.pendingAction;
                LogUtil.e("广告，sortList.请求广告排序============");
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                // The request parameters are channel, target and current_version, the last one
                // taken from AppVersionHolder.
                HashMap params = MiscUtils.newStringMap("channel", AppConfig.getChannel(mainActivity), "target", "a_lyds");
                params.put("current_version", AppVersionHolder.appVersion);
                MainPresenter mainPresenter = (MainPresenter) mainActivity.getPresenter();
                mainPresenter.getClass();
                LogUtil.e("广告，sortList.loadAdSort===========");
                // With no attached view the request is skipped entirely.
                if (mainPresenter.getView() == null) {
                    LogUtil.e("广告，sortList.getView======null======");
                    return;
                } else {
                    // The result goes to a MainPresenterCallback built with code 1. The
                    // subscription is bound to the view's lifecycle through bindLifecycle and
                    // shows no dialog.
                    mainPresenter.model.subscribeNoDialog(mainPresenter.context, RetrofitProvider.getServiceA().getAdSort(params), new MainPresenterCallback(mainPresenter, 1), ((PromotionView) mainPresenter.getView()).bindLifecycle());
                    return;
                }
            case 1:
                int i2 = MainActivity.pendingAction;
                StringBuilder sb = new StringBuilder("显示，引导页============3，mCurrentPosition=");
                MiscHelpers.logBuilder(mainActivity.currentPosition, sb);
                // Any other position does nothing, and the preference is left untouched.
                if (mainActivity.currentPosition == 1) {
                    LogUtil.e("显示，引导页============4");
                    mainActivity.privateGuideLayout.setVisibility(View.VISIBLE);
                    AppConfig guideConfig = AppConfigHolder.defaultConfig;
                    // The preference is written only after the layout has been made visible.
                    SPUtils.put("private_guide_show", false);
                    return;
                }
                return;
            default:
                int i3 = MainActivity.pendingAction;
                int i4 = AppService.DEFAULT_FLAGS;
                try {
                    Intent intent = new Intent(mainActivity, AppService.class);
                    // From Android O (API 26) on, a service is started through
                    // NotificationChannelFactory.startForegroundService. Older versions use a
                    // plain startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannelFactory.startForegroundService(mainActivity, intent);
                    } else {
                        mainActivity.startService(intent);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
