/*
 * Holds the arguments for one deferred call and runs that call when apply is invoked. The
 * constructor used fixes type: the g0 constructor sets 1 and the b0 constructor sets 0. apply then
 * casts source back and calls the matching static method with the stored list, count, mode and
 * flag.
 */
package unnamed;

import com.hihonor.hianalytics.threads.Function1;

import java.util.List;

public final class DeferredTask2 implements Function1 {
    public final int type;
    public final int count;
    public final boolean enabled;
    public final List items;
    public final int mode;
    public final com.hihonor.hianalytics.hnha.f0.a_2 source;

    public DeferredTask2(com.hihonor.hianalytics.hnha.g0 task, int i, List list, int i2, boolean z) {
        this.type = 1;
        this.source = task;
        this.count = i;
        this.items = list;
        this.mode = i2;
        this.enabled = z;
    }

    public DeferredTask2(com.hihonor.hianalytics.hnha.b0 task, List list, int i, boolean z, int i2) {
        this.type = 0;
        this.source = task;
        this.items = list;
        this.count = i;
        this.enabled = z;
        this.mode = i2;
    }

    @Override // com.hihonor.hianalytics.threads.Function1
    public final Object apply() {
        int i = this.type;
        boolean z = this.enabled;
        int i2 = this.mode;
        List list = this.items;
        int i3 = this.count;
        com.hihonor.hianalytics.hnha.f0.a_2 task = this.source;
        // The two static methods take their arguments in different orders, matching each
        // constructor's parameter order.
        switch (i) {
            case 0:
                return com.hihonor.hianalytics.hnha.b0.p((com.hihonor.hianalytics.hnha.b0) task, list, i3, z, i2);
            default:
                return com.hihonor.hianalytics.hnha.g0.l((com.hihonor.hianalytics.hnha.g0) task, i3, list, i2, z);
        }
    }
}
