/*
 * Answers the SMS SDK's send-message callback with false for every phone number and text.
 */
package unnamed;

import cn.smssdk.OnSendMessageHandler;

public final class SmsSendHandler implements OnSendMessageHandler {

    @Override
    public final boolean onSendMessage(String phone, String text) {
        return false;
    }
}
