/*
 * Plain mutable holder for an object, its Class and a banner ad plugin.
 */
package unnamed;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdPlugin;

public final class BannerPluginHolder {

    public Object instance;
    public Class type;
    public UnifiedVivoBannerAdPlugin plugin;
}
