/*
 * Builds the content view for the clone delete dialog from dialog_clone_del; the show and dismiss
 * hooks are empty.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;

public final class CloneDeleteDialog extends BaseDialog {

    public TextView deleteView;

    @Override
    public final void onDissMissListener() {
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final View getContentViewCus(Activity activity) {
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_clone_del, null);
        // deleteView is kept in a public field and is given no listener here.
        this.deleteView = (TextView) inflate.findViewById(R.id.dialog_delete_tv);
        ((TextView) inflate.findViewById(R.id.dialog_cancel_tv)).setOnClickListener(new CloneDeleteCancelListener(this));
        return inflate;
    }
}
