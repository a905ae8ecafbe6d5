/*
 * Drives the phone binding dialog from Handler messages. Code 1000 means a verification code was
 * sent: it toasts, starts a CodeCountDown on the get-code button and focuses the code input. Code
 * 2000 means the bind succeeded: the number is saved for the current user id, the listener is
 * told, and the dialog closes. Returning false lets the Handler process the message as well.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.utils.ToastUtil;

public final class PhoneBindMessageHandler implements Handler.Callback {
    public final PhoneBindDialog dialog;

    public PhoneBindMessageHandler(PhoneBindDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean handleMessage(Message message) {
        PhoneBindDialog dialog = this.dialog;
        Context context = dialog.activity;
        int what = message.what;
        if (what != 1000) {
            if (what == 2000) {
                ToastUtil.s("\u624b\u673a\u53f7\u7ed1\u5b9a\u6210\u529f");
                AppConfig.saveSettingPhone(AppConfigHolder.defaultConfig.getUserId(), dialog.mobileNumber);
                // The listener is optional; the number is saved and the dialog dismissed whether
                // or not one is set.
                MessageListener listener = dialog.listener;
                if (listener != null) {
                    listener.onMessage(dialog.mobileNumber);
                }
                dialog.dismiss();
            }
        } else {
            ToastUtil.s(context.getString(R.string.login_get_code_suc));
            new CodeCountDown(context, dialog.getCodeButton).start();
            View codeInput = dialog.codeInput;
            if (codeInput != null) {
                codeInput.requestFocus();
            }
        }
        return false;
    }
}
