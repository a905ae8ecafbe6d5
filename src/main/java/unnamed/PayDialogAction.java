/*
 * Handles a result for the pay screen, with type choosing the branch: 0 shows a failure toast for
 * the defrost info and closes the screen, 1 shows a pay dialog built from the loaded info, and any
 * other type shows an order load failure and ends with a failed pay result. Each branch returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;


import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.pay.DefrostPayInfo;
import com.briretra.audiorecord.mvp.ui.activity.AppPayActivity;
import com.briretra.audiorecord.utils.ToastUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class PayDialogAction implements Invokable {
    public final int type;
    public final AppPayActivity activity;

    public PayDialogAction(AppPayActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value) {

        int type = this.type;
        Unit result = Unit.INSTANCE;
        AppPayActivity payActivity = this.activity;
        switch (type) {
            case 0: {
                String it = (String) value;
                int code = AppPayActivity.DEFAULT_CODE;
                ToastUtil.showString("获取音频解冻信息失败");
                payActivity.finish();
                return result;
            }
            case 1: {
                // value must be a DefrostPayInfo here and a String in the other branches, or the
                // cast throws.
                DefrostPayInfo it1 = (DefrostPayInfo) value;
                int code = AppPayActivity.DEFAULT_CODE;
                Reference<AppPayActivity> reference = new WeakReference<>(payActivity);

                DefrostPayDialog dialog = new DefrostPayDialog();
                dialog.selectedPayType = "";
                dialog.defrostPayInfo = it1;
                dialog.initDialog(reference.get());
                // The dialog is stored on the activity before show, and its listener is attached
                // afterwards by reading that field back.
                payActivity.payListener = dialog;
                dialog.show();
                DefrostPayDialog current = payActivity.payListener;
                if (current != null) {
                    current.listener = new DefrostPayDialogListener(payActivity);
                }

                return result;
            }
            default: {
                String it = (String) value;
                int code = AppPayActivity.DEFAULT_CODE;
                ToastUtil.showString(payActivity.getString(R.string.toast_order_load_fail));
                payActivity.dismissDialog();
                payActivity.showPayResultAndFinish(false);
                return result;
            }
        }
    }
}
