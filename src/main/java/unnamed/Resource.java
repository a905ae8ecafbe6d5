/*
 * A held object together with its class, its size and a recycle call for releasing it.
 */
package unnamed;

public interface Resource {
    Class getResourceClass();

    Object get();

    int getSize();

    void recycle();
}
