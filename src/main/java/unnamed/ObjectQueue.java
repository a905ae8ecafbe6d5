/*
 * Minimal queue contract of offer, poll, isEmpty and clear over plain Objects.
 */
package unnamed;

public interface ObjectQueue {
    void clear();

    boolean isEmpty();

    boolean offer(Object element);

    Object poll();
}
