package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class DiscountImageTarget extends SimpleImageTarget {
   public final ImageView imageView;

   public DiscountImageTarget(ImageView imageView) {
      this.imageView = imageView;
   }

   @Override
   public final void onResourceLoaded(Object resource) {
      // The resource must be a Bitmap, or a ClassCastException is thrown.
      Bitmap bitmap = (Bitmap)resource;
      imageView.setImageBitmap(bitmap);
   }
}
