/*
 * Background task that sets the cache field of the ActionHandler given to its base class to null,
 * and returns null.
 */
package unnamed;

public final class ClearCacheTask extends AsyncTaskBase {
    @Override
    public final Object doInBackground(Object[] objArr) {
        handler.cache = null;
        return null;
    }

    public ClearCacheTask(ActionHandler actionHandler) {
        super(actionHandler);
    }
}
