/*
 * Authenticator contract that takes a route and a response and returns an HttpRequest. Its static
 * fields create a SonicConfig and a JavaNetAuthenticator when the interface is initialized.
 */
package unnamed;

import okhttp3.internal.authenticator.JavaNetAuthenticator;

public interface RequestAuthenticator {
    public static final SonicConfig Companion = new SonicConfig();
    boolean initialized = initialize();

    // Runs once when the interface is initialized
    static boolean initialize() {
        new JavaNetAuthenticator(null, 1, null);
        return true;
    }

    HttpRequest authenticate(AuthRoute route, Response2 response);
}
