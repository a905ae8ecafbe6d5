/*
 * Deferred action on a LottieDrawable chosen by kind. Kind 0 sets progress, kind 1 sets the
 * minimum frame, and any other value sets the maximum frame; both frame kinds take a fraction of
 * the composition's frame range.
 */
package unnamed;

public final class ValueUpdateTask implements DeferredTask {

    public final int kind;
    public final LottieDrawable target;
    public final float value;

    public ValueUpdateTask(LottieDrawable target, float value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                target.setProgress(value);
            }
            break;
            case 1: {
                LottieComposition composition = target.composition;
                // Without a loaded composition there is no frame range, so a new task with the
                // same value and kind is queued on pendingTasks to run later.
                if (composition == null) {
                    target.pendingTasks.add(new ValueUpdateTask(target, value, 1));
                } else {
                    // lerp maps the fraction onto the frame range and the int cast truncates.
                    // Start 0, end 120 and value 0.25 give frame 30.
                    target.setMinFrame((int) MathUtils.lerp(composition.startFrame, composition.endFrame, value));
                }
            }
            break;
            default: {
                LottieComposition composition2 = target.composition;
                if (composition2 == null) {
                    target.pendingTasks.add(new ValueUpdateTask(target, value, 2));
                } else {
                    target.setMaxFrame((int) MathUtils.lerp(composition2.startFrame, composition2.endFrame, value));
                }
            }
            break;
        }
    }
}
