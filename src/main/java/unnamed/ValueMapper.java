/*
 * Single-method interface that maps an object to a result, given a ResumeCallback.
 */
package unnamed;

public interface ValueMapper {
    public abstract Object apply(ResumeCallback continuation, Object obj);
}
