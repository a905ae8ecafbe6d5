/*
 * Holds one ExtraMapStore, created when the class loads and shared through sharedInstance.
 */
package unnamed;

public abstract class Singletons {
    public static final ExtraMapStore sharedInstance = new ExtraMapStore();
}
