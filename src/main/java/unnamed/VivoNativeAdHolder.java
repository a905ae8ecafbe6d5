/*
 * Plain mutable holder of a class, an untyped payload and a native ad plugin.
 */
package unnamed;

import com.vivo.mobilead.unified.vnative.ProVivoNativeAdPlugin;

public final class VivoNativeAdHolder {
    public Class pluginClass;
    public Object payload;
    public ProVivoNativeAdPlugin plugin;
}
