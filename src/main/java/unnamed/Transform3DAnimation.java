/*
 * Applies rotation, scale, translation and alpha to a View by attaching a fill-after animation
 * whose transformation is recomputed from its public fields on every frame. getFor keeps one
 * instance per view and reuses it while it is still the view's current animation. Callers change
 * the fields between invalidateBeforeUpdate and invalidateAfterUpdate, so the parent redraws both
 * the old screen area and the new one.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class Transform3DAnimation extends Animation {

  public static final boolean PRE_HONEYCOMB = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;
  /**
   * Weak keys let views be collected without anyone clearing their entries here.
   */
  public static final WeakHashMap<View, Transform3DAnimation> animationCache = new WeakHashMap<>();
  /**
   * applyTransformation and both invalidate methods do nothing once the view has been collected.
   */
  public final WeakReference<View> viewRef;
  public final Camera camera = new Camera();
  public float alpha = 1f;
  public float rotationX;
  public float rotationY;
  public float rotation;
  public float translationX;
  public float translationY;
  public float scaleX = 1f;
  public float scaleY = 1f;
  public float pivotX;
  public float pivotY;
  public boolean customPivot;
  // RectF for calculating the bounding box of the view.
  public final RectF bounds = new RectF();
  public final RectF tempBounds = new RectF();
  public final Matrix tempMatrix = new Matrix();

  public Transform3DAnimation(View view) {
    // A zero duration with fill-after keeps the transformation applied indefinitely instead of
    // animating it.
    setDuration(0);
    setFillAfter(true);
    view.setAnimation(this);
    viewRef = new WeakReference<>(view);
  }

  public final void computeBounds(RectF bounds, View view) {
    bounds.set(0, 0, view.getWidth(), view.getHeight());
    Matrix matrix = tempMatrix;
    matrix.reset();
    applyTransform(view, matrix);
    matrix.mapRect(bounds);
    bounds.offset(view.getLeft(), view.getTop());
    // A negative scale can map the rectangle inverted, so the edges are swapped to keep left <=
    // right and top <= bottom.
    if (bounds.right < bounds.left) {
      float f = bounds.right;
      bounds.right = bounds.left;
      bounds.left = f;
    }
    if (bounds.bottom < bounds.top) {
      float f = bounds.top;
      bounds.top = bounds.bottom;
      bounds.bottom = f;
    }
  }

  @Override
  public final void applyTransformation(float f, Transformation transformation) {
    View view = viewRef.get();
    if (view != null) {
      transformation.setAlpha(alpha);
      applyTransform(view, transformation.getMatrix());
    }
  }

  public final void invalidateAfterUpdate() {
    View view = viewRef.get();
    if (view != null && view.getParent() != null) {
      RectF currentBounds = tempBounds;
      computeBounds(currentBounds, view);
      currentBounds.union(bounds);
      View parent = (View) view.getParent();
      // Rounding outward makes sure the invalidated rectangle covers any fractional edges.
      parent.invalidate((int) Math.floor(currentBounds.left),
              (int) Math.floor(currentBounds.top),
              (int) Math.ceil(currentBounds.right),
              (int) Math.ceil(currentBounds.bottom));
    }
  }

  /**
   * Call before changing properties so the next invalidateAfterUpdate also redraws the old area.
   */
  public final void invalidateBeforeUpdate() {
    View view = viewRef.get();
    if (view != null) {
      computeBounds(bounds, view);
    }
  }

  public final void applyTransform(View view, Matrix matrix) {
    float width = view.getWidth();
    float height = view.getHeight();
    float pivotX = customPivot ? this.pivotX : (width / 2f);
    float pivotY = customPivot ? this.pivotY : (height / 2f);
    float rotationX = this.rotationX;
    float rotationY = this.rotationY;
    float rotationZ = this.rotation;

    if (rotationX != 0f || rotationY != 0f || rotationZ != 0f) {
      Camera camera = this.camera;
      // save and restore stop the rotations from piling up in the shared camera across calls.
      camera.save();
      camera.rotateX(rotationX);
      camera.rotateY(rotationY);
      camera.rotateZ(-rotationZ);
      camera.getMatrix(matrix);
      camera.restore();

      // Shifting by the pivot before the rotation and back after it makes the rotation happen
      // about the pivot rather than the view's origin.
      matrix.preTranslate(-pivotX, -pivotY);
      matrix.postTranslate(pivotX, pivotY);
    }

    float scaleX = this.scaleX;
    float scaleY = this.scaleY;
    if (scaleX != 1f || scaleY != 1f) {
      matrix.postScale(scaleX, scaleY);
      float dx = (scaleX * width) - width;
      float dy = (scaleY * height) - height;
      // Scaling happens about the origin, so this shift moves the pivot back into place: with
      // width 100, scaleX 2 and the default pivot 50, dx is 100 and the shift is -50, so x 50
      // stays at 50.
      matrix.postTranslate(-(pivotX / width) * dx, -(pivotY / height) * dy);
    }

    matrix.postTranslate(translationX, translationY);
  }

  public static Transform3DAnimation getFor(View view) {
    Transform3DAnimation anim = animationCache.get(view);
    // A different current animation means this one was replaced, so a fresh instance is attached
    // and cached.
    if (anim == null || anim != view.getAnimation()) {
      anim = new Transform3DAnimation(view);
      animationCache.put(view, anim);
    }
    return anim;
  }
}
