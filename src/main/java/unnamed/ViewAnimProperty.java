/*
 * Reads and writes one animatable transform value of a view, picked by propertyId, through the
 * Transform3DAnimation that getFor returns for that view. createView acts as the getter and
 * bindData or setValue as the setter. Ids 1 and 2 expose absolute x and y by adding or subtracting
 * the view's left or top edge, while the other ids map to one stored field. Writes that would not
 * change the stored value are skipped, and geometric changes are wrapped between
 * invalidateBeforeUpdate and invalidateAfterUpdate.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public final class ViewAnimProperty extends FrameBinder {
    /**
     * 0 is scaleY, 1 absolute x, 2 absolute y, 3 alpha, 4 pivotX, 5 pivotY, 6 translationX, 7
     * translationY, 8 rotation, 9 rotationX and 10 rotationY; any other value is scaleX.
     */
    public final int propertyId;

    public ViewAnimProperty(String name, int propertyId) {
        super(name);
        this.propertyId = propertyId;
    }

    @Override
    public final Object createView(FrameLayout frameLayout) {
        float value;
        int propertyId = this.propertyId;
        // Absolute x and y stay 0 when viewRef no longer yields a view.
        float position = 0.0f;
        switch (propertyId) {
            case 0:
                return Transform3DAnimation.getFor(frameLayout).scaleY;
            case 1: {
                Transform3DAnimation transform = Transform3DAnimation.getFor(frameLayout);
                View view = transform.viewRef.get();
                if (view != null) {
                    // Absolute x is translationX plus the layout's left edge, so a translation of
                    // 10 with left 50 reads as 60.
                    position = transform.translationX + view.getLeft();
                }
                return position;
            }
            case 2: {
                Transform3DAnimation transform = Transform3DAnimation.getFor(frameLayout);
                View view = transform.viewRef.get();
                if (view != null) {
                    position = transform.translationY + view.getTop();
                }
                return position;
            }
            // Alpha and the pivots are boxed through Float.valueOf below; the other cases return
            // the float and rely on autoboxing.
            case 3:
                value = Transform3DAnimation.getFor(frameLayout).alpha;
                break;
            case 4:
                value = Transform3DAnimation.getFor(frameLayout).pivotX;
                break;
            case 5:
                value = Transform3DAnimation.getFor(frameLayout).pivotY;
                break;
            case 6:
                return Transform3DAnimation.getFor(frameLayout).translationX;
            case 7:
                return Transform3DAnimation.getFor(frameLayout).translationY;
            case 8:
                return Transform3DAnimation.getFor(frameLayout).rotation;
            case 9:
                return Transform3DAnimation.getFor(frameLayout).rotationX;
            case 10:
                return Transform3DAnimation.getFor(frameLayout).rotationY;
            default:
                return Transform3DAnimation.getFor(frameLayout).scaleX;
        }
        return Float.valueOf(value);
    }

    @Override
    public final void bindData(Object targetView, Float value) {
        setValue(targetView, value);
    }

    /**
     * targetView must be a View. Each case compares first and returns without invalidating when
     * the value is already set.
     */
    public final void setValue(Object targetView, float value) {
        switch (this.propertyId) {
            case 0: {
                Transform3DAnimation transform = Transform3DAnimation.getFor((View) targetView);
                if (transform.scaleY != value) {
                    // The before-hook runs while the old value is still stored, and the after-hook
                    // runs once the new value is in place.
                    transform.invalidateBeforeUpdate();
                    transform.scaleY = value;
                    transform.invalidateAfterUpdate();
                }
                return;
            }
            case 1: {
                Transform3DAnimation transform = Transform3DAnimation.getFor((View) targetView);
                View view = transform.viewRef.get();
                if (view != null) {
                    // Turns an absolute x back into a translation: writing 60 with left 50 stores
                    // 10. With no view, the write is dropped.
                    float left = value - view.getLeft();
                    if (transform.translationX != left) {
                        transform.invalidateBeforeUpdate();
                        transform.translationX = left;
                        transform.invalidateAfterUpdate();
                    }
                }
                return;
            }
            case 2: {
                Transform3DAnimation transform = Transform3DAnimation.getFor((View) targetView);
                View view = transform.viewRef.get();
                if (view != null) {
                    // Applies the same conversion for y using the top edge: writing 30 with top 20
                    // stores 10.
                    float top = value - view.getTop();
                    if (transform.translationY != top) {
                        transform.invalidateBeforeUpdate();
                        transform.translationY = top;
                        transform.invalidateAfterUpdate();
                    }
                }
                return;
            }
            case 3: {
                Transform3DAnimation transform = Transform3DAnimation.getFor((View) targetView);
                // Alpha only redraws the view through invalidate, without the before and after
                // hooks the geometric cases use.
                if (transform.alpha != value) {
                    transform.alpha = value;
                    View view = transform.viewRef.get();
                    if (view != null) {
                        view.invalidate();
                    }
                }
                return;
            }
            case 4: {
                Transform3DAnimation transform = Transform3DAnimation.getFor((View) targetView);
                // A pivot is written even when the value is equal if customPivot is still false,
                // so the first pivot write always switches the transform to a custom pivot.
                if (!transform.customPivot || transform.pivotX != value) {
                    transform.invalidateBeforeUpdate();
                    transform.customPivot = true;
                    transform.pivotX = value;
                    transform.invalidateAfterUpdate();
                }
                return;
            }
            case 5: {
                Transform3DAnimation transform = Transform3DAnimation.getFor((View) targetView);
                if (!transform.customPivot || transform.pivotY != value) {
                    transform.invalidateBeforeUpdate();
                    transform.customPivot = true;
                    transform.pivotY = value;
                    transform.invalidateAfterUpdate();
                }
                return;
            }
            case 6: {
                Transform3DAnimation transform = Transform3DAnimation.getFor((View) targetView);
                if (transform.translationX != value) {
                    transform.invalidateBeforeUpdate();
                    transform.translationX = value;
                    transform.invalidateAfterUpdate();
                }
                return;
            }
            case 7: {
                Transform3DAnimation transform = Transform3DAnimation.getFor((View) targetView);
                if (transform.translationY != value) {
                    transform.invalidateBeforeUpdate();
                    transform.translationY = value;
                    transform.invalidateAfterUpdate();
                }
                return;
            }
            case 8: {
                Transform3DAnimation transform = Transform3DAnimation.getFor((View) targetView);
                if (transform.rotation != value) {
                    transform.invalidateBeforeUpdate();
                    transform.rotation = value;
                    transform.invalidateAfterUpdate();
                }
                return;
            }
            case 9: {
                Transform3DAnimation transform = Transform3DAnimation.getFor((View) targetView);
                if (transform.rotationX != value) {
                    transform.invalidateBeforeUpdate();
                    transform.rotationX = value;
                    transform.invalidateAfterUpdate();
                }
                return;
            }
            case 10: {
                Transform3DAnimation transform = Transform3DAnimation.getFor((View) targetView);
                if (transform.rotationY != value) {
                    transform.invalidateBeforeUpdate();
                    transform.rotationY = value;
                    transform.invalidateAfterUpdate();
                }
                return;
            }
            // Any id outside 0 to 10 writes scaleX, matching the getter's default.
            default: {
                Transform3DAnimation transform = Transform3DAnimation.getFor((View) targetView);
                if (transform.scaleX != value) {
                    transform.invalidateBeforeUpdate();
                    transform.scaleX = value;
                    transform.invalidateAfterUpdate();
                }
                return;
            }
        }
    }
}
