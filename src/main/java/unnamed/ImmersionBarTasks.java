package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Moved out of DispatchRunnable6: its kind 11 (with the constructor that creates it) and its
 * restoreNavigationBar/refreshImmersion/destroyImmersion/applyNavigationBar, the status-bar
 * library's (ImmersionBar) own tasks on its minified classes. Nothing in the app creates kind 11 or
 * calls these methods; left out of the build.
 */
final class ImmersionBarTasks {
   public final int code;
   public Object target;

   /**
    * This constructor always sets code 11. The target is built from the activity's window and
    * stays null for a null activity.
    */
   public ImmersionBarTasks(Activity activity) {
      this.code = 11;
      if (CommonUtils.isNotNull(activity) && this.target == null) {
         com.gyf.immersionbar.c bar = new com.gyf.immersionbar.c();
         bar.g = false;
         bar.h = false;
         bar.k = 0;
         bar.l = 0;
         new HashMap<>();
         bar.m = false;
         bar.b_3 = activity;
         bar.f(activity.getWindow());
         this.target = bar;
      }

   }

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

   /**
    * Removes the bar from the shared registry and clears target. After this, every method here
    * that checks for a null target does nothing.
    */
   public void destroyImmersion() {
      com.gyf.immersionbar.c bar = (com.gyf.immersionbar.c) this.target;
      if (bar != null) {
         if (bar.b_3 != null) {
            int observerState = NavigationBarObserver.DEFAULT;
            ArrayList list = ImmersionRegistry.holder.list;
            if (list != null) {
               list.remove(bar);
            }

            int observerMode = SettingsContentObserver.DEFAULT_MODE;
            SettingsContentObserver observer = MainThreadUtil.mainExecutor;
            bar.i.getClass();
            observer.getClass();
         }

         if (bar.h) {
            com.gyf.immersionbar.c parent = bar.f;
            if (parent != null) {
               parent.i.getClass();
            }
         }

         bar.m = false;
         this.target = null;
      }

   }

   /**
    * Does nothing unless the bar is active (m), g is clear and i is present. On EMUI 3 with i.l
    * set, it calls e() and returns early.
    */
   public void applyNavigationBar() {
      com.gyf.immersionbar.c bar = (com.gyf.immersionbar.c) this.target;
      if (bar != null && !bar.g && bar.m && bar.i != null) {
         if (MiscUtils2.isEmui3() && bar.i.l) {
            bar.e();
            return;
         }

         bar.i.getClass();
      }

   }
}
