/*
 * Holds one shared constant built by MultiTaskCallback.ofStrings from three strings.
 */
package unnamed;

public abstract class ResourceKeys {
    public static final MultiTaskCallback KEYS = MultiTaskCallback.ofStrings("nm", "mm", "hd");
}
