package unnamed;

import java.util.ArrayList;

/**
 * Starts as a one-node circular list, with prev and next pointing to itself.
 */
public final class LinkedNode {

    /** The Key. */
    public final Object key;
    /** The Values. */
    public ArrayList values;
    /** The Prev. */
    public LinkedNode prev = this;
    /** The Next. */
    public LinkedNode next = this;

    /**
     * Instantiates a new node.
     *
     * @param key the key
     */
    public LinkedNode(Evictable key) {
        this.key = key;
    }
}
