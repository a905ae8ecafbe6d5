/*
 * Glide options map used as a cache key. Two instances are equal and hash alike when their
 * option-to-value maps match, and each stored option feeds the disk cache digest.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap<>();

    public final Object getValue(Option option) {
        CachedHashCodeArrayMap cachedHashCodeArrayMap = this.values;
        // An option that was never set yields its default instead of null. A stored value wins
        // even when it equals the default.
        return cachedHashCodeArrayMap.containsKey(option) ? cachedHashCodeArrayMap.get(option) : option.getDefaultValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Options) {
            return this.values.equals(((Options) other).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Options are fed to the digest in the map's index order, each through its own update.
        for (int i = 0; i < this.values.size(); i++) {
            Option option = (Option) this.values.keyAt(i);
            Object valueAt = this.values.valueAt(i);
            // Glide's Option encodes its key bytes once, caches them and hands them to its updater.
            option.update(valueAt, messageDigest);
        }
    }
}
