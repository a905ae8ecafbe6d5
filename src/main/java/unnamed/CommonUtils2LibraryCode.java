package unnamed;

import android.text.TextUtils;

/**
 * Moved out of CommonUtils2: the lorradex ad SDK's own outlined type check on its minified item
 * class (com.lorradex.vh, which the tree lacks); nothing calls it. Left out of the build.
 */
final class CommonUtils2LibraryCode {
    public static boolean typeEquals(com.lorradex.vh.yo item, String otherType) {
        // TextUtils.equals is null-safe, so two null types compare equal.
        return TextUtils.equals(item.xi().getType(), otherType);
    }
}
