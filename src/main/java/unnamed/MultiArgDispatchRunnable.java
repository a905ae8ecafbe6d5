package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;


import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.player.HnBasePlayerView;
import com.hihonor.adsdk.base.widget.web.jsbridge.JsBridgeWebView;
import com.hihonor.updater.installsdk.api.AppStatusInfo;
import com.hihonor.updater.installsdk.api.DIInfo;
import com.dorbebex.valtetra.ipcbase.ipc.base.ResponseCallback;
import com.dorbebex.valtetra.ipcbase.ipc.model.Response;
import com.huawei.hms.audioeditor.sdk.OnTransformCallBack;
import com.huawei.hms.audioeditor.sdk.ffmepg.FFmpegCmd;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.adapter.LabelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Three-argument variant of the dispatch Runnable. Every type above 14 or below 0 goes to the
 * download-status branch.
 */
public final class MultiArgDispatchRunnable implements Runnable {
    public final int type;
    public final Object firstArg;
    public final Object thirdArg;
    public final Object secondArg;

    /**
     * Arguments arrive as first, second, third and are read in run() as obj5, obj4 and obj3. The
     * fields are declared with thirdArg before secondArg.
     */
    public MultiArgDispatchRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.type = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object obj3 = this.thirdArg;
        Object obj4 = this.secondArg;
        Object obj5 = this.firstArg;
        switch (i) {
            case 0:
                FFmpegCmd.c((String[]) obj5, (AtomicBoolean) obj4, (OnTransformCallBack) obj3);
                break;
            case 1:
                HnBasePlayerView.a((HnBasePlayerView) obj5, (String) obj4, (String) obj3);
                break;
            case 2:
                JsBridgeWebView.c((JsBridgeWebView) obj5, (String) obj4, (Map) obj3);
                break;
            case 3:
                LabelAdapter labelAdapter = (LabelAdapter) obj5;
                RelativeLayout relativeLayout = (RelativeLayout) obj4;
                View view = (View) obj3;
                // Fills the space under the label. For example, a 300 px container with a 60 px
                // label gives a 240 px tall view.
                int height = relativeLayout.getHeight() - labelAdapter.botSpace;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(labelAdapter.topSpace, height);
                // RelativeLayout rule 3 places the view below item_label_view, and rule 14 centers
                // it horizontally.
                layoutParams.addRule(3, R.id.item_label_view);
                layoutParams.addRule(14);
                view.setLayoutParams(layoutParams);
                break;
            case 7:
                com.hihonor.adsdk.base.j.a_2.a((com.hihonor.adsdk.base.j.a_2) obj5, (List) obj4, (String) obj3);
                break;
            case 8:
                com.hihonor.adsdk.base.o.a_2.a((com.hihonor.adsdk.base.o.a_2) obj5, (AdSlot) obj4,
                        (com.hihonor.adsdk.base.bean.a_2) obj3);
                break;
            case 9:
                com.hihonor.adsdk.common.video.exo.b.a_2.F((com.hihonor.adsdk.common.video.exo.b.a_2) obj5,
                        (Context) obj4, (String) obj3);
                break;
            case 10:
                com.hihonor.adsdk.base.widget.web.a_2.j((Activity) obj5, (BaseAd) obj4, (ImageView) obj3);
                break;
            case 11:
                com.hihonor.adsdk.common.video.exo.c.b.F((com.hihonor.adsdk.common.video.exo.c.b) obj5,
                        (Context) obj4, (String) obj3);
                break;
            case 12:
                com.zk.adengine.lk_animation.Triple callHolder = (com.zk.adengine.lk_animation.Triple) obj5;
                Handler handler = (Handler) obj4;
                TaskDispatcher2 taskDispatcher2 = (TaskDispatcher2) obj3;
                Log.i("HosCall", "enqueue Task timed end");
                // On timeout, the pending task is removed from the handler first so it does not
                // also run later.
                handler.removeCallbacks(taskDispatcher2);
                ResponseCallback responseCallback = (ResponseCallback) callHolder.second;
                // isCalled keeps the reply one-shot. A callback that was already answered gets no
                // timeout reply, and the flag is set before onResponse so later replies are
                // skipped.
                if (responseCallback != null && !responseCallback.isCalled.get()) {
                    responseCallback.isCalled.set(true);
                    responseCallback.onResponse(new Response(1014, "request timeout", null));
                    break;
                }
                break;
            case 13:
                com.hihonor.adsdk.base.download.f.a((com.hihonor.adsdk.base.download.f) obj5, (String) obj4,
                        (String) obj3);
                break;
            default:
                com.hihonor.adsdk.base.download.l lVar = (com.hihonor.adsdk.base.download.l) obj5;
                AppStatusInfo appStatusInfo = (AppStatusInfo) obj4;
                // DIInfo is passed before AppStatusInfo, the reverse of the field order.
                com.hihonor.adsdk.base.download.l.b(lVar, (DIInfo) obj3, appStatusInfo);
                break;
        }
    }
}
