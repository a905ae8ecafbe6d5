/*
 * Lazily creates one shared SecureRandom with double-checked locking: the volatile field gives a
 * lock-free fast path once set, and the recheck inside the lock stops concurrent first callers
 * from creating two instances.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class SecureRandomHolder {
    public static volatile SecureRandom system;

    static {
        "0123456789ABCDEF".toCharArray();
    }

    public static SecureRandom getRandom() {
        SecureRandom secureRandom;
        SecureRandom cached = system;
        if (cached != null) {
            return cached;
        }
        synchronized (SecureRandomHolder.class) {
            secureRandom = system;
            if (secureRandom == null) {
                secureRandom = new SecureRandom();
                system = secureRandom;
            }
        }
        return secureRandom;
    }
}
