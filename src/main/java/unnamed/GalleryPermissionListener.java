/*
 * Permission callback for UserInfoActivity. When access is granted it opens the PictureSelector
 * gallery limited to images, with GlideEngine as the image engine, and requests the result under
 * request code 188; a denial does nothing.
 */
package unnamed;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.mvp.ui.activity.UserInfoActivity;
import com.briretra.audiorecord.utils.GlideEngine;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;

public final class GalleryPermissionListener implements PermissionHelper.PermissionListener {
   @Override
   public final void onFailure() {
   }

   @Override
   public final void onSuccess() {
      // static reads that trigger class initialization
      AppConfig config = AppConfigHolder.defaultConfig;
      int zeroValue = UserInfoActivity.DEFAULT_FLAG;
      PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(188);
   }

   /**
    * Declared after the methods but set in the constructor, so it is in place before onSuccess can
    * read it.
    */
   public final UserInfoActivity activity;

   public GalleryPermissionListener(UserInfoActivity activity) {
      this.activity = activity;
   }

}
