/*
 * Turns login-flow messages into UI updates on LoginActivity, keyed by message.what; other codes
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.utils.ToastUtil;

public final class LoginMessageHandler implements Handler.Callback {
	public final LoginActivity activity;

	public LoginMessageHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean handleMessage(Message message) {
		int what = message.what;
		LoginActivity loginActivity = activity;
		switch (what) {
			// 2000: close the progress dialog, show the code-sent toast, start an
			// SmsCodeCountDownTimer on the get-code button, and focus the code field if it exists.
			case 2000:
				loginActivity.dismissDialog();
				ToastUtil.showString(loginActivity.getString(R.string.login_get_code_suc));
				new SmsCodeCountDownTimer(loginActivity, loginActivity.getCodeButton).start();
				View view = loginActivity.codeEdit;
				if (view != null) {
					view.requestFocus();
				}
				break;
			// 2001 goes straight on to the server login.
			case 2001:
				int flag = LoginActivity.NO_FLAG;
				loginActivity.loginWithServer();
				break;
			// 2002 and 2003 both close the dialog and show a failure toast; 2003 uses the long
			// toast.
			case 2002:
				loginActivity.dismissDialog();
				ToastUtil.showString(loginActivity.getString(R.string.login_get_code_fail));
				break;
			case 2003:
				loginActivity.dismissDialog();
				ToastUtil.showLong(loginActivity.getString(R.string.login_get_code_error));
				break;
		}
		// Returning false lets the Handler's own handleMessage run afterwards too.
		return false;
	}
}
