/*
 * Builds an animated rounded-rectangle outline for a drawable. The constructor creates position,
 * size and corner-radius animations from the shape data, registers them on the layer and listens
 * to them, and setContents collects trim paths. getPath traces the outline clockwise from the
 * right edge, applies the trims and caches the result until markDirty clears the cache and
 * invalidates the drawable.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class RoundedRectangleContent implements PathContent, KeyPathElement, TrimPathContentOwner {

    public final LottieDrawable drawable;
    public final Path path;
    public final RectF rect;
    public final BaseKeyframeAnimation positionAnimation;
    public final BaseKeyframeAnimation sizeAnimation;
    public final FloatKeyframeAnimation cornerRadius;
    public final String name;
    public final boolean hidden;
    /**
     * True while path holds a built outline that getPath can return as is; false forces a rebuild.
     */
    public boolean pathDirty;
    /**
     * Collects the trim paths passed to setContents and applies them to each rebuilt outline.
     */
    public final TranscoderRegistry trimPathsContent;

    public RoundedRectangleContent(LottieDrawable drawable, AnimationLayer animationLayer, RoundedRectangleData roundedRectangleData) {
        super();
        this.path = new Path();
        this.rect = new RectF();
        this.trimPathsContent = new TranscoderRegistry(0);
        this.name = roundedRectangleData.name;
        this.hidden = roundedRectangleData.hidden;
        this.drawable = drawable;
        this.positionAnimation = roundedRectangleData.position.createAnimation();
        this.sizeAnimation = ((AnimatableValue) roundedRectangleData.size).createAnimation();
        BaseKeyframeAnimation cornerRadiusAnimation = roundedRectangleData.cornerRadius.createAnimation();
        this.cornerRadius = (FloatKeyframeAnimation) cornerRadiusAnimation;
        animationLayer.addAnimation(this.positionAnimation);
        animationLayer.addAnimation(this.sizeAnimation);
        animationLayer.addAnimation(cornerRadiusAnimation);
        this.positionAnimation.addListener(this);
        this.sizeAnimation.addListener(this);
        cornerRadiusAnimation.addListener(this);
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2) {
        MathUtils.resolveKeyPath(keyPath, i, arrayList, keyPath2, this);
    }

    @Override
    public final void markDirty() {
        // Clearing the flag makes the next getPath rebuild from the current animation values.
        this.pathDirty = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contents, List list) {
        for (int i = 0; i < contents.size(); i++) {
            Content audioListCallback2 = (Content) contents.get(i);
            if (audioListCallback2 instanceof PathKeyframe) {
                PathKeyframe trimPath =  (PathKeyframe) audioListCallback2;
                // Only keyframes of type 1 are kept, and this object is registered as their
                // listener.
                if (trimPath.type == 1) {
                    this.trimPathsContent.transcoders.add(trimPath);
                    trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public final void addValueCallback(PairInvoker lottieValueCallback, Object obj) {
        // Keys are matched by identity against the constants; an unknown key is ignored.
        if (obj == DrawingConstants.RECTANGLE_SIZE) {
            this.sizeAnimation.setValueCallback(lottieValueCallback);
            return;
        }
        if (obj == DrawingConstants.POSITION) {
            this.positionAnimation.setValueCallback(lottieValueCallback);
        } else if (obj == DrawingConstants.CORNER_RADIUS) {
            this.cornerRadius.setValueCallback(lottieValueCallback);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Path getPath() {
        if (this.pathDirty) {
            return this.path;
        }
        this.path.reset();
        // A hidden shape caches an empty path.
        if (this.hidden) {
            this.pathDirty = true;
            return this.path;
        }
        PointF pointF = (PointF) this.sizeAnimation.getValue();
        // Half width and half height, measured from the center given by the position animation.
        float f = pointF.x / 2.0f;
        float f3 = pointF.y / 2.0f;
        FloatKeyframeAnimation floatKeyframeAnimation = this.cornerRadius;

        float f3c = floatKeyframeAnimation == null ? 0 : floatKeyframeAnimation.getCurrentValue();

        // 圆角半径不能超过宽高的一半
        float fMin = Math.min(f, f3);
        // Example: size 100 by 40 gives halves of 50 and 20, so a radius of 30 is cut to 20 and
        // the short sides become full semicircles.
        if (f3c > fMin) {
            f3c = fMin;
        }
        PointF pointF2 = (PointF) this.positionAnimation.getValue();
        // Doubles the radius to get the side of each corner arc's bounding square.
        float x = 2;
        // Example: center (50, 50), size 100 by 40 and radius 10 start at (100, 40) on the right
        // edge and run down to (100, 60).
        this.path.moveTo(pointF2.x + f, pointF2.y - f3 + f3c);
        this.path.lineTo(pointF2.x + f, (pointF2.y + f3) - f3c);

        // With radius 0 each arc is skipped and the lines meet in sharp corners.
        if (f3c > 0) {
            RectF rectF = this.rect;
            float f4 = pointF2.x + f;
            float f5 = x * f3c;
            float f6 = pointF2.y + f3;
            // In the example the bottom-right square spans (80, 50) to (100, 70), and the quarter
            // arc from 0 to 90 degrees ends at (90, 70) on the bottom edge.
            rectF.set(f4 - f5, f6 - f5, f4, f6);
            this.path.arcTo(this.rect, 0, 90, false);
        }
        this.path.lineTo((pointF2.x - f) + f3c, pointF2.y + f3);

        if (f3c > 0) {
            RectF rectF2 = this.rect;
            float f7 = pointF2.x - f;
            float f8 = pointF2.y + f3;
            float f9 = x * f3c;
            rectF2.set(f7, f8 - f9, f9 + f7, f8);
            this.path.arcTo(this.rect, 90, 90, false);
        }
        this.path.lineTo(pointF2.x - f, (pointF2.y - f3) + f3c);

        if (f3c > 0) {
            RectF rectF3 = this.rect;
            float f10 = pointF2.x - f;
            float f11 = pointF2.y - f3;
            float f12 = x * f3c;
            rectF3.set(f10, f11, f10 + f12, f11 + f12);
            this.path.arcTo(this.rect, 180, 90, false);
        }
        this.path.lineTo((pointF2.x + f) - f3c, pointF2.y - f3);

        if (f3c > 0) {
            RectF rectF4 = this.rect;
            float f13 = pointF2.x + f;
            float f14 = x * f3c;
            float f15 = pointF2.y - f3;
            rectF4.set(f13 - f14, f15, f13, f14 + f15);
            this.path.arcTo(this.rect, 270, 90, false);
        }

        this.path.close();
        // Trims are applied to the finished outline, and the flag is set only afterwards, so the
        // cached path already includes them.
        this.trimPathsContent.applyToPath(this.path);
        this.pathDirty = true;
        return this.path;
    }
}
