/*
 * Holds pixel sizes that are converted once from dp values at class load through KitHelper.dpToPx.
 * The int cast drops any fraction, so each size is a whole pixel count.
 */
package unnamed;

public abstract class DimensionConstants {
    public static final int SIZE_LARGE = ((int) KitHelper.dpToPx(7.0f));
    public static final int SIZE_MARGIN = ((int) KitHelper.dpToPx(3.0f));
    public static final int SIZE_MEDIUM = ((int) KitHelper.dpToPx(5.0f));
    public static final int SIZE_PADDING = ((int) KitHelper.dpToPx(5.0f));
    public static final int SIZE_SMALL = ((int) KitHelper.dpToPx(5.0f));
    public static final int SIZE_INSET = ((int) KitHelper.dpToPx(3.0f));
}
