/*
 * Glide target that puts each loaded bitmap straight into one ImageView; clearing the load leaves
 * the view's current image untouched.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class DiscountImageTarget extends CustomTarget<Bitmap> {
   public final ImageView imageView;

   public DiscountImageTarget(ImageView imageView) {
      this.imageView = imageView;
   }

   @Override
   public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
      onResourceLoaded(resource);
   }

   @Override
   public final void onLoadCleared(Drawable placeholder) {
   }

   /**
    * Accepts Object and casts it, so an argument that is not a Bitmap throws ClassCastException.
    */
   public final void onResourceLoaded(Object resource) {
      imageView.setImageBitmap((Bitmap)resource);
   }
}
