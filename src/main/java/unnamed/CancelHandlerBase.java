package unnamed;

/**
 * Base of the cancel handlers that are also one-argument functions: invoke(cause) runs
 * invokeOnce(cause).
 */
public abstract class CancelHandlerBase implements CancelHandler, Invokable {
    @Override
    public abstract Object invoke(Object cause);

    @Override
    public abstract void invokeOnce(Throwable cause);
}
