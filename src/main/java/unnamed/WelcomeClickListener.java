/*
 * Click listener that advances the welcome screen by calling its goNext on any click.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.WelcomeActivity;

public final class WelcomeClickListener implements View.OnClickListener {
   public final WelcomeActivity activity;

   public WelcomeClickListener(WelcomeActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.goNext();
   }
}
