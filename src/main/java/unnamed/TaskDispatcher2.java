/*
 * Runs one deferred action on a stored target object as a Runnable, with the action chosen by the
 * type code fixed at construction. Each case casts the target to the class its code expects and
 * calls one method on it, so pairing a code with the wrong object throws ClassCastException when
 * run executes. Case 5 builds a RequestCommand from a Triple and sends it through the shared
 * AidlClientManager instance.
 */
package unnamed;

import com.huawei.hms.audioeditor.sdk.audioeffect.AudioPcmPlayer;

import com.dorbebex.valtetra.ipcbase.ipc.base.ResponseCallback;
import com.dorbebex.valtetra.ipcbase.ipc.model.Request;
import com.dorbebex.valtetra.ipcbase.ipc.model.RequestCommand;
import com.dorbebex.valtetra.ipcbase.ipc.model.Response;

public final class TaskDispatcher2 implements Runnable {
    public final int type;
    public final Object target;

    public TaskDispatcher2(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        // Any type outside 0..17, negatives included, takes the default branch. (Types 0, 9, 12,
        // 13 and 17 are left out: TaskDispatcher2LibraryTasks.)
        switch (type) {
            case 1:
                com.hihonor.adsdk.common.video.exo.c.c.a((com.hihonor.adsdk.common.video.exo.c.c) target);
                return;
            case 2:
                com.hihonor.adsdk.base.q.z.d.b((com.hihonor.adsdk.base.q.z.d) target);
                return;
            case 3:
                ((com.hihonor.adsdk.base.l.d) target).hnadse();
                return;
            case 4:
                ((valtetra.opensdk.AidlClientManager) target).clearAndResetState(5);
                return;
            case 5:
                // The Triple carries the Request in first and the ResponseCallback in second. The
                // whole Triple, not only the callback, is passed to CommonResourceCallback.
                com.zk.adengine.lk_animation.Triple holder = (com.zk.adengine.lk_animation.Triple) target;
                ResponseCallback responseCallback = (ResponseCallback) holder.second;
                Request request = (Request) holder.first;
                try {
                    valtetra.opensdk.CommonResourceCallback resourceCallback = new valtetra.opensdk.CommonResourceCallback(holder);
                    RequestCommand command = new RequestCommand(request.getMethod(), request.getParams(), request.getBundle(), resourceCallback, false);

                    valtetra.opensdk.AidlClientManager.instance.callRemote(command);
                    return;
                } catch (Exception e) {
                    // The isCalled flag limits the callback to one reply. A null callback, or one
                    // that has already been answered, drops the failure silently.
                    if (responseCallback == null || responseCallback.isCalled.get()) {
                        return;
                    }
                    // Setting the flag before onResponse means any later check during or after the
                    // reply sees the callback as answered.
                    responseCallback.isCalled.set(true);
                    responseCallback.onResponse(new Response(1015, "request an exception occurs", null));
                    return;
                }
            case 6:
                com.hihonor.adsdk.base.q.z.e.b((com.hihonor.adsdk.base.q.z.e) target);
                return;
            case 7:
                com.hihonor.hianalytics.hnha.f0.a((com.hihonor.hianalytics.hnha.f0) target);
                return;
            case 8:
                ((com.hihonor.hianalytics.hnha.a0) target).close();
                return;
            case 10:
                com.hihonor.adsdk.common.video.g.a((com.hihonor.adsdk.common.video.g) target);
                return;
            case 11:
                ((AudioPcmPlayer) target).playLoop();
                return;
            case 14:
                com.hihonor.adsdk.banner.api.i.q((com.hihonor.adsdk.banner.api.i) target);
                return;
            case 15:
                com.hihonor.hianalytics.hnha.i3.f((com.hihonor.hianalytics.hnha.i3) target);
                return;
            case 16:
                com.hihonor.hianalytics.hnha.s0.g((com.hihonor.hianalytics.hnha.s0) target);
                return;
            // Besides out-of-range codes, 0, 9, 12, 13 and 17 also land here, so new
            // TaskDispatcher2(x, 9).run() casts x to w2 and calls w2.e on it.
            default:
                com.hihonor.hianalytics.hnha.w2.e((com.hihonor.hianalytics.hnha.w2) target);
                return;
        }
    }
}
