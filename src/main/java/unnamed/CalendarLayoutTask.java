package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

import com.haibin.calendarview.CalendarLayout;

/**
 * Moved out of DispatchRunnable6: its kind 5, the calendar library's (com.haibin.calendarview)
 * own CalendarLayout task (moves the content view up by its translation at once) on the layout's
 * minified fields. Nothing in the app creates kind 5; left out of the build.
 */
final class CalendarLayoutTask {
   public Object target;

   public void run() {
      switch (5) {
      case 5: {
         CalendarLayout layout = (CalendarLayout) this.target;
         View contentView = layout.contentView;
         ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", new float[]{contentView.getTranslationY(), -layout.contentViewTranslateY});
         // A duration of 0 moves the content straight to -contentViewTranslateY. The listeners still receive the
         // update and end callbacks.
         animator.setDuration(0L);
         animator.addUpdateListener(new AnimUpdateListener(this, 2));
         animator.addListener(new AnimationCallback(this, 2));
         animator.start();
         break;
      }
      }
   }
}
