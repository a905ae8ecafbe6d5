package com.briretra.audiorecord.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.order.OrderData;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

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
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            // No WeChat to pay in: the screen gets the "not paid" answer (event 41) once its order answer is done.
            EventMessage unpaid = new EventMessage(41);
            unpaid.setMsg(activity.getString(R.string.toast_coin_pay_cancel));
            new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(unpaid));
        }
    }

    /** The result comes back to the activity QQ calls with the callback scheme. */
    public static void qqPay(Activity activity, OrderData data) {
        IOpenApi api = OpenApiFactory.getInstance(activity, data.getAppId());
        if (!api.isMobileQQInstalled()) {
            ToastUtil.showString("未安装QQ");
            return;
        }
        PayApi pay = new PayApi();
        pay.appId = data.getAppId();
        pay.serialNumber = String.valueOf(System.currentTimeMillis());
        pay.callbackScheme = "qwallet" + data.getAppId();
        pay.tokenId = data.getTokenId();
        pay.pubAcc = data.getPubAcc();
        pay.nonce = data.getNonce();
        pay.timeStamp = Long.parseLong(data.getTimestamp());
        pay.bargainorId = data.getBargainorId();
        pay.sig = data.getSign();
        pay.sigType = "HMAC-SHA1";
        if (pay.checkParams()) {
            api.execApi(pay);
        }
    }
}
