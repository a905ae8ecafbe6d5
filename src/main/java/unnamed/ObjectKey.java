/*
 * Wraps any non-null object as a Glide cache key whose equality and hash come from that object.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object obj) {
        CodecUtils.requireNonNull(obj, "Argument must not be null");
        this.object = obj;
    }

    @Override // com.bumptech.glide.load.Key
    public final boolean equals(Object obj) {
        // Two keys are equal when their wrapped objects are equal, which matches hashCode below.
        if (obj instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey) obj;
            return this.object.equals(objectKey.object);
        }
        return false;
    }

    @Override // com.bumptech.glide.load.Key
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }

    @Override // com.bumptech.glide.load.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key is the bytes of the object's toString in Key.CHARSET, so toString
        // must be stable and must differ for objects that are not equal.
        messageDigest.update(this.object.toString().getBytes(Key.CHARSET));
    }
}
