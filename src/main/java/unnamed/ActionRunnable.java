/*
 * Runs one of two calls on a vm0 target when executed: type 0 calls g(), and any other type calls
 * h(). Both the type and the target are fixed at construction.
 */
package unnamed;

public final class ActionRunnable implements PendingTask {
    public final int type;
    public final vm0 target;

    public ActionRunnable(vm0 target, int actionType){
        type = actionType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                target.g();
                break;
            }
            default: {
                target.h();
            }
        }
    }
}
