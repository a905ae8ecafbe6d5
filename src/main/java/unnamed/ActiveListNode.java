/*
 * A HeadNode that acts as its own ListHolder list and always reports itself active.
 */
package unnamed;

public final class ActiveListNode extends HeadNode implements ListHolder {

   @Override
   public final ActiveListNode getList() {
      return this;
   }

   @Override
   public final boolean isActive() {
      return true;
   }
}
