/*
 * Deferred call carrying a kind, a target and a payload, run through the run method of a_2. Kinds
 * 0 to 3 each call one static method of m3, passing target as the m3 argument and payload as a
 * LinkedList. Any other kind treats target as an Intent and payload as a Context for
 * AnalyticsCloudConfigReceiver.a, so what both fields hold depends on kind.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.hihonor.hianalytics.receiver.AnalyticsCloudConfigReceiver;

import java.util.LinkedList;

/**
 * 按任务类型分派执行的任务
 */
public final class TaskRunnable3 implements com.hihonor.hianalytics.threads.a_2 {

    /**
     * 任务类型标识
     */
    public final int kind;

    /**
     * 目标对象
     */
    public final Object target;

    /**
     * 任务载荷
     */
    public final Object payload;

    public TaskRunnable3(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object target = this.target;
        // Types are checked only here, when the task runs. For example, kind 4 with an m3 target
        // fails at the Intent cast with a ClassCastException.
        switch (kind) {
            case 0:
                com.hihonor.hianalytics.hnha.m3.a((com.hihonor.hianalytics.hnha.m3) target, (LinkedList) payload);
                return;
            case 1:
                com.hihonor.hianalytics.hnha.m3.e((com.hihonor.hianalytics.hnha.m3) target, (LinkedList) payload);
                return;
            case 2:
                com.hihonor.hianalytics.hnha.m3.f((com.hihonor.hianalytics.hnha.m3) target, (LinkedList) payload);
                return;
            case 3:
                com.hihonor.hianalytics.hnha.m3.b((com.hihonor.hianalytics.hnha.m3) target, (LinkedList) payload);
                return;
            default:
                Intent intent = (Intent) target;
                AnalyticsCloudConfigReceiver.a((Context) payload, intent);
                return;
        }
    }
}
