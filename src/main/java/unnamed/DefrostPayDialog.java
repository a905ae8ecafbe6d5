package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.pay.DefrostPayInfo;
import com.briretra.audiorecord.bean.pay.DefrostPriceInfo;
import com.briretra.audiorecord.bean.pay.PayRechargeWay;

import com.briretra.audiorecord.base.dialog.BaseDialog;

import java.util.List;

/**
 * Offer to pay for unfreezing the recordings: title, discount and original price, tip, and the
 * pay ways to choose from (selectedPayType holds the chosen pay_type, the first by default). Pay
 * tells the listener's onClickSure, cancel its onClickCancel; it also hears show and dismiss.
 */
public final class DefrostPayDialog extends BaseDialog {
    public DefrostPayInfo defrostPayInfo;
    public String selectedPayType;
    public DialogListener listener;

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_defrost_pay_layout, null);
        DefrostPriceInfo price = defrostPayInfo.getPriceMenu();
        ((TextView) view.findViewById(R.id.dialog_defrost_title)).setText(defrostPayInfo.getTitle());
        ((TextView) view.findViewById(R.id.dialog_defrost_price)).setText("¥" + price.getDiscount_price() + "  原价 ¥" + price.getOriginal_price());
        ((TextView) view.findViewById(R.id.dialog_defrost_tip)).setText(price.getTip());
        RadioGroup ways = view.findViewById(R.id.dialog_defrost_pay_ways);
        List<PayRechargeWay> payWays = defrostPayInfo.getPayRechargeWay();
        for (int index = 0; index < payWays.size(); index++) {
            PayRechargeWay way = payWays.get(index);
            RadioButton button = new RadioButton(activity);
            button.setId(View.generateViewId());
            button.setText(way.getPay_name());
            button.setOnClickListener(v -> selectedPayType = way.getPay_type());
            ways.addView(button);
            if (index == 0 && (selectedPayType == null || selectedPayType.isEmpty())) {
                selectedPayType = way.getPay_type();
            }
            if (way.getPay_type() != null && way.getPay_type().equals(selectedPayType)) {
                ways.check(button.getId());
            }
        }
        view.findViewById(R.id.dialog_defrost_pay).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickSure();
            }
        });
        view.findViewById(R.id.dialog_defrost_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickCancel();
            }
            dismiss();
        });
        return view;
    }

    @Override
    public final void onShowListener() {
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public final void onDissMissListener() {
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
