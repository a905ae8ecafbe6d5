/*
 * Combines a source key and a signature into one Glide cache key; equality, hash and the
 * disk-cache digest all depend on both parts.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class DataCacheKey implements Key {
    public final Key sourceKey;
    public final Key signature;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DataCacheKey) {
            DataCacheKey that = (DataCacheKey) obj;
            return sourceKey.equals(that.sourceKey) && signature.equals(that.signature);
        }
        return false;
    }

    @Override
    public final int hashCode(){
        // Example: a source hash of 2 and a signature hash of 3 give 2 * 31 + 3 = 65.
        return this.sourceKey.hashCode() * 31 + this.signature.hashCode();
    }

    public String toString(){
        return "DataCacheKey{sourceKey=" + sourceKey + ", signature=" + signature + "}";
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Source goes first, then signature; swapping the order changes the digest, so entries
        // written earlier would no longer be found.
        this.sourceKey.updateDiskCacheKey(messageDigest);
        this.signature.updateDiskCacheKey(messageDigest);
    }
}
