/*
 * Holds one shared AdManager, created by AdManagerHolder.holder when this class initializes.
 */
package unnamed;

public final class DefaultInstanceHolder {
    public static final AdManager sharedInstance = AdManagerHolder.holder.create();
}
