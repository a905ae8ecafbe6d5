package unnamed;

import android.os.Handler;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

/**
 * Hands the SMS SDK's results to the login screen's handler: 2000 code sent, 2001 code verified,
 * 2002 sending failed, 2003 verification failed. Nothing is handed on while sending is off.
 */
public final class SmsEventHandler extends EventHandler {
    public Handler handler;
    public boolean sending;

    @Override
    public final void afterEvent(int event, int result, Object data) {
        if (!sending || handler == null) {
            return;
        }
        boolean ok = result == SMSSDK.RESULT_COMPLETE;
        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
            handler.sendEmptyMessage(ok ? 2000 : 2002);
        } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
            handler.sendEmptyMessage(ok ? 2001 : 2003);
        }
    }
}
