package unnamed;

public interface BinaryInvoker extends Callable2 {
    /**
     * Takes two arguments and returns a single result object.
     */
    Object invoke(Object first, Object second);
}
