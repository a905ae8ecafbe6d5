/*
 * Deferred setter for an AnimationPlayer: id 0 sets the current frame, 1 the minimum frame, and
 * any other id the maximum frame, all from the stored frame value.
 */
package unnamed;

public final class DelayedCall implements LazyTask {
    public final int id;
    public final AnimationPlayer drawable;
    public final int frame;

    /**
     * Argument order is player, frame, then id.
     */
    public DelayedCall(AnimationPlayer animationPlayer, int i2, int i3) {
        this.id = i3;
        this.drawable = animationPlayer;
        this.frame = i2;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                this.drawable.setFrame(this.frame);
                break;
            case 1:
                this.drawable.setMinFrame(this.frame);
                break;
            default:
                this.drawable.setMaxFrame(this.frame);
                break;
        }
    }
}
