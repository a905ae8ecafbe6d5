/*
 * Applies a chain of transformations in order, each one getting the previous one's result.
 * Equality, hash and disk-cache key all come from the list, so two chains with equal
 * transformations in the same order are treated as the same.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiTransformation implements ResourceTransformation {

   public final List transformations;


   public MultiTransformation(ResourceTransformation... transformations) {
      // An empty argument list is rejected through ErrorHelper.fail. Arrays.asList is backed by
      // the given array and is not a copy.
      if(transformations.length != 0) {
         this.transformations = Arrays.asList(transformations);
      } else {
         ErrorHelper.fail("MultiTransformation must contain at least one Transformation");
         throw null;
      }
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if(other instanceof MultiTransformation) {
         MultiTransformation that = (MultiTransformation)other;
         result = this.transformations.equals(that.transformations);
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return this.transformations.hashCode();
   }

   @Override
   public Resource transform(Context context, Resource original, int width, int height) {
      Iterator iterator = this.transformations.iterator();
      Resource current = original;

      while(iterator.hasNext()) {
         ResourceTransformation transformation = (ResourceTransformation)iterator.next();
         // Every step gets the same target width and height, not the size of the previous result.
         Resource transformed = transformation.transform(context, current, width, height);
         // Intermediate results that are neither the input nor the next result are released
         if(current != null && !current.equals(original) && !current.equals(transformed)) {
            // Trace for chain A, B on original O: A gives R1, and O is kept. B gives R2, and R1 is
            // recycled because it is neither O nor R2. A step that returns its input unchanged is
            // never recycled.
            current.recycle();
         }

         current = transformed;
      }

      return current;
   }

   @Override
   public void updateDiskCacheKey(MessageDigest digest) {
      // Each transformation writes into the same digest in list order, so reordering the chain
      // changes the cache key.
      Iterator iterator = this.transformations.iterator();

      while(iterator.hasNext()) {
         ((ResourceTransformation)iterator.next()).updateDiskCacheKey(digest);
      }

   }
}
