// Stand-in for the MobTech SMS verification SDK (not served): the service is not available here,
// so every request ends in RESULT_ERROR; the app logs in with its own SMS code from its server.
package cn.smssdk;

public interface OnSendMessageHandler {
    /** Returns true to stop the code from being sent. */
    boolean onSendMessage(String country, String phone);
}
