package unnamed;

/**
 * Callback that takes a single double value on each call.
 */
public interface ValueListener
{
    void onValue(final double value);
}
