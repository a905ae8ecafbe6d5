/*
 * Plain holder for a splash ad plugin, an untyped data value and its class.
 */
package unnamed;

import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdPlugin;

public final class UnifiedSplashAdHolder {
    public Object data;
    public Class dataType;
    public UnifiedVivoSplashAdPlugin splashAd;
}
