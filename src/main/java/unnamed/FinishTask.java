/*
 * A Runnable that calls finish() when run, with the target chosen by kind. Kind 0 casts the target
 * to the SDK type shown and finishes the object in its field. Any other kind finishes the target
 * itself as an Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;

public final class FinishTask implements Runnable {

    public final int kind;
    public final KeyEvent.Callback target;

    public FinishTask(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((com.alipay.sdk.m.c0.d) this.target).b.finish();
                return;
            default:
                ((Activity) this.target).finish();
                return;
        }
    }
}
