/*
 * Applies a frame range to an AnimatedDrawable's animator, stretching the end by 0.99 so that, for
 * example, frames 10 to 20 become 10 to 20.99. If no composition is loaded yet, run re-queues a
 * copy of itself on the drawable's pendingTasks instead.
 */
package unnamed;

public final class PendingSeekTask implements CompositionTask {

    public final AnimatedDrawable owner;
    public final int fromIndex;
    public final int toIndex;

    public PendingSeekTask(AnimatedDrawable owner, int fromIndex, int toIndex) {
        this.owner = owner;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public final void run() {
        AnimatedDrawable drawable = this.owner;
        Composition composition = drawable.composition;
        int fromIndex = this.fromIndex;
        int toIndex = this.toIndex;
        if (composition == null) {
            // not loaded yet: retry once the composition is set
            drawable.pendingTasks.add(new PendingSeekTask(drawable, fromIndex, toIndex));
        } else {
            drawable.animator.setFrameRange(fromIndex, toIndex + 0.99f);
        }
    }

}
