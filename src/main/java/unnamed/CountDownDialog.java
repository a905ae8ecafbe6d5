/*
 * Dialog that counts down from 3 in its count_time text. Showing it resets the count and sends
 * message 1 to timerHandler after 999 ms; the handler's callback is a MessageDispatcher built with
 * this dialog and 6. Dismissing it clears pending messages and, when host is set, calls
 * prepareAndStart with host.target.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.RecordImageActivity;

public final class CountDownDialog extends BaseDialog {
    public int countDown = 3;
    public TextView countText;
    public final Handler timerHandler = new Handler(new MessageDispatcher(this, 6));
    public ActionDispatcher3 host;

    @Override
    public final View getContentViewCus(Activity context) {
        View contentView = context.getLayoutInflater().inflate(R.layout.dialog_count_down_layout, null);
        countText = contentView.findViewById(R.id.count_time);

        return contentView;
    }

    @Override
    public final void onDissMissListener() {
        if (null != timerHandler) {

            // The null token removes every pending message, so no tick reaches a dismissed dialog.
            timerHandler.removeCallbacksAndMessages(null);

        }

        if (null != host) {
            DefaultOptionsHolder.defaultOptions.prepareAndStart((RecordImageActivity) host.target, false, 1, 0);

        }
    }

    @Override
    public final void onShowListener() {
        countDown = 3;
        countText.setText(String.valueOf(3));
        timerHandler.sendEmptyMessageDelayed(1, 999);
    }

}
