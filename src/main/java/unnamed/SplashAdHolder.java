/*
 * Mutable holder that pairs a splash ad plugin with an untyped ad view object.
 */
package unnamed;

import com.vivo.mobilead.unified.splash.pro.ProVivoSplashAdPlugin;

public final class SplashAdHolder {

    public ProVivoSplashAdPlugin plugin;

    public Object adView;
}
