/*
 * Click handler on a LoadStatusLayout that opens ContainerActivity with code 6 and then reports
 * the click, labeled by the user's login and VIP state.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.mvp.ui.activity.ContainerActivity;
import com.briretra.audiorecord.widget.LoadStatusLayout;

public final class RecordButtonClickListener implements View.OnClickListener {
    public final LoadStatusLayout layout;

    public RecordButtonClickListener(LoadStatusLayout loadStatusLayout) {
        this.layout = loadStatusLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        LoadStatusLayout loadStatusLayout = this.layout;
        // Navigation starts before any reporting, so the screen opens even when no user is logged
        // in.
        ContainerActivity.start(loadStatusLayout.context, 6);
        Context context = loadStatusLayout.context;
        AppConfig config = AppConfigHolder.defaultConfig;
        // There are three labels under "2021_main_home": logged-in VIP, logged-in non-VIP and not
        // logged in; isVip is read only for logged-in users.
        if (AppConfig.isUserLoggedIn()) {
            if (config.isVip()) {
                NetworkUtils.sendEventWithType(context, "2021_main_home", "VIP_\u73b0\u573a\u5f55\u97f3");
            } else {
                NetworkUtils.sendEventWithType(context, "2021_main_home", "\u666e\u901a\u7528\u6237_\u73b0\u573a\u5f55\u97f3");
            }
        } else {
            NetworkUtils.sendEventWithType(context, "2021_main_home", "\u672a\u767b\u5f55_\u73b0\u573a\u5f55\u97f3");
        }
        // This second event is sent on every click, whatever the login state.
        NetworkUtils.sendEvent("ld_home_record");
    }
}
