/*
 * Relays FFmpeg events for an audio mix task to the MixWaveLayout that the task's view callback
 * targets, calling the base listener first in each method. An error reaches the layout's listener
 * as onFinish, while finishing hands off to AudioMixTask.dispatch. Progress is turned into a whole
 * percent of totalDuration.
 */
package unnamed;

import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.widget.mixwave.MixWaveLayout;

public final class FfmpegProgressCallback extends FfmpegLogListener {
   /**
    * The length that progressTime is measured against. It must be in the same unit as progressTime
    * for the percent to come out right.
    */
   public final long totalDuration;
   public final AudioMixTask task;

   public FfmpegProgressCallback(AudioMixTask task, long totalDuration) {
      this.totalDuration = totalDuration;
      this.task = task;
   }

   @Override
   public final void onError(String exception) {
      super.onError(exception);
      DispatchCallback callback = this.task.view;
      if (callback != null) {
         // No listener call happens when the task has no view callback or the layout has no
         // playAndMixListener. callback.target must be a MixWaveLayout, or the cast throws.
         RecorderListener listener = ((MixWaveLayout)callback.target).playAndMixListener;
         if (listener != null) {
            listener.onFinish();
         }
      }

   }

   @Override
   public final void onFinish() {
      super.onFinish();
      AudioMixTask.dispatch(this.task);
   }

   @Override
   public final void onProgress(int state, long progressTime) {
      super.onProgress(state, progressTime);
      long duration = this.totalDuration;
      // The percent is progressTime divided by duration through Arith.div with 2, then multiplied
      // by 100 and cut to an int. For example, 1500 of 6000 gives 0.25 and then 25.
      int percent = (int)Arith.mul(Arith.div(progressTime, duration, 2), (double)100.0F);
      StringBuilder builder = new StringBuilder("ffmpeg自己写:");
      builder.append(percent);
      builder.append(",progressTime=");
      builder.append(progressTime);
      builder.append(",total=");
      builder.append(duration);
      LogUtil.e(builder.toString());
      DispatchCallback callback = this.task.view;
      if (callback != null) {
         // Capped at 99 so progress never reads 100 while the job is still running. Only onFinish
         // ends the job.
         if (percent >= 100) {
            percent = 99;
         }

         RecorderListener listener = ((MixWaveLayout)callback.target).playAndMixListener;
         if (listener != null) {
            // Progress goes out through the listener's onError, with the percent and a fixed
            // in-progress message.
            listener.onError(percent, "音乐添加中");
         }
      }

   }
}
