/*
 * Keyframe animation that turns a keyframe and a progress fraction into a value, choosing by
 * keyframeType. Types 0 and 1 yield an int, and any other type yields PathData taken whole from
 * the keyframe. Type 0 blends two colors and type 1 interpolates linearly. When the inherited
 * valueCallback is set, its result replaces both.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class ValueKeyframeAnimation extends KeyframeAnimation {
   public final int keyframeType;

   public ValueKeyframeAnimation(List list, int keyframeType) {
      super(list);
      this.keyframeType = keyframeType;
   }

   @Override
   public final Object getKeyframeValue(Keyframe keyframe, float progress) {
      switch(this.keyframeType) {
      case 0:
         return this.getIntValue(keyframe, progress);
      case 1:
         return this.getIntValue(keyframe, progress);
      default:
         // No interpolation for this kind. The end value is returned only when progress is exactly
         // 1.0 and the end value is present; otherwise the start value is returned.
         if (progress == 1.0F) {
            Object endValue = keyframe.endValue;
            if (endValue != null) {
               return (PathData)endValue;
            }
         }

         return (PathData)keyframe.startValue;
      }
   }

   public int getIntValue(Keyframe keyframe, float progress) {
      int type = this.keyframeType;
      if (type != 0) {
         Object startValue = keyframe.startValue;
         if (startValue != null) {
            if (keyframe.endValue != null) {
               PairInvoker callback = this.valueCallback;
               if (callback != null) {
                  keyframe.endFrame.getClass();
                  Object start = keyframe.startValue;
                  Object end = keyframe.endValue;
                  this.getLinearProgress();
                  // With a callback set, the cached ints are neither read nor filled, and the
                  // callback's result is returned as an Integer.
                  return (Integer)callback.invoke(start, end);
               }

               // 784923401 marks a cache slot that has not been filled yet
               if (keyframe.startIntCache == 784923401) {
                  keyframe.startIntCache = (Integer)startValue;
               }

               int startInt = keyframe.startIntCache;
               if (keyframe.endIntCache == 784923401) {
                  keyframe.endIntCache = (Integer)keyframe.endValue;
               }

               int endInt = keyframe.endIntCache;
               PointF point = MathUtils.sharedPoint;
               // Linear blend without clamping: start 10, end 30 and progress 0.25 give 10 + 0.25
               // × 20 = 15. The cast truncates the float result toward zero.
               return (int)((float)startInt + progress * (float)(endInt - startInt));
            }
         }

         ThrowHelper3.throwIllegalState("Missing values for keyframe.");
         return 0;
      } else {
         Object startValue = keyframe.startValue;
         if (startValue != null) {
            if (keyframe.endValue != null) {
               Integer startBoxed = (Integer)startValue;
               int startInt = startBoxed;
               Integer endBoxed = (Integer)keyframe.endValue;
               int endInt = endBoxed;
               PairInvoker callback = this.valueCallback;
               int result;
               if (callback != null) {
                  keyframe.endFrame.getClass();
                  this.getLinearProgress();
                  result = (Integer)callback.invoke(startBoxed, endBoxed);
               } else {
                  // Progress is clamped to the range 0 to 1 before the color blend, unlike the
                  // linear path.
                  result = CoreUtilsKt.interpolateColor(MathUtils.clamp(progress, 0.0F, 1.0F), startInt, endInt);
               }

               return result;
            }
         }

         ThrowHelper3.throwIllegalState("Missing values for keyframe.");
         return 0;
      }
   }
}
