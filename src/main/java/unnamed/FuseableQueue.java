package unnamed;

/**
 * A queue of values a fused source hands out one by one: offer adds, poll takes the next one (null
 * when there is none).
 */
public interface FuseableQueue {
    void clear();

    boolean isEmpty();

    boolean offer(Object value);

    Object poll();
}
