package unnamed;

import com.haibin.calendarview.CalendarLayout;

/**
 * Runs one of two actions on a CalendarLayout. Kind 0 calls expand(0), and any other kind calls
 * onViewChanged(true) on the sink held in layout.delegate.viewChangeListener.
 */
public final class CalendarLayoutRunnable implements Runnable {
   public final CalendarLayout layout;
   public final int kind;

   public CalendarLayoutRunnable(CalendarLayout layout, int kind) {
      this.kind = kind;
      this.layout = layout;
   }

   @Override
   public final void run() {
      int i = this.kind;

      CalendarLayout layout = this.layout;
      switch (i) {
         case 0:
            layout.expand(0);
            break;
         default:
            EventSink sink = (EventSink)layout.delegate.viewChangeListener;
            sink.onViewChanged(true);
            break;
      }
   }
}
