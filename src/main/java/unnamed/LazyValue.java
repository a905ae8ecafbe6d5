/*
 * Declares a value accessor paired with an isInitialized query for implementers.
 */
package unnamed;

public interface LazyValue {
    Object getValue();

    boolean isInitialized();
}
