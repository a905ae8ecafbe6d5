/*
 * Draws its wrapped content several times, placing each copy with the transform for that copy's
 * index plus the offset. The copies and offset animations are added to the layer and report
 * updates back here. absorbContent must run before draw, getPath, getBounds or setContents,
 * because content stays null until then. It gathers every entry that comes before this one in the
 * list into a single ContentGroup.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public final class RepeaterContent implements DrawingContent, TrimPathContentOwner, GreedyContent, AnimationListener, KeyPathElement {
    /**
     * The matrix and path are scratch objects reused on every call. getPath returns the same Path
     * instance each time, and its contents are rebuilt by the next call.
     */
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final LottieDrawable callback;
    public final FloatKeyframeAnimation copies;
    public final boolean hidden;
    public final AnimationLayer layer;
    public final String name;
    public final FloatKeyframeAnimation offset;
    public ContentGroup content;
    public final TransformAnimator transform;

    public RepeaterContent(LottieDrawable lottieDrawable, AnimationLayer animationLayer, RoundedRectangleData roundedRectangleData) {
        this.callback = lottieDrawable;
        this.layer = animationLayer;
        this.name = roundedRectangleData.name;
        this.hidden = roundedRectangleData.hidden;
        // Each animation is added to the layer so it advances with the layer's progress, and this
        // object listens so that changes invalidate the drawable.
        FloatKeyframeAnimation floatKeyframeAnimation = (FloatKeyframeAnimation) roundedRectangleData.copies.createAnimation();
        this.copies = floatKeyframeAnimation;
        animationLayer.addAnimation(floatKeyframeAnimation);
        floatKeyframeAnimation.addUpdateListener(this);
        FloatKeyframeAnimation floatKeyframeAnimation2 = (FloatKeyframeAnimation) ((AnimatableFloatValue) roundedRectangleData.offset).createAnimation();
        this.offset = floatKeyframeAnimation2;
        animationLayer.addAnimation(floatKeyframeAnimation2);
        floatKeyframeAnimation2.addUpdateListener(this);
        SessionHandler sessionHandler = (SessionHandler) roundedRectangleData.transform;
        sessionHandler.getClass();
        TransformAnimator anim = new TransformAnimator(sessionHandler);
        this.transform = anim;
        anim.addAnimationsTo(animationLayer);
        anim.setProgress(this);
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int i2, ArrayList arrayList, KeyPath keyPath2) {
        MathUtils.resolveKeyPath(keyPath, i2, arrayList, keyPath2, this);
    }

    @Override
    public final void addValueCallback(PairInvoker valueCallback, Object obj) {
        // The transform gets the first chance at a callback. Only if it declines is the key
        // checked against the copies and offset constants, and any other key is ignored.
        if (this.transform.addValueCallback(valueCallback, obj)) {
            return;
        }
        if (obj == DrawingConstants.four) {
            this.copies.setValueCallback(valueCallback);
        } else if (obj == DrawingConstants.five) {
            this.offset.setValueCallback(valueCallback);
        }
    }

    @Override
    public final void setContents(List list, List list2) {
        this.content.setContents(list, list2);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void invalidate() {
        this.callback.invalidateSelf();
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        this.content.getBounds(rectF, matrix, z);
    }

    @Override
    public final Path getPath() {
        Path path = this.content.getPath();
        Path path2 = this.path;
        path2.reset();
        float floatValue = (Float) this.copies.getValue();
        float floatValue2 = (Float) this.offset.getValue();
        // Copies run from (int) copies − 1 down to 0. With copies 3.7 and offset 0.5 the indices
        // are 2, 1 and 0, at transform progress 2.5, 1.5 and 0.5. A copy count below 1 leaves the
        // path empty.
        for (int i2 = (int) floatValue - 1; i2 >= 0; i2--) {
            Matrix matrixForProgress = this.transform.getMatrixForProgress(i2 + floatValue2);
            Matrix matrix = this.matrix;
            matrix.set(matrixForProgress);
            path2.addPath(path, matrix);
        }
        return path2;
    }

    @Override
    public final void absorbContent(ListIterator listIterator) {
        // Content is absorbed at most once; later calls leave the list untouched.
        if (this.content != null) {
            return;
        }
        // Steps backward until the iterator passes this element. If this element is not found, the
        // iterator ends at the start and nothing is absorbed.
        while (listIterator.hasPrevious() && listIterator.previous() != this) {
        }
        ArrayList arrayList = new ArrayList();
        // Every entry before this one is removed from the list and collected nearest-first. The
        // result is then reversed to restore the original order.
        while (listIterator.hasPrevious()) {
            arrayList.add(listIterator.previous());
            listIterator.remove();
        }
        Collections.reverse(arrayList);
        this.content = new ContentGroup(this.callback, this.layer, "Repeater", this.hidden, arrayList, null);
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i2) {
        float floatValue = (Float) this.copies.getValue();
        float floatValue2 = (Float) this.offset.getValue();
        TransformAnimator transformAnimator = this.transform;
        float floatValue3 = (Float) transformAnimator.startOpacity.getValue() / 100.0f;
        float floatValue4 = (Float) transformAnimator.endOpacity.getValue() / 100.0f;
        // The highest index is drawn first, so copy 0 ends up drawn last, on top.
        for (int i3 = (int) floatValue - 1; i3 >= 0; i3--) {
            Matrix matrix2 = this.matrix;
            matrix2.set(matrix);
            float f2 = i3;
            matrix2.preConcat(transformAnimator.getMatrixForProgress(f2 + floatValue2));
            // Alpha blends linearly from start to end opacity (stored as percentages, 0 to 100) by
            // index over copies, then scales the parent alpha. With opacities 100 and 0, 4 copies
            // and a parent alpha of 255, copy 3 gets 0.25 × 255 = 63 after truncation.
            float alpha = MathUtils.lerp(floatValue3, floatValue4, f2 / floatValue) * i2;
            this.content.draw(canvas, matrix2, (int) alpha);
        }
    }
}
