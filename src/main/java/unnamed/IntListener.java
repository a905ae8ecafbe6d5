/*
 * Listener interface that receives an int index on selection and an int distance on scroll.
 */
package unnamed;

public abstract interface IntListener {
   public abstract void onSelected(int index);

   public abstract void onScrolled(int distance);
}
