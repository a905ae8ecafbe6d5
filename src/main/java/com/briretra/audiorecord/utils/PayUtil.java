package com.briretra.audiorecord.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.briretra.audiorecord.bean.order.OrderData;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts a payment for an order the server created: Alipay (the result map goes to the handler as
 * message 1), WeChat (the result comes back to WXPayEntryActivity) or QQ wallet.
 */
public class PayUtil {

    public static void aliPay(Activity activity, String orderInfo, Handler handler) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        }).start();
    }

    public static void weChatPay(Activity activity, OrderData data) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, data.getAppId());
        api.registerApp(data.getAppId());
        PayReq req = new PayReq();
        req.appId = data.getAppId();
        req.partnerId = data.getBargainorId();
        req.prepayId = data.getTokenId();
        req.packageValue = data.getPack();
        req.nonceStr = data.getNonce();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }

    /** No QQ wallet SDK is part of this build, so this payment way is refused. */
    public static void qqPay(Activity activity, OrderData data) {
        LogUtil.e("QQ pay is not available: " + data);
        ToastUtil.showString("暂不支持QQ钱包支付");
    }
}
