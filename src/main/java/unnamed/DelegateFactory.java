/*
 * KeyframeData subclass whose kind3 picks the delegate: 0 yields an ArrayPoolKey and any other
 * value a FallbackKey, each built with this factory.
 */
package unnamed;

public final class DelegateFactory extends KeyframeData {
    public final int kind3;

    public DelegateFactory(int i) {
        this.kind3 = i;
    }

    @Override // unnamed.KeyframeData
    public final Evictable createDelegate() {
        switch (this.kind3) {
            case 0:
                return new ArrayPoolKey(this);
            default:
                return new FallbackKey(this);
        }
    }
}
