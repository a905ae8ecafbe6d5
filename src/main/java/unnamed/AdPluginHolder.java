/*
 * Groups a plain object, a native express ad plugin and a class reference.
 */
package unnamed;

import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdPlugin;

public final class AdPluginHolder {
    public Object adObject;
    public UnifiedVivoNativeExpressAdPlugin adPlugin;
    public Class adClass;
}
