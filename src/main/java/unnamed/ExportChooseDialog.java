/*
 * Dialog that offers the choice of unlocking an export by reward video or by VIP.
 * getContentViewCus inflates the layout, wires all three buttons to this object and applies the
 * title. onClick routes each button to the optional listener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import unnamed.VipClickListener;

public final class ExportChooseDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Must be set before the view is built, because getContentViewCus calls title.length() on it.
     */
    public String title;
    /**
     * Optional; clicks still dismiss or do nothing when it is null.
     */
    public VipClickListener listener;




    @Override
    public final void onShowListener() {

    }

    @Override
    public final void onDissMissListener() {

    }





    @Override
    public void onClick(View view) {
        // The click is handled only when MiscUtils3.allowClickNonNull returns false.
        if (!MiscUtils3.allowClickNonNull(view)) {
            switch (view.getId()) {
                // The reward-video choice notifies the listener and then closes the dialog.
                case R.id.mDialogRewardVideo:
                    if (listener != null) {
                        listener.onRewardVideoClick();
                    }
                    dismiss();
                    break;

                // The VIP choice notifies the listener but leaves the dialog open.
                case R.id.mDialogVip:
                    if (listener != null) {
                        listener.onVipClick();
                    }
                    break;

                case R.id.mDialogClose:
                    dismiss();
                    break;
            }
        }

    }

    @Override
    public final View getContentViewCus(Activity activity) {
        // getClass() serves as a null check on the activity.
        activity.getClass();
        View v = activity.getLayoutInflater().inflate(R.layout.dialog_export_choose_layout, null);
        TextView mDialogRewardVideo = v.findViewById(R.id.mDialogRewardVideo);
        TextView mDialogVip = v.findViewById(R.id.mDialogVip);
        ImageView mDialogClose = v.findViewById(R.id.mDialogClose);
        TextView mDialogTitle = v.findViewById(R.id.mDialogTitle);
        mDialogRewardVideo.setOnClickListener(this);
        mDialogVip.setOnClickListener(this);
        mDialogClose.setOnClickListener(this);
        {
            // An empty title keeps the text the layout already has.
            if (title.length() > 0) {
                mDialogTitle.setText(title);
            }

        }

        return v;
    }
}
