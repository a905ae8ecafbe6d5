/*
 * Abstract base over AbstractLogger that only fixes a serialization version id.
 */
package unnamed;

public abstract class AbstractSerializableBase extends AbstractLogger {
    private static final long serialVersionUID = -7041884104854048950L;
}
