/*
 * Two static key sets from MultiTaskCallback.ofStrings: one single key, one of four.
 */
package unnamed;

public abstract class ConstantKeys {
    public static final MultiTaskCallback dataKey = MultiTaskCallback.ofStrings("a");
    public static final MultiTaskCallback ignoredKeys = MultiTaskCallback.ofStrings("fc", "sc", "sw", "t");
}
