/*
 * Plain mutable holder that pairs a vivo native ad plugin with an untyped extra value.
 */
package unnamed;

import com.vivo.mobilead.nativead.VivoNativeAdPlugin;

public final class NativeAdHolder {
    public VivoNativeAdPlugin plugin;
    public Object extra;
}
