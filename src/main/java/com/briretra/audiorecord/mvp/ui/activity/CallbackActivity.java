/*
 * Receives payment results from the open-pay SDK, turns them into EventBus messages and then
 * closes itself. onCreate and onNewIntent both hand the delivering intent to
 * IOpenApi.handleIntent, which calls back onOpenResponse with the parsed response. onNewIntent
 * also replaces the stored intent, so later getIntent calls see the newest one.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.EventMessage;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;

import org.greenrobot.eventbus.EventBus;

public class CallbackActivity extends Activity implements IOpenApiListener {

    //appid
    public final String appId = "YOUR_QQ_APP_ID";

    //openApi
    public IOpenApi openApi;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The handle is kept in a field because onNewIntent reuses it, which relies on onCreate
        // having run first.
        openApi = OpenApiFactory.getInstance(this, appId);
        openApi.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openApi.handleIntent(intent, this);
    }

    @Override
    public final void onOpenResponse(BaseResponse response) {
        // A successful PayResponse whose isPayByWeChat is false posts event 40 and returns early.
        // Every other path posts event 41 with a message: the fail text for a null or non-pay
        // response, or the cancel text for an unsuccessful payment.
        String message = "";
        if (response == null) {
            message = getString(R.string.toast_coin_pay_fail);
        } else if (response instanceof PayResponse) {
            PayResponse payResponse = (PayResponse) response;
            if (payResponse.isSuccess()) {
                if (!payResponse.isPayByWeChat()) {
                    EventBus.getDefault().post(new EventMessage(40));
                    finish();
                    return;
                }
            } else {
                message = getString(R.string.toast_coin_pay_cancel);
            }
        } else {
            message = getString(R.string.toast_coin_pay_fail);
        }

        EventMessage eventMessage = new EventMessage(41);
        eventMessage.setMsg(message);
        EventBus.getDefault().post(eventMessage);
        finish();
    }
}
