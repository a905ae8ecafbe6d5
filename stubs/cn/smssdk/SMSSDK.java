// Stand-in for the MobTech SMS verification SDK (not served): the service is not available here,
// so every request ends in RESULT_ERROR; the app logs in with its own SMS code from its server.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    public static void getVerificationCode(String templateCode, String country, String phone) {
        fail(EVENT_GET_VERIFICATION_CODE);
    }

    public static void getVerificationCode(String country, String phone, String templateCode, OnSendMessageHandler sendHandler) {
        if (sendHandler == null || !sendHandler.onSendMessage(country, phone)) {
            fail(EVENT_GET_VERIFICATION_CODE);
        }
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        fail(EVENT_SUBMIT_VERIFICATION_CODE);
    }

    private static void fail(int event) {
        Throwable error = new IllegalStateException("SMS verification service is not available");
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventHandler handler : HANDLERS) {
                handler.afterEvent(event, RESULT_ERROR, error);
            }
        });
    }
}
