/*
 * A Runnable that performs one of two actions on an AudioToTextActivity, chosen by the type given
 * at construction. Type 0 asks the server for the user's status when the configured user id is not
 * "-1". The reply goes to a DispatchCallback built on the activity's presenter, and the request is
 * bound to the view's lifecycle. Any other type puts the reset layout into a waiting state, with
 * loading texts and a reset button that is hidden and disabled.
 */
package unnamed;

import com.trello.rxlifecycle3.LifecycleTransformer;

import android.content.Context;
import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BaseModel;
import com.briretra.audiorecord.mvp.presenter.AudioToTextPresenter;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;

import java.util.HashMap;

public final class AudioToTextUpdater implements Runnable {
   public final int type;
   public final AudioToTextActivity activity;

   public AudioToTextUpdater(AudioToTextActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int type = this.type;
      AudioToTextActivity activity = this.activity;
      switch(type) {
      case 0:
         int zeroConstant = AudioToTextActivity.zeroConstant;
         String userId = AppConfigHolder.defaultConfig.getUserId();
         // A user id of "-1" skips the request entirely, so nothing is sent.
         if (!userId.equals("-1")) {
            HashMap params = MiscUtils.newStringMap("user_id", userId, "member_id", userId);
            params.put("target", "a_lyds");
            params.put("current_version", AppVersionHolder.appVersion);
            AudioToTextPresenter presenter = (AudioToTextPresenter)activity.getPresenter();
            // The request goes out only while a view is attached, because the lifecycle
            // transformer comes from that view.
            if (presenter.getView() != null) {
               BaseModel model = presenter.converter;
               Context context = presenter.context;
               LifecycleTransformer lifecycle = ((AudioBaseView)presenter.getView()).bindLifecycle();
               // The presenter and selector 8 are handed to DispatchCallback, which receives the
               // status response.
               DispatchCallback callback = new DispatchCallback(presenter, 8);
               model.getClass();
               model.subscribeNoDialog(context, RetrofitProvider.getServiceA().requestUserStatus(params), callback, lifecycle);
            }
         }
         break;
      default:
         // Does nothing when the reset layout has not been bound (null).
         View layout = activity.resetLayout;
         if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            activity.resetLogo.setImageResource(R.drawable.icon_a2t_wait);
            activity.failToast.setText(activity.getString(R.string.audio_to_text_loading));
            activity.taggingText.setText(activity.getString(R.string.audio_to_text_loading_toast));
            activity.resetText.setText(activity.getString(R.string.audio_to_text_get_result));
            // The reset button is hidden and disabled so it can't be pressed while the result is
            // loading.
            activity.resetText.setVisibility(View.INVISIBLE);
            activity.resetText.setEnabled(false);
         }
         break;
      }
   }
}
