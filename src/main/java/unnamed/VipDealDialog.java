/*
 * Dialog that inflates the VIP deal layout, fills in its message text and closes when the close
 * image is tapped. vipContent is final and true, so the message always comes from
 * dialog_deal_content2. The show and dismiss hooks are empty.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;

public final class VipDealDialog extends BaseDialog implements View.OnClickListener {

    public TextView dialogSureButton;

    public final boolean vipContent = true;

    @Override
    public final View getContentViewCus(Activity activity) {
        View mDialogView = activity.getLayoutInflater().inflate(R.layout.dialog_vip_deal_layout, null);
        dialogSureButton = mDialogView.findViewById(R.id.mDialogSure);
        ImageView dialogCloseImage = mDialogView.findViewById(R.id.mDialogClose);
        TextView dialogContentTextView = mDialogView.findViewById(R.id.mDialogContent);
        if (vipContent) {
            dialogContentTextView.setText(activity.getString(R.string.dialog_deal_content2));
        } else {
            dialogContentTextView.setText(activity.getString(R.string.dialog_deal_content1));
        }

        // Only the close image gets this listener, so onClick receives only that view from this
        // dialog.
        dialogCloseImage.setOnClickListener(this);
        return mDialogView;
    }

    @Override
    public final void onShowListener() {

    }

    @Override
    public final void onDissMissListener() {

    }

    @Override
    public void onClick(View v) {
        // Dismisses only when MiscUtils3.allowClickNonNull returns false and the tapped view is
        // the close image.
        if (!MiscUtils3.allowClickNonNull(v) && v.getId() == R.id.mDialogClose) {
            dismiss();
        }
    }
}
