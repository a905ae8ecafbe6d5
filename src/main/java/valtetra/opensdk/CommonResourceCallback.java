/*
 * Hands each remote call result, wrapped with this callback in a DispatchRunnable2, to the
 * ExecutorService held as the Triple's third element, so the result is processed off the calling
 * thread.
 */
package valtetra.opensdk;

import com.dorbebex.valtetra.ipcbase.ipc.base.RemoteCallResultService;
import com.dorbebex.valtetra.ipcbase.ipc.model.CallResult;
import com.zk.adengine.lk_animation.Triple;

import java.util.concurrent.ExecutorService;

import unnamed.DispatchRunnable2;

public final class CommonResourceCallback extends RemoteCallResultService {

    public final Triple executor;

    public CommonResourceCallback(Triple app) {
        this.executor = app;
    }

    @Override
    public final void callResult(String str, CallResult result) {
        Runnable runnable = new DispatchRunnable2(26, this, result);
        ((ExecutorService) this.executor.third).execute(runnable);
    }
}
