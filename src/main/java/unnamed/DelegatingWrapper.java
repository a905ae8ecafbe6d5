/*
 * Abstract BaseObservable that holds another BaseObservable as a fixed, public delegate.
 */
package unnamed;

public abstract class DelegatingWrapper extends BaseObservable {

    public final BaseObservable delegate;

    public DelegatingWrapper(BaseObservable source) {
        this.delegate = source;
    }

}
