/*
 * Base for stream sources that wrap another StreamSource, held as delegate.
 */
package unnamed;

public abstract class WrapperBase extends StreamSource {
    public final StreamSource delegate;

    public WrapperBase(StreamSource source) {
        this.delegate = source;
    }
}
