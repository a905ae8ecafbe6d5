/*
 * Routes one of two upload results, chosen by kind, back into CloneRecordActivity. Kind 0 takes an
 * Integer progress and forwards it to the activity's upload dialog. Every other kind takes a
 * String, shows a toast and dismisses that dialog, then a second later posts a CallbackDispatcher
 * with code 14.
 */
package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.CloneRecordActivity;
import com.briretra.audiorecord.utils.ToastUtil;

public final class CloneRecordCallback implements Invokable {
    public final CloneRecordActivity activity;
    public final int kind;

    public CloneRecordCallback(int kind, CloneRecordActivity cloneRecordActivity) {
        this.kind = kind;
        this.activity = cloneRecordActivity;
    }

    @Override
    public final Object invoke(Object result) {
        switch (kind) {
            case 0:
                // The cast means kind 0 must receive an Integer; when no dialog exists the update
                // is simply dropped.
                int progress = ((Integer) result).intValue();
                CloneRecordActivity cloneRecordActivity = activity;
                CancellableProgressDialog progressDialog = cloneRecordActivity.uploadDialog;
                if (progressDialog != null) {
                    progressDialog.setProgress(progress);
                }
                break;
            default:
                String path = (String) result;
                CloneRecordActivity recordActivity = activity;
                int i = CloneRecordActivity.DEFAULT_FLAG;
                ToastUtil.showString("上传完成");
                BaseDialog baseDialog = recordActivity.uploadDialog;
                if (baseDialog != null) {
                    baseDialog.dismiss();
                }
                // The dispatcher runs 1000 ms after the dismissal, queued on the content layout's
                // view.
                recordActivity.getBinding().contentLayout.postDelayed(new CallbackDispatcher(activity, 14), 1000L);
        }
        return Unit.INSTANCE;
    }
}
