/*
 * Packs three unrelated deferred actions into one Runnable, and run picks one by mode. Mode 0
 * destroys a WebView. Mode 1 initialises the MSP SDK and its sv module with a TaskDispatcher's
 * context. Every other mode reports a success response to a router callback. The target must match
 * the mode, because run casts it without checking and a mismatch throws ClassCastException. The
 * WebViewHolder constructor fixes mode 0 and stores only the holder's WebView, not the holder.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import com.heytap.msp.opos.sv.interapi.MSPSvModule;
import com.heytap.msp.opos.sv.interapi.bean.csc.InitConfig;
import com.heytap.mspsdk.MspSdk;
import com.heytap.mspsdk.exception.MspSdkException;
import com.oplus.instant.router.callback.Callback;
import com.ixtavio.process.bridge.provider.BridgeException;

public final class MultiTaskRunnable2 implements Runnable {
    public final int mode;

    public final Object target;

    public MultiTaskRunnable2(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    public MultiTaskRunnable2(WebViewHolder webViewHolder) {
        this.mode = 0;
        this.target = webViewHolder.webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((WebView) obj).destroy();
                return;
            case 1:
                TaskDispatcher taskDispatcher = (TaskDispatcher) obj;
                try {
                    // primary must be a Context. The SDK is initialised before apiProxy is used to
                    // get the module interface.
                    MspSdk.init((Context) taskDispatcher.primary);
                    Bundle bundle = new Bundle();
                    // The bundle gives the client a minimum app version code of 1 and the kit name
                    // of the module to bind.
                    bundle.putInt("msp_app_min_versioncode", 1);
                    bundle.putString("msp_sdk_kit_name", "opos_sv");
                    ((MSPSvModule.Interface) MspSdk.apiProxy(new MSPSvModule.Client((Context) taskDispatcher.primary, bundle))).init(new InitConfig());
                    return;
                } catch (MspSdkException | BridgeException e) {
                    com.ixtavio.cmn.an.f.a_2.d("MSPSvSDKImpl", "init", e);
                    return;
                } catch (Throwable throwable) {
                    com.ixtavio.cmn.an.f.a_2.d("MSPSvSDKImpl", "init", throwable);
                    return;
                }
            default:
                // The UploadRunnable's owner is used as the callback. Response code 1 with message
                // "success" is delivered on whatever thread runs this runnable.
                Callback callback = (Callback) ((UploadRunnable) obj).owner;
                Handler handler = HandlerHolder.handler;
                Callback.Response response = new Callback.Response();
                response.setCode(1);
                response.setMsg("success");
                callback.onResponse(response);
                return;
        }
    }
}
