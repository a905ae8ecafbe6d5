package unnamed;

import java.util.List;

/**
 * Adds no behaviour of its own and only passes the list to BaseListContainer.
 */
public abstract class AbstractListAdapter extends BaseListContainer {
   public AbstractListAdapter(List list) {
      super(list);
   }
}
