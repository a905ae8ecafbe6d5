/*
 * Provides one HashSet, created when the class loads and shared by every caller; it is not
 * synchronized.
 */
package unnamed;

import java.util.HashSet;

public final class RegisteredSet {
    public static final HashSet registered;

    public RegisteredSet() {
    }

    static {
        registered = new HashSet();
    }
}
