/*
 * Starts one target activity for a result. The constructor wraps the given target info in a
 * one-element list for the base class and keeps its action. launchActivity takes the calling
 * Activity from the first varargs element and treats the remaining elements as parameters. It
 * validates those parameters, resolves a concrete package and class while holding a fair lock for
 * a bounded wait, then builds an intent whose bundle carries the action, flag, parameters and any
 * constructor extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.heytap.msp.ipc.annotation.IPCType;
import com.heytap.msp.ipc.common.exception.IPCBridgeException;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class ActivityRouter extends BaseRouter {

    public final String action;
    /**
     * The fair flag grants the lock to waiting threads in arrival order, so concurrent launches
     * call resolveTarget one at a time.
     */
    public final ReentrantLock lock = new ReentrantLock(true);
    /**
     * Wait bound in milliseconds used only by the second, timed tryLock.
     */
    public final int timeoutMs = 5000;
    /**
     * Request code passed to startActivityForResult, so the caller's onActivityResult can match
     * the reply to this launch.
     */
    public final int requestCode = 0xFEDC;

    public ActivityRouter(Context context, TargetInfo info, Bundle extras) {
        super(ListHelper.listOf(info));
        // context and extras are fields of the base class, set here for use by launchActivity.
        this.context = context;
        this.extras = extras;
        this.action = info.getAction();
    }

    @Override public String getAction() {
        return action;
    }

    @Override public IPCType getType() {
        return IPCType.ACTIVITY;
    }

    /**
     * For args {act, "a", 1}, activity is act and params is {"a", 1}. With args {act} alone,
     * params stays null. If args is empty or args[0] is not an Activity, the requireNonNull call
     * below throws NullPointerException.
     */
    public void launchActivity(int flag, Object... args) {
        Activity activity = null;
        Object[] params = null;
        if (args != null && args.length > 0) {
            Object first = args[0];
            if (first instanceof Activity) {
                activity = (Activity) first;
            }

            if (args.length > 1) {
                params = new Object[args.length - 1];
                System.arraycopy(args, 1, params, 0, args.length - 1);
            }
        }
        ReentrantLock l = lock;
        Objects.requireNonNull(activity);
        // Invalid parameters fail with code 101006 before the lock is touched.
        if (!FfmpegCommandRunner.isValidParams(params)) {
            throw new IPCBridgeException("Invalid params", 101006);
        }
        activity.getPackageName();
        ResolveResult targetInfo = null;
        Iterator iterator = targets.iterator();
        // The first target (the constructor's one) must not be null; resolving and starting follow.
        if (iterator.hasNext()) {
            Objects.requireNonNull(iterator.next());
        }
        // The untimed tryLock returns at once; only when it fails does the timed one wait up to
        // timeoutMs. If both fail, targetInfo stays null.
        try {
            // 尝试获取锁
            if (l.tryLock() || l.tryLock(timeoutMs, TimeUnit.MILLISECONDS)) {
                // 已持有锁，可以安全执行操作
                targetInfo = resolveTarget();
                l.unlock();
            }
        } catch (InterruptedException ignored) {
            // 等待锁过程中线程被中断
            Thread.currentThread().interrupt();
            // Restores the interrupt flag, then tries to unlock. The IllegalMonitorStateException
            // raised when this thread holds no lock is swallowed.
            try {
                l.unlock();
            } catch (Exception e) {
                // 忽略未持有锁的异常
            }
        }
        // Reached with null when the lock was not obtained in time, the wait was interrupted, or
        // resolveTarget found nothing.
        if (targetInfo == null) {
            throw new IPCBridgeException("No target found", 101001);
        }

        Objects.toString(targetInfo);
        // Constructor extras are nested under the key "extras" only when they are non-null.
        Bundle extXras = FfmpegCommandRunner.buildBundle(action, null, flag, params);
        if (extras != null) {
            extXras.putBundle("extras", extras);
        }
        Intent intent = buildIntent(targetInfo.packageName, action, targetInfo.className, extXras);
        activity.startActivityForResult(intent, requestCode);
    }
}
