/*
 * Adapts one cancellation callback to two kinds of target, chosen by kind: 0 disposes a
 * ScheduledTask, and any other value passes the cancel cause to an Invokable. The target is cast
 * on each call, so it must match the kind given to the constructor, or a ClassCastException
 * follows.
 */
package unnamed;

import kotlin.Unit;

public final class CancelAction extends CancellationCallback {
    public final int kind;
    public final Object target;

    public CancelAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCancel(Throwable th) {
        int i = this.kind;
        Object obj = this.target;
        // Only kind 0 is special; 1, -1 or any other value takes the Invokable branch.
        switch (i) {
            case 0:
                ((ScheduledTask) obj).dispose();
                return;
            default:
                ((Invokable) obj).invoke(th);
                return;
        }
    }

    /**
     * Both branches do the same thing. The argument must be a Throwable or null, or the cast
     * throws ClassCastException. This always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                onCancel((Throwable) obj);
                return unit;
            default:
                onCancel((Throwable) obj);
                return unit;
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // This label uses the task's own toString, while the other label shows the
                // callback's simple class name.
                return "DisposeOnCancel[" + ((ScheduledTask) obj) + "]";
            default:
                return "InvokeOnCancel[" + ((Invokable) obj).getClass().getSimpleName() + '@' + AppAdManagerHolder.hashOf(this) + "]";
        }
    }
}
