/*
 * Handler callback for CloneResultActivity: mode 0 drives a self-rescheduling progress tick, and
 * any other mode resets the play icons on message -28 or 0. Both paths return false, so the
 * Handler's own handleMessage still runs afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.briretra.audiorecord.mvp.ui.activity.CloneResultActivity;

public final class CloneResultHandler implements Handler.Callback {
   public final int mode;
   public final CloneResultActivity activity;

   public CloneResultHandler(CloneResultActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final boolean handleMessage(Message  msg) {
      int mode = this.mode;
      CloneResultActivity err = this.activity;
      switch(mode) {
         case 0: {
            int zeroValue = CloneResultActivity.ZERO_VALUE;
            Handler handler = err.zhCallbackHandler;
            // Pre-increment: at a count of 99 this yields 100 and stops the loop, so the dialog
            // shows at most 99.
            int progress =  ++err.pollCount;
            if (progress >= 100) {
               // A null token clears every pending message and callback on this handler, which
               // ends the ticks.
               handler.removeCallbacksAndMessages(null);
            } else {
               CancellableProgressDialog progressListener = err.getProgressDialog();
               if (progressListener != null) {
                  progressListener.setProgress(progress);
               }

               handler.sendEmptyMessageDelayed(0, err.pollIntervalMs);
            }

            return false;
         }
         default: {
            int zeroValue = CloneResultActivity.ZERO_VALUE;
            switch(msg.what) {
               case -28:
               case 0:
                  err.resetPlayIcons();
               default:
                  return false;
            }
         }
      }
   }
}
