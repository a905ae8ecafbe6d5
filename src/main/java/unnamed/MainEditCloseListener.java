/*
 * Click listener that closes the MainEditActivity it holds.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.MainEditActivity;

public final class MainEditCloseListener implements View.OnClickListener {

   public final MainEditActivity activity;


   public MainEditCloseListener(MainEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int state = MainEditActivity.DEFAULT_STATE;
      // finish ends the activity, and the system then runs its pause, stop and destroy callbacks.
      this.activity.finish();
   }
}
