/*
 * Immutable set of load options: a Glide key, a transform, memory and disk policies and a flag.
 */
package unnamed;

import com.bumptech.glide.load.Key;

public final class LoadOptions {
    public final Key requestKey;
    public final ImageTransform transform;
    public final JsBridgeType memoryPolicy;
    public final JsBridgeType diskPolicy;
    public final boolean cacheEnabled;

    public LoadOptions(Key requestKey2, ImageTransform transform2, JsBridgeType memoryPolicy2, JsBridgeType diskPolicy2, boolean z) {
        this.requestKey = requestKey2;
        this.transform = transform2;
        this.memoryPolicy = memoryPolicy2;
        // A null disk policy becomes NONE, while a null memory policy is kept as null.
        if (diskPolicy2 == null) {
            this.diskPolicy = JsBridgeType.NONE;
        } else {
            this.diskPolicy = diskPolicy2;
        }
        this.cacheEnabled = z;
    }
}
