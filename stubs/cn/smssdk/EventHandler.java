// Stand-in for the MobTech SMS verification SDK (not served): the service is not available here,
// so every request ends in RESULT_ERROR; the app logs in with its own SMS code from its server.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
