/*
 * Forwards a click on any view it is attached to to the adapter's login button. performClick runs
 * that button's own click listener.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.adapter.MyLoginAdapter;

public final class LoginClickListener implements View.OnClickListener {

   public final MyLoginAdapter adapter;


   public LoginClickListener(MyLoginAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onClick(View view) {
      MyLoginAdapter.getLoginButton(this.adapter).performClick();
   }
}
