/*
 * Holds a cached resource weakly, keyed by a Glide Key, and is registered with a queue that it
 * joins once the resource has been collected. The key is checked for null. retainFlag copies the
 * resource's cacheable value at creation time, so later changes to the resource do not affect it.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class TargetWeakRef extends WeakReference<CachedResource> {

    public final Key target;
    public y61 listener;

    public final boolean retainFlag;

    public TargetWeakRef(Key target, CachedResource referent, ReferenceQueue<? super CachedResource> queue) {
        super(referent, queue);
        CodecUtils.requireNonNull(target, "Argument must not be null");
        this.target = target;
        this.retainFlag = referent.cacheable;
        this.listener = null;
    }
}
