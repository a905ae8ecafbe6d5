package unnamed;

import java.util.List;

/**
 * Adds no behaviour of its own and only passes the list to BaseKeyframeAnimation.
 */
public abstract class KeyframeAnimation extends BaseKeyframeAnimation {
   public KeyframeAnimation(List list) {
      super(list);
   }
}
