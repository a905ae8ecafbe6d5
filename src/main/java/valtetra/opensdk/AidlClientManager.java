/*
 * Sends RequestCommands to a remote AIDL service, binding on demand with the shared AdEngineBridge
 * host as the Context. callRemote validates a command, compresses large params and rejects
 * oversized ones. It then runs the command at once when a live service is bound, or queues it in
 * pendingCommands and starts binding. AidlConnection reads and writes bindState and service and
 * drains the queue on connect, while clearAndResetState fails every queued command with one error
 * code and returns to the unbound state.
 */
package valtetra.opensdk;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.dorbebex.valtetra.ipcbase.ipc.model.CallResult;
import com.dorbebex.valtetra.ipcbase.ipc.model.RequestCommand;
import com.dorbebex.valtetra.ipcbase.ipc.threadpool.BaseThreadPoolExecutor;
import com.dorbebex.valtetra.ipcserver.aidl.ISDKServiceInterface;
import com.galbetec.PluginUtils;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;

import unnamed.DispatchRunnable2;
import unnamed.TaskDispatcher2;
import unnamed.TextBuilderUtil;

public final class AidlClientManager {

    public static final AidlClientManager instance = new AidlClientManager();
    public ISDKServiceInterface service = null;
    /**
     * A set, so an equal command added twice is queued once; being copy-on-write, it can be
     * iterated while other threads add to it.
     */
    public final CopyOnWriteArraySet<RequestCommand> pendingCommands = new CopyOnWriteArraySet<>();
    // 1 = bound, 2 = not bound, 3 = binding in progress
    public int bindState = 2;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TaskDispatcher2 timeoutTask = new TaskDispatcher2(this, 4);
    public final ExecutorService executor = BaseThreadPoolExecutor.getInstance();
    public final AidlConnection serviceConnection = new AidlConnection(this);

    /**
     * Counts UTF-16 bytes, which with Java's UTF_16 charset include a 2-byte byte-order mark, then
     * floors to KB: "abc" is 8 bytes, so 0 KB, and 52224 bytes is 51 KB. Null counts as 0.
     */
    public static int dataSizeToKB(String params) {
        if (params == null) {
            Log.i("AIDLClientManager", "dataSizeToKB, params is null");
            return 0;
        }
        int i = params.getBytes(StandardCharsets.UTF_16).length;
        Log.i("AIDLClientManager", "dataSizeToKB, dataSize = " + i);
        return i / 1024;
    }

    /**
     * Commands without a result callback are only logged. Otherwise the callback gets the command
     * code, or "" when it is null, and a failed CallResult carrying the error code.
     */
    public static void callbackError(int errorCode, RequestCommand requestCommand) {
        Log.i("AIDLClientManager", "callbackError errorCode :" + errorCode);
        if (requestCommand.getRemoteResultCallback() == null) {
            Log.i("AIDLClientManager", "callback is null");
        } else {
            requestCommand.onRemoteResult(requestCommand.getCmdCode() != null ? requestCommand.getCmdCode() : "", new CallResult(errorCode, null, "failed", Boolean.FALSE, null));
        }
    }

    /**
     * bindState becomes 3 before the bind is handed to the executor, so callRemote calls made
     * meanwhile only queue their command instead of binding again. A null host leaves the state
     * unchanged.
     */
    public final void bindService() {
        Log.i("AIDLClientManager", "bindService");
        Context context = (Context) AdEngineBridge.getInstance().host;
        if (context == null) {
            Log.i("AIDLClientManager", "context is null return!");
            return;
        }
        this.bindState = 3;
        DispatchRunnable2 dispatchRunnable = new DispatchRunnable2(25, this, context);
        this.executor.execute(dispatchRunnable);
    }

    /**
     * Only states 1 to 6 notify queued commands, for example state 5 fails each one with 1011;
     * state 0 and unknown states clear the queue without any callback.
     */
    public final void clearAndResetState(int state) {
        switch (state) {
            case 0:
                Log.i("AIDLClientManager", "clearAndResetState,DEFAULT_TYPE");
                break;
            case 1:
                forEachCallError(1006);
                Log.i("AIDLClientManager", "clearAndResetState,SERVICE_NOT_EXIST");
                break;
            case 2:
                forEachCallError(1008);
                Log.i("AIDLClientManager", "clearAndResetState,SERVICE_CONNECT_FAILED");
                break;
            case 3:
                forEachCallError(1009);
                Log.i("AIDLClientManager", "clearAndResetState,BIND_SERVICE_EXCEPTION");
                break;
            case 4:
                forEachCallError(1010);
                Log.i("AIDLClientManager", "clearAndResetState,UNBIND_SERVICE_EXCEPTION");
                break;
            case 5:
                forEachCallError(1011);
                Log.i("AIDLClientManager", "clearAndResetState,BIND_TIME_OUT");
                break;
            case 6:
                forEachCallError(1013);
                Log.i("AIDLClientManager", "clearAndResetState,BIND_TIME_OUT");
                break;
            default:
                Log.i("AIDLClientManager", "clearAndResetState,default");
                break;
        }
        // The queue is cleared only after the callbacks above, so every command listed there got
        // its error first.
        this.handler.removeCallbacks(this.timeoutTask);
        this.bindState = 2;
        this.service = null;
        this.pendingCommands.clear();
    }

    /**
     * A null host returns with no callback; other rejections call back with 1001 for a missing
     * code, 1005 for missing params and bundle, or 1004 for oversized data.
     */
    public final void callRemote(RequestCommand requestCommand) {
        Context ctx = (Context) AdEngineBridge.getInstance().host;
        if (ctx == null) {
            Log.i("AIDLClientManager", "context is null return!");
            return;
        }
        String cmdCode = requestCommand.getCmdCode();
        if (cmdCode == null || cmdCode.isEmpty()) {
            callbackError(1001, requestCommand);
            Log.i("AIDLClientManager", "cmdCode is Empty return!");
            return;
        }
        String params = requestCommand.getParams();
        // Empty params are accepted when a bundle is present.
        if ((params == null || params.isEmpty()) && requestCommand.getBundle() == null) {
            callbackError(1005, requestCommand);
            Log.i("AIDLClientManager", "params is Empty return!");
            return;
        }
        // Params of 51 KB or more (at least 52224 UTF-16 bytes) are compressed. The zip flag is
        // set only when compress succeeds; otherwise the params stay as they were.
        if (dataSizeToKB(params) > 50) {
            try {
                params = PluginUtils.compress(params);
                requestCommand.setParams(params);
                requestCommand.setZip(true);
            } catch (Exception exception) {
                TextBuilderUtil.logErrorWithMessage("ZipUtil.compress error", exception, "AIDLClientManager");
            }
        }
        // With a bundle, the limit applies to the byte count of its string form, so 1000 bytes or
        // more is rejected. Otherwise it applies to the params' KB after any compression,
        // rejecting 1000 KB or more.
        int size = requestCommand.getBundle() != null ? requestCommand.getBundle().toString().getBytes().length : dataSizeToKB(requestCommand.getParams());
        if (size >= 1000) {
            callbackError(1004, requestCommand);
            return;
        }
        Log.i("AIDLClientManager", "callRemote bindState : " + this.bindState);
        // State 2 queues and starts binding; state 3 only queues, since a bind is under way and
        // its connection callback drains the queue; state 1 continues below; any other value drops
        // the command with no callback.
        int state = this.bindState;
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    Log.i("AIDLClientManager", "dealWithRequest, default");
                    return;
                } else {
                    this.pendingCommands.add(requestCommand);
                    return;
                }
            } else {
                this.pendingCommands.add(requestCommand);
                this.bindService();
                return;
            }
        }
        if (this.service != null) {
            IBinder iBinder = this.service.asBinder();
            // A dead binder resets the manager to unbound and queues the command, but no new bind
            // starts here, so the command waits for a later bindService or clearAndResetState.
            if (iBinder == null || !iBinder.isBinderAlive()) {
                Log.i("AIDLClientManager", "dealWithRequest, service is not run");
                this.handler.removeCallbacks(this.timeoutTask);
                this.service = null;
                this.bindState = 2;
                this.pendingCommands.add(requestCommand);
            } else {
                requestCommand.executeCommand(this.service);
                return;
            }
        } else {
            // A bound state without a service object is handled like unbound: queue and bind.
            this.pendingCommands.add(requestCommand);
            this.bindService();
        }
    }

    /**
     * Leaves the queue intact; clearing is up to the caller.
     */
    public final void forEachCallError(int errorCode) {
        Log.i("AIDLClientManager", "forEachCallError errorCode:" + errorCode + "  size: " + this.pendingCommands.size());
        Iterator<RequestCommand> iterator = this.pendingCommands.iterator();
        while (iterator.hasNext()) {
            callbackError(errorCode, iterator.next());
        }
    }

    public final void unbindService() {
        Context ctx = (Context) AdEngineBridge.getInstance().host;
        Log.i("AIDLClientManager", "unbindService");
        if (ctx == null) {
            Log.i("AIDLClientManager", "context is null");
            return;
        }
        // When not bound there is nothing to unbind, and the reset with state 0 drops queued
        // commands without callbacks. A failed unbind fails them with 1010 instead.
        if (this.bindState == 2) {
            clearAndResetState(0);
            return;
        }
        try {
            ctx.unbindService(this.serviceConnection);
            clearAndResetState(0);
        } catch (Exception exception) {
            Log.e("AIDLClientManager", "unbindService exception" + exception);
            clearAndResetState(4);
        }
    }
}
