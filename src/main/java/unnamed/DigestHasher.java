/*
 * Pairs a MessageDigest with a ReleasableGuard and exposes that guard as its ScopeProvider scope.
 */
package unnamed;

import java.security.MessageDigest;

public final class DigestHasher implements ScopeProvider {
    /**
     * Created once per instance; getScope always returns this same guard.
     */
    public final ReleasableGuard output = new ReleasableGuard();
    public final MessageDigest digest;

    public DigestHasher(MessageDigest messageDigest) {
        this.digest = messageDigest;
    }

    @Override
    public final ReleasableGuard getScope() {
        return this.output;
    }
}
