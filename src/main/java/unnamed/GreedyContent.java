/*
 * Implemented by content that takes over other content entries through a list iterator the caller
 * passes in.
 */
package unnamed;

import java.util.ListIterator;

public interface GreedyContent {
    void absorbContent(ListIterator listIterator);
}
