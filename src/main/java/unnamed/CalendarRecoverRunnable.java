/*
 * Runnable that, once an audio recovery finishes, toasts a completion message and reloads the
 * calendar fragment's list.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarServerFragment;
import com.briretra.audiorecord.utils.ToastUtil;

public final class CalendarRecoverRunnable implements Runnable {
   public final CalendarServerFragment fragment;

   public CalendarRecoverRunnable(CalendarServerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      int toastAudioRecoverCompleted = R.string.toast_audio_recover_completed;
      CalendarServerFragment fragment = this.fragment;
      ToastUtil.showString(fragment.getString(toastAudioRecoverCompleted));
      // Reuses the fragment's stored start and end times, so the reloaded list covers the same
      // period as before.
      fragment.loadByCalendar(fragment.startTime, fragment.endTime);
   }
}
