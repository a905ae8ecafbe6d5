/*
 * Keeps a single Holder, created when the class loads, for shared static access.
 */
package unnamed;

public abstract class SharedHolder {
    public static final Holder sharedInstance = new Holder();
}
