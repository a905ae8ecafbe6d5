/*
 * Static helpers that turn off forced dark mode on views, turn off navigation-bar contrast
 * enforcement on a window, and enable TLS session tickets on a socket.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.view.View;
import android.view.Window;

import javax.net.ssl.SSLSocket;

/**
 * Each platform call used here exists only from Android API level 29, so older devices need a
 * version check before calling.
 */
public abstract class CompatUtils {
    public static void disableForceDarkTemplateR(com.ixtavio.mobad.template.f.r templateView) {
        templateView.setForceDarkAllowed(false);
    }

    public static void disableForceDarkTemplateU(com.ixtavio.mobad.template.f.u templateView) {
        templateView.setForceDarkAllowed(false);
    }

    public static void disableForceDarkView(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void disableNavBarContrastEnforced(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static void enableSessionTickets(SSLSocket sSLSocket) {
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }
}
