/*
 * Holds one static key set, built from the six listed strings by MultiTaskCallback.ofStrings.
 */
package unnamed;

public abstract class ConfigKeys {
    public static final MultiTaskCallback KEYS = MultiTaskCallback.ofStrings("nm", "c", "o", "fillEnabled", "r", "hd");
}
