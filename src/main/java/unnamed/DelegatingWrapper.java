package unnamed;

public abstract class DelegatingWrapper extends mv0 {

    /**
     * The wrapped instance, fixed at construction and never replaced.
     */
    public final mv0 delegate;

    public DelegatingWrapper(mv0 source) {
        this.delegate = source;
    }

}
