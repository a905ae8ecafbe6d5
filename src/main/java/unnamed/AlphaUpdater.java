/*
 * Keeps an AnimationLayer's visible flag in step with its alpha animation, counting it visible
 * only at exactly 1.0; the drawable is invalidated only when the flag flips.
 */
package unnamed;

public final class AlphaUpdater implements PathContent {
    public final AnimationLayer owner;

    public AlphaUpdater(AnimationLayer layer) {
        this.owner = layer;
    }

    @Override
    public final void onValueChanged() {
        AnimationLayer layer = this.owner;
        boolean isVisible = layer.alphaAnimation.getValue() == 1.0F;
        boolean wasVisible = layer.visible;

        if (isVisible != wasVisible) {
            layer.visible = isVisible;
            layer.drawable.invalidateSelf();
        }
    }
}
