/*
 * Defers one of two calls that take a boolean. Kind 0 calls RecordFragment.switchRecordPanel with
 * the target and flag, and any other kind calls the static f of b with them. The target must match
 * the kind, or the cast fails when run executes.
 */
package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;

public final class DispatchRunnable5 implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DispatchRunnable5(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        int i = this.kind;
        boolean z = this.flag;
        Object obj = this.target;
        switch (i) {
            case 0:
                RecordFragment.switchRecordPanel((RecordFragment) obj, z);
                return;
            default:
                com.hihonor.adsdk.base.player.b.f((com.hihonor.adsdk.base.player.b) obj, z);
                return;
        }
    }
}
