package unnamed;

import java.util.List;

/**
 * Adds no behaviour of its own and only passes the list to BaseKeyframeAnimation.
 */
public abstract class AbstractListAdapter extends BaseKeyframeAnimation {
   public AbstractListAdapter(List list) {
      super(list);
   }
}
