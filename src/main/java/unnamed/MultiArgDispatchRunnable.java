/*
 * Holds a type code and three untyped arguments, and run() casts them to the types that code
 * expects. Most codes forward the three values to a static method of another class. Two do their
 * own work here: code 3 sizes and places a view inside its parent, and code 12 ends a pending
 * request with a timeout response. Any code without its own case, including 4 to 6, takes the
 * default branch instead of being ignored.
 */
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

public final class MultiArgDispatchRunnable implements Runnable {
    /**
     * Chooses the case in run(). An unmatched code still runs the default branch, so it is not
     * silently skipped.
     */
    public final int type;
    public final Object firstArg;
    public final Object thirdArg;
    public final Object secondArg;

    /**
     * Arguments arrive as first, second, third and are read in run() under the same names. The
     * fields are declared with thirdArg before secondArg.
     */
    public MultiArgDispatchRunnable(int i, Object first, Object second, Object third) {
        this.type = i;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (i) {
            case 0:
                FFmpegCmd.c((String[]) first, (AtomicBoolean) second, (OnTransformCallBack) third);
                break;
            case 1:
                HnBasePlayerView.a((HnBasePlayerView) first, (String) second, (String) third);
                break;
            case 2:
                JsBridgeWebView.c((JsBridgeWebView) first, (String) second, (Map) third);
                break;
            case 3:
                LabelAdapter labelAdapter = (LabelAdapter) first;
                RelativeLayout relativeLayout = (RelativeLayout) second;
                View view = (View) third;
                // Width is the adapter's topSpace and height is the parent's current height minus
                // botSpace. Example: a 300 px parent with botSpace 40 and topSpace 12 gives a 12
                // by 260 view. The height is read when run() executes, so it follows the parent's
                // layout at that moment.
                int height = relativeLayout.getHeight() - labelAdapter.botSpace;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(labelAdapter.topSpace, height);
                // Positions the view relative to item_label_view in the same parent, using two
                // RelativeLayout rules passed by their numeric verbs.
                layoutParams.addRule(3, R.id.item_label_view);
                layoutParams.addRule(14);
                view.setLayoutParams(layoutParams);
                break;
            case 7:
                com.hihonor.adsdk.base.j.a_2.a((com.hihonor.adsdk.base.j.a_2) first, (List) second, (String) third);
                break;
            case 8:
                com.hihonor.adsdk.base.o.a_2.a((com.hihonor.adsdk.base.o.a_2) first, (AdSlot) second,
                        (com.hihonor.adsdk.base.bean.a_2) third);
                break;
            case 9:
                com.hihonor.adsdk.common.video.exo.b.a_2.F((com.hihonor.adsdk.common.video.exo.b.a_2) first,
                        (Context) second, (String) third);
                break;
            case 10:
                com.hihonor.adsdk.base.widget.web.a_2.j((Activity) first, (BaseAd) second, (ImageView) third);
                break;
            case 11:
                com.hihonor.adsdk.common.video.exo.c.b.F((com.hihonor.adsdk.common.video.exo.c.b) first,
                        (Context) second, (String) third);
                break;
            case 12:
                com.zk.adengine.lk_animation.Triple callHolder = (com.zk.adengine.lk_animation.Triple) first;
                Handler handler = (Handler) second;
                TaskDispatcher2 pendingTask = (TaskDispatcher2) third;
                // Runs when the timer for an enqueued call expires. The pending task is removed
                // from the handler so it no longer runs, and a waiting callback then gets code
                // 1014 with the message "request timeout".
                Log.i("HosCall", "enqueue Task timed end");
                handler.removeCallbacks(pendingTask);
                ResponseCallback responseCallback = (ResponseCallback) callHolder.second;
                // isCalled is set before onResponse, so a callback that was already answered does
                // not get this timeout response as a second reply.
                if (responseCallback != null && !responseCallback.isCalled.get()) {
                    responseCallback.isCalled.set(true);
                    responseCallback.onResponse(new Response(1014, "request timeout", null));
                    break;
                }
                break;
            case 13:
                com.hihonor.adsdk.base.download.f.a((com.hihonor.adsdk.base.download.f) first, (String) second,
                        (String) third);
                break;
            default:
                // Handles codes 4, 5, 6, any code above 13 and any negative code. The arguments
                // are passed on in the order first, third, second.
                com.hihonor.adsdk.base.download.l lVar = (com.hihonor.adsdk.base.download.l) first;
                AppStatusInfo appStatusInfo = (AppStatusInfo) second;
                com.hihonor.adsdk.base.download.l.b(lVar, (DIInfo) third, appStatusInfo);
                break;
        }
    }
}
