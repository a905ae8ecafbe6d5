/*
 * Extends HeadNode with a volatile owner, which toString prints in brackets.
 */
package unnamed;

public final class LockedQueue extends HeadNode {
    public volatile Object owner;

    public String toString(){
        return "LockedQueue[" + owner + "]";
    }
}
