package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;

/**
 * The call sheet of a server-recorded call: the own number the server calls back (changeable,
 * SaveCallActivity) and the coin balance (rechargeable, CallCoinActivity); the call button asks
 * the server to place the call.
 */
public final class CallDialogController extends BaseDialog implements View.OnClickListener {
    public ConfirmListener callListener;
    public TextView phoneText;
    public TextView coinText;
    public String localNumber = "";
    public String coinBalance = "0";

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_call_layout, null);
        phoneText = view.findViewById(R.id.dialog_call_phone);
        coinText = view.findViewById(R.id.dialog_call_coin);
        view.findViewById(R.id.dialog_call_phone_change).setOnClickListener(this);
        view.findViewById(R.id.dialog_call_coin_add).setOnClickListener(this);
        view.findViewById(R.id.dialog_call_start).setOnClickListener(this);
        view.findViewById(R.id.dialog_call_close).setOnClickListener(this);
        updatePhone(localNumber);
        updateBalance(coinBalance);
        return view;
    }

    public final void setLocalNumber(String number) {
        updatePhone(number);
    }

    public final void setPhoneNumber(String number) {
        updatePhone(number);
    }

    public final void updatePhone(String number) {
        localNumber = number == null ? "" : number;
        if (phoneText != null) {
            phoneText.setText(localNumber.isEmpty() ? mContext.getString(R.string.dialog_call_no_phone) : localNumber);
        }
    }

    public final void setCoinBalance(String balance) {
        updateBalance(balance);
    }

    public final void updateBalance(String balance) {
        coinBalance = balance == null ? "0" : balance;
        if (coinText != null) {
            coinText.setText(mContext.getString(R.string.dialog_call_coin, coinBalance));
        }
    }

    public final void showCallDialog() {
        showNullBackground();
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.allowClick(v)) return;
        int id = v.getId();
        if (id == R.id.dialog_call_close) {
            dismiss();
        } else if (callListener != null) {
            if (id == R.id.dialog_call_phone_change) {
                callListener.openSaveCall();
            } else if (id == R.id.dialog_call_coin_add) {
                callListener.openCallCoin();
            } else if (id == R.id.dialog_call_start) {
                dismiss();
                callListener.onClickSure();
            }
        }
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
    }
}
