package unnamed;

/**
 * Pairs a ContextKey with a Invokable. By construction, delegate is never itself a
 * DecoratedCallback.
 */
public final class DecoratedCallback
    implements ContextKey
{

    public final ContextKey delegate;
    public final Invokable listener;

    public DecoratedCallback(ContextKey contextkey, Invokable callback2)
    {
        // a nested key is unwrapped to its base key
        delegate = contextkey instanceof DecoratedCallback ? ((DecoratedCallback)contextkey).delegate : contextkey;
        listener = callback2;
    }


}
