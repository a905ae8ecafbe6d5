/*
 * Lets one observer class stand in for several lifecycle callbacks by choosing a static target
 * method from type on each state change.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public final class LifecycleForwarder implements LifecycleEventObserver {
   public final int type;
   public final Object target;

   public LifecycleForwarder(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      // Types 0 and 1 need a ComponentActivity target, and every other value needs a
      // SavedStateRegistry. A mismatched target fails with ClassCastException on the first event.
      switch(this.type) {
         case 0:
            ComponentActivity.R((ComponentActivity)this.target, owner, event);
            break;
         case 1:
            ComponentActivity.S((ComponentActivity)this.target, owner, event);
            break;
         default:
            SavedStateRegistry.a((SavedStateRegistry)this.target, owner, event);
      }

   }
}
