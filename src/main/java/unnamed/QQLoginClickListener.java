package unnamed;

import android.view.View;

import com.briretra.audiorecord.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

/** The QQ button of the one-tap login page: the login screen logs in with QQ (event 57). */
public final class QQLoginClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EventBus.getDefault().post(new EventMessage(57));
    }
}
