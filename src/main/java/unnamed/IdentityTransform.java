/*
 * Shared no-op transformation reachable through INSTANCE; the requested size is ignored and
 * nothing is written into the disk-cache digest.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransform implements ResourceTransformation {
   public static final IdentityTransform INSTANCE = new IdentityTransform();

   // Returns the resource unchanged
   @Override
   public final TransformableResource transform(Context context, TransformableResource resource, int outWidth, int outHeight) {
      return resource;
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest digest) {
   }
}
