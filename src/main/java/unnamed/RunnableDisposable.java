/*
 * A ValueDisposable whose text form shows the disposed flag and the held value. String.valueOf
 * prints a null value as "null".
 */
package unnamed;

public final class RunnableDisposable extends ValueDisposable {
    private static final long serialVersionUID = -8219729196779211169L;

    public RunnableDisposable(Object value) {
        super(value);
    }

    @Override
    public final String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + String.valueOf(get()) + ")";
    }
}
