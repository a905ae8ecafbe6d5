/*
 * Single-method callback interface whose implementers supply a no-argument onClick.
 */
package unnamed;

public abstract interface ClickCallback {
   public abstract void onClick();
}
