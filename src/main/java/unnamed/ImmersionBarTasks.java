package unnamed;

import android.app.Activity;

/**
 * Moved out of DispatchRunnable6: its kind 11 and its restoreNavigationBar/refreshImmersion, the
 * status-bar library's (ImmersionBar) own tasks on its minified classes. Nothing in the app creates
 * kind 11 or calls these methods; left out of the build.
 */
final class ImmersionBarTasks {
   public Object target;

   public void run() {
      switch (11) {
      case 11: {
         com.gyf.immersionbar.c bar = (com.gyf.immersionbar.c) this.target;
         if (bar != null) {
            Activity activity = bar.b_3;
            if (activity != null) {
               new com.gyf.immersionbar.a_2(activity);
               throw null;
            }
         }
         break;
      }
      }
   }

   public void restoreNavigationBar() {
      com.gyf.immersionbar.c bar = (com.gyf.immersionbar.c) this.target;
      if (bar != null && bar.m) {
         bar.i.getClass();
      }

   }

   public void refreshImmersion() {
      // Calls e() only on EMUI 3 when m is set, g is clear and i.k is set. Every other case calls
      // d(). Both paths end by calling restoreNavigationBar.
      com.gyf.immersionbar.c bar = (com.gyf.immersionbar.c) this.target;
      if (bar != null) {
         if (!MiscUtils2.isEmui3()) {
            bar.d();
         } else if (bar.m && !bar.g && bar.i.k) {
            bar.e();
         } else {
            bar.d();
         }

         this.restoreNavigationBar();
      }

   }
}
