package unnamed;

/**
 * Pairs a ContextKey with a Invokable. By construction, delegate is never itself a
 * PolymorphicContextKey.
 */
public final class PolymorphicContextKey
    implements ContextKey
{

    public final ContextKey delegate;
    public final Invokable listener;

    public PolymorphicContextKey(ContextKey contextkey, Invokable callback)
    {
        // a nested key is unwrapped to its base key
        delegate = contextkey instanceof PolymorphicContextKey ? ((PolymorphicContextKey)contextkey).delegate : contextkey;
        listener = callback;
    }


}
