/*
 * Runnable posted by ViewFactory.createSplashView that finishes a splash view on the main thread:
 * it sets up the view with zero values, records it in the factory's viewMap and starts it when
 * autoStart is true.
 */
package com.zk.adengine.lk_sdkwrapper;

public final class ViewLoader implements Runnable {
    public final ViewFactory factory;
    public final AdBitmapView view;
    public final boolean autoStart;

    public ViewLoader(final ViewFactory factory,
                      final AdBitmapView adBitmapView,
                      final boolean autoStart) {
        this.factory = factory;
        this.view = adBitmapView;
        this.autoStart = autoStart;
    }

    @Override
    public void run() {
        final ViewFactory l_factory = this.factory;
        final AdResourceLoader adBitmapView = this.view;
        try {
            // Context is checked again at run time, so a context cleared after posting skips every
            // step.
            if (l_factory.context != null) {
                adBitmapView.setup(0,0);
                if (l_factory.viewMap != null) {
                    l_factory.viewMap.put(adBitmapView.getViewId(), adBitmapView);
                }
                if (autoStart) {
                    adBitmapView.start();
                }
            }
        } catch (final Throwable th) {
            th.printStackTrace();
        }
    }
}
