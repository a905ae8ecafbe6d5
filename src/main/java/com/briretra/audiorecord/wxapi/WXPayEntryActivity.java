/*
 * Receives WeChat payment results and routes them. The WeChat API object parses the launching or
 * new intent and calls back onReq or onResp on this activity. For a pay response that is not a
 * user cancel, it opens the activity named in the default config and passes the result code. A
 * cancel posts event 60 instead. If the named class cannot be found, it posts event 38 on success
 * or 60 otherwise. It then finishes.
 */
package com.briretra.audiorecord.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.AppConfigHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.MiscHelpers;
import unnamed.MiscUtils3;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		// The field must be set here, before handleIntent, because onNewIntent reuses it to parse
		// later deliveries.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		wxApi.handleIntent(getIntent(), this);
		Log.e("WXPayEntryActivity","onCreate");
    }

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes first so getIntent returns the new delivery rather than the intent that
		// created the activity.
		setIntent(intent);
        wxApi.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.e("WXPayEntryActivity","onReq");
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Log.e("WXPayEntryActivity","onResp");
		// 5: pay response
		if (baseResp.getType()== 5) {
            StringBuilder builder = new StringBuilder("onResponse: 支付回调 response.errCode = ");
            MiscHelpers.logBuilder(baseResp.errCode, builder);
            try {
                // -2 is the SDK's user-cancel code; every other code, success or failure, goes to
                // the result screen.
                if(baseResp.errCode != -2) {
                    Log.i("WXPayEntryActivity", "onResponse: 支付回调 准备打开"+baseResp);
                    // The configured simple class name is prefixed with the UI activity package,
                    // so a name X resolves to com.briretra.audiorecord.mvp.ui.activity.X.
                    String path = "com.briretra.audiorecord.mvp.ui.activity.".concat(AppConfigHolder.defaultConfig.payActivityName);
                    Class c = Class.forName(path);
                    Intent intent = new Intent(this, c);
                    intent.putExtra("type", "wx_pay");
                    // The target gets the raw errCode (0 on success) plus a type tag identifying
                    // this source.
                    intent.putExtra("wx_pay_result", baseResp.errCode);
                    startActivity(intent);
                }else{
                    EventBus.getDefault().post(new EventMessage(60));


                }
            }
            catch (ClassNotFoundException e) {
                //打开activity失败
                if(baseResp.errCode == 0){
					LogUtil.e("支付成功");
					// This is the fallback when the configured class is missing: subscribers get
					// event 38 for code 0 and 60 for any other code. A cancel never reaches this
					// point.
					MiscUtils3.postEvent(38,EventBus.getDefault());
                }else {
                    MiscUtils3.postEvent(60, EventBus.getDefault());
                }
                LogUtil.e("onResponse: 支付回调 打开失败" + baseResp.errCode + ",msg=" + baseResp.errStr);
                e.printStackTrace();
            }
            // This runs after every pay-response path, so the activity closes once routing is
            // done. Non-pay responses skip it and leave the activity open.
            finish();
        }
	}

}
