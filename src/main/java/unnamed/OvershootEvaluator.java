/*
 * Float animation evaluator that eases out past the end value and then settles back onto it.
 */
package unnamed;

import android.animation.TypeEvaluator;

/**
 * 带有超越效果的可计算类型处理器
 */
public final class OvershootEvaluator implements TypeEvaluator {

  public float scale;

  @Override
  public final Object evaluate(float fraction, Object startValue, Object endValue) {
    float start = ((Float) startValue);
    float end = ((Float) endValue);

    fraction = fraction * scale;
    end -= start;

    // With scale cancelling out, f is fraction minus 1; fraction 0 yields start and fraction 1
    // yields end.
    float f = (fraction / scale) - 1.f;
    return (end * ((f * 2.70158f + 1.70158f) * (f * f) + 1.0f) + start);
  }

}
