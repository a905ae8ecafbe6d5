package unnamed;

import android.view.View;

import com.briretra.audiorecord.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

/** The WeChat button of the one-tap login page: the login screen logs in with WeChat (event 58). */
public final class WXLoginClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new EventMessage(58));
    }
}
