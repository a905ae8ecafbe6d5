package unnamed;

import java.util.Map;

/**
 * Combines Map with CountedIterator and adds a getValue accessor.
 */
public interface ResultMap extends Map, CountedIterator {
   public Object getValue() ;
}
