/*
 * Turns a set of optional animated transform properties into an Android Matrix for the current
 * frame. The constructor creates one keyframe animation for each property present on the
 * SessionHandler and leaves absent ones null; addAnimationsTo and setProgress then register them
 * with a layer and a listener. addValueCallback lets a caller override a property by identity key,
 * creating the animation first for some properties. getMatrix composes position, rotation, skew,
 * scale and anchor into the shared matrix field, and getMatrixForProgress builds a partial
 * transform scaled by a progress fraction.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

public final class TransformAnimator {
    /**
     * Single output matrix reused by both getMatrix methods. Each call resets and overwrites it,
     * so callers that keep a result must copy it.
     */
    public final Matrix matrix;
    /**
     * Not final, like position, scale, rotation and opacity, because addValueCallback may replace
     * a missing animation with a callback keyframe.
     */
    public BaseKeyframeAnimation anchorPoint;
    public final FloatKeyframeAnimation skew;
    /**
     * Scratch matrices and the nine-value buffer for the skew step; they exist only when skew
     * does.
     */
    public final Matrix skewMatrix1;
    public final Matrix skewMatrix2;
    public final Matrix skewMatrix3;
    public final float[] matrixValues;
    public final BaseKeyframeAnimation startOpacity;
    public final BaseKeyframeAnimation endOpacity;
    public BaseKeyframeAnimation position;
    public BaseKeyframeAnimation scale;
    public BaseKeyframeAnimation rotation;
    public BaseKeyframeAnimation opacity;
    public final FloatKeyframeAnimation skewAxis;

    public TransformAnimator(SessionHandler session) {
        this.matrix = new Matrix();
        // Each property comes from its own session field: owner gives the anchor, parser the
        // position, buffer the scale, encoder the rotation, receiver the skew and logger the skew
        // axis. A null field leaves that property null.
        this.anchorPoint = session.owner == null ? null : session.owner.createAnimation();
        this.position = session.parser == null ? null : session.parser.createAnimation();
        this.scale = session.buffer == null ? null : session.buffer.createAnimation();
        this.rotation = session.encoder == null ? null : session.encoder.createAnimation();
        // Skew and skew axis are cast to FloatKeyframeAnimation because getMatrix reads them
        // through getCurrentValue.
        this.skew = session.receiver == null ? null : (FloatKeyframeAnimation) session.receiver.createAnimation();
        if (this.skew != null) {
            this.skewMatrix1 = new Matrix();
            this.skewMatrix2 = new Matrix();
            this.skewMatrix3 = new Matrix();
            this.matrixValues = new float[9];
        } else {
            this.skewMatrix1 = null;
            this.skewMatrix2 = null;
            this.skewMatrix3 = null;
            this.matrixValues = null;
        }
        this.skewAxis = session.logger == null ? null : (FloatKeyframeAnimation) session.logger.createAnimation();
        // decoder supplies opacity, sink supplies startOpacity and sender supplies endOpacity,
        // each null when its source is.
        if (session.decoder != null) {
            this.opacity = session.decoder.createAnimation();
        } else {
            this.opacity = null;
        }

        if (session.sink != null) {
            this.startOpacity = session.sink.createAnimation();
        } else {
            this.startOpacity = null;
        }
        if (session.sender != null) {
            this.endOpacity = session.sender.createAnimation();
        } else {
            this.endOpacity = null;
        }
    }

    /**
     * Passes all nine fields to the layer in a fixed order, including any that are null.
     */
    public final void addAnimationsTo(AnimationLayer layer) {
        layer.addAnimation(this.opacity);
        layer.addAnimation(this.startOpacity);
        layer.addAnimation(this.endOpacity);
        layer.addAnimation(this.anchorPoint);
        layer.addAnimation(this.position);
        layer.addAnimation(this.scale);
        layer.addAnimation(this.rotation);
        layer.addAnimation(this.skew);
        layer.addAnimation(this.skewAxis);
    }

    /**
     * Adds the given content as a listener on each animation that exists; null properties are
     * skipped.
     */
    public final void setProgress(PathContent proprity) {
        if (this.opacity != null) {
            this.opacity.addListener(proprity);
        }
        if (this.startOpacity != null) {
            this.startOpacity.addListener(proprity);
        }
        if (this.endOpacity != null) {
            this.endOpacity.addListener(proprity);
        }
        if (this.anchorPoint != null) {
            this.anchorPoint.addListener(proprity);
        }
        if (this.position != null) {
            this.position.addListener(proprity);
        }
        if (this.scale != null) {
            this.scale.addListener(proprity);
        }
        if (this.rotation != null) {
            this.rotation.addListener(proprity);
        }
        if (this.skew != null) {
            this.skew.addListener(proprity);
        }
        if (this.skewAxis != null) {
            this.skewAxis.addListener(proprity);
        }
    }

    /**
     * Matches the key by identity against DrawingConstants entries and installs the callback on
     * the matching property, returning true when one took it. When absent, anchor, position,
     * scale, rotation and opacity are created as ValueCallbackKeyframe with a default of an empty
     * point, a FloatSize, 0 or 100. Start and end opacity, skew and skew axis accept a callback
     * only if they already exist; otherwise the key falls through and false is returned.
     */
    public final boolean addValueCallback(PairInvoker callback, Object animatable) {
        if (animatable == DrawingConstants.tmpPointA) {
            if (this.anchorPoint == null) {
                this.anchorPoint = new ValueCallbackKeyframe(callback, new PointF());
            } else {
                this.anchorPoint.setValueCallback(callback);
            }
            return true;
        }
        if (animatable == DrawingConstants.tmpPointB) {
            if (this.position == null) {
                this.position = new ValueCallbackKeyframe(callback, new PointF());
            } else {
                this.position.setValueCallback(callback);
            }
            return true;
        }
        // Separate x and y callbacks apply only when position is a SplitPositionAnimation; for any
        // other position these keys fall through.
        if (animatable == DrawingConstants.size15 && this.position instanceof SplitPositionAnimation) {
            ((SplitPositionAnimation)this.position).xValueCallback = callback;
            return true;
        }
        if (animatable == DrawingConstants.size16 && this.position instanceof SplitPositionAnimation) {
            ((SplitPositionAnimation)this.position).yValueCallback = callback;
            return true;
        }
        if (animatable == DrawingConstants.tmpHelper) {
            if (this.scale == null) {
                this.scale = new ValueCallbackKeyframe(callback, new FloatSize());
            } else {
                this.scale.setValueCallback(callback);
            }
            return true;
        }
        if (animatable == DrawingConstants.one) {
            if (this.rotation == null) {
                this.rotation = new ValueCallbackKeyframe(callback, 0f);
            } else {
                this.rotation.setValueCallback(callback);
            }
            return true;
        }
        if (animatable == DrawingConstants.twelve && this.startOpacity != null) {
            this.startOpacity.setValueCallback(callback);
            return true;
        }
        if (animatable == DrawingConstants.twelvePointOne && this.endOpacity != null) {
            this.endOpacity.setValueCallback(callback);
            return true;
        }
        if (animatable == DrawingConstants.defaultScale && this.skew != null) {
            this.skew.setValueCallback(callback);
            return true;
        }
        if (animatable == DrawingConstants.defaultMinScale && this.skewAxis != null) {
            this.skewAxis.setValueCallback(callback);
            return true;
        }
        // Identity test against a boxed 3: Integer.valueOf caches small values, so an autoboxed 3
        // passed by the caller is the same object.
        if (animatable != Integer.valueOf(3)) {
            return false;
        }
        if (this.opacity == null) {
            this.opacity = new ValueCallbackKeyframe(callback, 100);
        } else {
            this.opacity.setValueCallback(callback);
        }
        return true;
    }

    /**
     * Zeroes the nine-slot buffer between the three skew matrices. It is valid only when skew
     * exists, since matrixValues is null otherwise.
     */
    public final void resetMatrixValues() {
        for (int i = 0; i < 9; i++) {
            this.matrixValues[i] = 0f;
        }
    }

    /**
     * Each pre operation multiplies on the right, so a point is first shifted by minus the anchor,
     * then scaled, skewed, rotated and finally translated by the position. Steps whose value is
     * the identity (zero offset, zero angle, unit scale) are skipped.
     */
    public final Matrix getMatrix() {

        matrix.reset();

        if (position != null) {
            PointF pos = (PointF) position.getValue();
            if (pos.x != 0 || pos.y != 0) {
                matrix.preTranslate(pos.x, pos.y);
            }
        }

        if (rotation != null) {
            float rotation;
            // A callback keyframe returns a boxed Float from getValue; otherwise the animation
            // must be a FloatKeyframeAnimation, or the cast fails.
            if (this.rotation instanceof ValueCallbackKeyframe) {
                rotation = (Float) this.rotation.getValue();
            } else {
                rotation = ((FloatKeyframeAnimation) this.rotation).getCurrentValue();
            }
            if (rotation != 0f) {
                matrix.preRotate(rotation);
            }
        }
        if (this.skew != null) {
            // The skew axis angle a becomes 90 − a degrees. With no axis animation the defaults
            // are cos 0 and sin 1, the same as an axis of 0, since 90 degrees gives cos 0 and sin
            // 1.
            float cosAngle = skewAxis == null ? 0f : (float)Math.cos(Math.toRadians(-skewAxis.getCurrentValue() + 90));
            float sinAngle = skewAxis == null ? 1f : (float)Math.sin(Math.toRadians(-skewAxis.getCurrentValue() + 90));
            float tanAngle = (float)Math.tan(Math.toRadians(skew.getCurrentValue()));

            resetMatrixValues();
            // The first matrix has rows (cos, sin) and (−sin, cos). The third swaps the signs of
            // the sin terms, which makes it the transpose and so the inverse rotation of the
            // first.
            matrixValues[Matrix.MSCALE_X] = cosAngle;
            matrixValues[Matrix.MSKEW_X] = sinAngle;
            matrixValues[Matrix.MSKEW_Y] = -sinAngle;
            matrixValues[Matrix.MSCALE_Y] = cosAngle;
            // Setting the last slot to 1 keeps the bottom row at (0, 0, 1), so the matrix stays
            // affine.
            matrixValues[Matrix.MPERSP_2] = 1f;
            skewMatrix1.setValues(matrixValues);

            resetMatrixValues();
            // The middle matrix is a vertical shear by tan of the skew angle. A 45 degree skew
            // gives tan 1, so each point's y grows by its x.
            matrixValues[Matrix.MSCALE_X] = 1f;
            matrixValues[Matrix.MSKEW_Y] = tanAngle;
            matrixValues[Matrix.MSCALE_Y] = 1f;
            matrixValues[Matrix.MPERSP_2] = 1f;
            skewMatrix2.setValues(matrixValues);

            resetMatrixValues();
            matrixValues[Matrix.MSCALE_X] = cosAngle;
            matrixValues[Matrix.MSKEW_Y] = sinAngle;
            matrixValues[Matrix.MSKEW_X] = -sinAngle;
            matrixValues[Matrix.MSCALE_Y] = cosAngle;
            matrixValues[Matrix.MPERSP_2] = 1f;
            skewMatrix3.setValues(matrixValues);

            // These two calls form third × shear × first, so points are rotated onto the axis,
            // sheared and rotated back before the result is appended to the main matrix.
            skewMatrix2.preConcat(skewMatrix1);
            skewMatrix3.preConcat(skewMatrix2);
            matrix.preConcat(skewMatrix3);
        }
        if (scale != null) {
            FloatSize scale = (FloatSize) this.scale.getValue();
            // Scale is skipped only when both factors are exactly 1.
            if (scale.width != 1f || scale.height != 1f) {
                matrix.preScale(scale.width, scale.height);
            }
        }
        if (anchorPoint != null) {
            PointF anchor = (PointF) anchorPoint.getValue();
            if (anchor.x != 0 || anchor.y != 0) {
                matrix.preTranslate(-anchor.x, -anchor.y);
            }
        }
        return matrix;
    }

    /**
     * Builds a transform for a fraction of the full one. Position offsets are multiplied by
     * progress, scale factors are raised to the power progress, and rotation is scaled by progress
     * about the anchor point. For scale 4 and progress 0.5 the factor is 4^0.5 = 2. Progress 0
     * gives the identity and 1 the full value. Skew and the anchor offset itself are not applied
     * here.
     */
    public final Matrix getMatrixForProgress(float progress) {
        BaseKeyframeAnimation position = this.position;
        PointF positionValue = position == null ? null : (PointF) position.getValue();
        BaseKeyframeAnimation scale = this.scale;
        FloatSize scaleValue = scale == null ? null : (FloatSize) scale.getValue();

        matrix.reset();
        if (positionValue != null) {
            matrix.preTranslate(positionValue.x * progress,
                    positionValue.y * progress);
        }

        if (scaleValue != null) {
            double scaleX = Math.pow(scaleValue.width, progress);
            double scaleY = Math.pow(scaleValue.height, progress);
            matrix.preScale((float) scaleX, (float) scaleY);
        }

        BaseKeyframeAnimation rotation = this.rotation;
        if (rotation != null) {
            float rotationValue = (Float) rotation.getValue();

            BaseKeyframeAnimation anchorPoint = this.anchorPoint;
            PointF anchorValue = anchorPoint == null ? null : (PointF) anchorPoint.getValue();

            // Rotates about the anchor point, or about the origin when there is no anchor
            // animation.
            matrix.preRotate(rotationValue * progress,
                    anchorValue == null ? 0 : anchorValue.x,
                    anchorValue == null ? 0 : anchorValue.y);
        }
        return matrix;
    }
}
