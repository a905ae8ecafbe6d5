/*
 * Listener for LocalListFragment's confirm dialog and ad loading. Confirming opens the
 * mobile-number edit dialog, while cancelling does nothing. Finishing without an ad hides loading,
 * toasts that this use is free, handles the pending audio and sets the config's isFirstLaunch.
 */
package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.utils.ToastUtil;

public final class LocalAdListener implements AskDialogListener, CompletionListener {
   public final LocalListFragment fragment;

   public LocalAdListener(LocalListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClickCancel() {
   }

   @Override
   public void onClickSure() {
      this.fragment.showEditMobileDialog();
   }

   @Override
   public void onFinished() {
      LocalListFragment fragment = this.fragment;
      fragment.hideLoadingDialog();
      ToastUtil.showString("没有拉取到广告，本次免费使用");
      // Open type "4" saves the audio to the public folder, and any other type checks out the
      // file.
      if (fragment.mOpenType.equals("4")) {
         fragment.getPresenter().saveAudioToPublicFolder(fragment.getActivity(), fragment.mCheckoutBean);
      } else {
         fragment.checkoutFile(fragment.mCheckoutBean);
      }

      AppConfigHolder.defaultConfig.isFirstLaunch = true;
   }
}
