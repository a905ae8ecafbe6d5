/*
 * Holds its parent LazyServiceHolder, a counter, and a FactoryPool created with 150 and a
 * CacheEntryFactory bound to this instance.
 */
package unnamed;

public final class DecodeJobFactory {
    public final LazyServiceHolder parent;
    public int count;
    public final FactoryPool cache = PoolUtils.create(150, new CacheEntryFactory(this));

    public DecodeJobFactory(LazyServiceHolder parent) {
        this.parent = parent;
    }
}
