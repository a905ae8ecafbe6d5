/*
 * Node subclass that always reports itself as not removed and throws IllegalStateException on any
 * remove.
 */
package unnamed;

public class HeadNode extends Node {
   @Override
   public final boolean isRemoved() {
      return false;
   }

   @Override
   public final boolean remove() {
      throw new IllegalStateException("head cannot be removed");
   }
}
