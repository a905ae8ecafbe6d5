package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/**
 * Handler of one owner, chosen by kind: 7 runs the Runnables queued in the owner Triple's second
 * list (the ad engine's task manager); the other kinds (the ad engine's root view and video
 * element, the log SDK's configuration, an activity's session) only hold their owner.
 */
public final class TaskHandler extends Handler {
    public final Object target;
    public final int kind;

    public TaskHandler(Object target, Looper looper, int kind) {
        super(looper);
        this.target = target;
        this.kind = kind;
    }

    public TaskHandler(Activity activity) {
        this(activity, Looper.getMainLooper(), -1);
    }

    @Override
    public void handleMessage(Message msg) {
        if (kind == 7) {
            ArrayList queue = (ArrayList) ((com.zk.adengine.lk_animation.Triple) target).second;
            ArrayList tasks;
            synchronized (queue) {
                tasks = new ArrayList(queue);
                queue.clear();
            }
            for (Object task : tasks) {
                ((Runnable) task).run();
            }
        }
    }
}
