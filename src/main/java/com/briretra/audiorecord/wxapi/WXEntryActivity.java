/*
 * Handles callbacks that WeChat delivers to the app, through the ShareSDK WeChat handler base
 * class. A request from WeChat that carries a message relaunches the app. A shown message whose
 * media is an app extension object has its extInfo displayed as a toast. Incoming requests are
 * only logged, and a mini program launch response has its extMsg passed to a logging helper.
 */
package com.briretra.audiorecord.wxapi;

import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.briretra.audiorecord.utils.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import unnamed.MiscUtils3;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        // Any non-null message triggers the relaunch; its content is not read.
        if(wxMediaMessage != null) {
            // relaunch this app
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are only logged, never acted on.
        LogUtil.e("baseresp.getType = " + baseReq.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a mini program launch response is handled, which the cast below depends on. Other
        // response types are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
             WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            // extMsg carries the extra text returned with the mini program launch response. It is
            // logged under a "WeChat callback" label.
            MiscUtils3.logMessage("微信回调：",launchMiniProResp.extMsg);

        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if(wxMediaMessage != null) {
            WXMediaMessage.IMediaObject iMediaObject = wxMediaMessage.mediaObject;
            // Only app extension objects carry extInfo; any other media type is ignored without
            // feedback.
            if(iMediaObject != null && iMediaObject instanceof WXAppExtendObject) {
                String extInfo = ((WXAppExtendObject)iMediaObject).extInfo;
                Toast.makeText(this, extInfo, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
