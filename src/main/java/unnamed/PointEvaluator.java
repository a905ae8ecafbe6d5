/*
 * Animator TypeEvaluator that interpolates a value made of two floats. Kind 0 works on FloatPair
 * first and second; any other kind works on FloatPoint x and y. Each component is interpolated
 * separately with CommonUtils2.lerp. The result is always a new object, and the start and end
 * values are only read.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class PointEvaluator implements TypeEvaluator {
   public final int kind;

   public PointEvaluator(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object evaluate(float fraction, Object startValue, Object endValue) {
      int kind = this.kind;
      switch(kind){
         case 0:
         {
            // The start and end values must both be of the type chosen by kind, or the casts throw
            // ClassCastException.
            FloatPair endPair = (FloatPair)endValue;
            float startF = ((FloatPair)startValue).first;
            float first = CommonUtils2.lerp(endPair.first, startF, fraction, startF);
            startF = ((FloatPair)startValue).second;
            float second = CommonUtils2.lerp(endPair.second, startF, fraction, startF);
            FloatPair rsp = new FloatPair();
            rsp.first = first;
            rsp.second = second;
            return rsp;
         }
         default:
         {
            FloatPoint endFp = (FloatPoint)endValue;
            float startF = ((FloatPoint)startValue).x;
            float startS = CommonUtils2.lerp(endFp.x, startF, fraction, startF);
            startF = ((FloatPoint)startValue).y;
            float endS = CommonUtils2.lerp(endFp.y, startF, fraction, startF);
            FloatPoint rsp = new FloatPoint();
            rsp.x = startS;
            rsp.y = endS;
            return rsp;
         }
      }
   }
}
