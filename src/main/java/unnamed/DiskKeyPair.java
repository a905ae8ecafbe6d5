/*
 * Cache key pairing a Glide key with an int code, so the same key with different codes maps to
 * different cache entries.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class DiskKeyPair implements Key {
    public final Key key;
    public final int code;

    public DiskKeyPair(int code , Key key) {
        this.code = code;
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DiskKeyPair) {
            DiskKeyPair number = (DiskKeyPair) o;
            return this.code == number.code && this.key.equals(number.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return HashUtil.hashOf(this.code,this.key);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.key.updateDiskCacheKey(messageDigest);
        // Appends the code as four big-endian bytes after the key's own bytes, e.g. 1 becomes 00
        // 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.code).array());
    }
}
