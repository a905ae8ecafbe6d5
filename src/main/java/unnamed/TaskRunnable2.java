/*
 * Defers one call for the a_2 thread interface, chosen by kind. Kind 0 passes the target to i3.a,
 * 1 calls e on it as a j3, 2 passes it as a LinkedList to m3.c, and any other value passes it to
 * m3.d. Each target must have the type its kind expects, or run fails with ClassCastException.
 */
package unnamed;

import java.util.LinkedList;

public final class TaskRunnable2 implements com.hihonor.hianalytics.threads.a_2 {
    public final int kind;
    public final Object target;

    public TaskRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                com.hihonor.hianalytics.hnha.i3.a((com.hihonor.hianalytics.hnha.i3) obj);
                return;
            case 1:
                ((com.hihonor.hianalytics.hnha.j3) obj).e();
                return;
            case 2:
                com.hihonor.hianalytics.hnha.m3.c((LinkedList) obj);
                return;
            default:
                com.hihonor.hianalytics.hnha.m3.d((com.hihonor.hianalytics.hnha.m3) obj);
                return;
        }
    }
}
