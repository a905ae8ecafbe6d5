package unnamed;

import java.util.List;

/**
 * Lottie's animatable value: it creates its keyframe animation, lists its keyframes and tells
 * whether it is static.
 */
public interface AnimatableValue {

    BaseKeyframeAnimation createAnimation();

    List getKeyframes();

    boolean isStatic();
}
