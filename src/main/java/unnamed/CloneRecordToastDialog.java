/*
 * A dialog whose content is inflated from a layout with one retry text view, wired to a
 * CloneRetryListener that holds this dialog. Its show and dismiss hooks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;

public final class CloneRecordToastDialog extends BaseDialog {
    @Override
    public final View getContentViewCus(Activity context) {
        LayoutInflater inflater = context.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_clone_record_toast,null);
        TextView retryView = view.findViewById(R.id.clone_retry);
        // The listener gets this dialog instance, so the retry handler can reach back to it.
        retryView.setOnClickListener(new CloneRetryListener(this));
        return view;
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
    }
}
