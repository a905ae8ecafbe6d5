/*
 * Wraps one of two static calls as a task: apply passes icon to the first call when
 * frameAspectWidth is 0, and to the second for any other value.
 */
package unnamed;

import com.hihonor.hianalytics.threads.Function1;

public final class SupplierTask implements Function1 {

    public final int              frameAspectWidth;
    public final int icon;

    public SupplierTask(int icon, int frameAspectWidth) {
        this.frameAspectWidth = frameAspectWidth;
        this.icon = icon;
    }

    @Override
    public final Object apply() {
        switch (frameAspectWidth) {
        case 0:
            return com.hihonor.hianalytics.hnha.u2.n(this.icon);
        default:
            return com.hihonor.hianalytics.hnha.u2.q(this.icon);
        }
    }
}
