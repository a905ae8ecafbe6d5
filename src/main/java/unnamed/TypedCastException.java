/*
 * A ClassCastException subtype that only carries a message, passed straight to its superclass.
 */
package unnamed;

public final class TypedCastException extends ClassCastException {
    public TypedCastException(String message) {
        super(message);
    }
}
