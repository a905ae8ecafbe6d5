/*
 * Reacts to PCM resampling for a VoiceBeautifierFragment through its volumeDialog. onStart
 * dismisses the dialog, stores the PCM path on the audio bean and then starts the voice processor.
 * onProgress passes progress to the dialog, and onFinish dismisses it and shows the PCM-empty
 * toast.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.fragment.VoiceBeautifierFragment;
import com.briretra.audiorecord.utils.ToastUtil;

public final class VoiceBeautifierCallback implements PcmResampleListener {

   public final VoiceBeautifierFragment fragment;


   public VoiceBeautifierCallback(VoiceBeautifierFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onFinish() {
      VoiceBeautifierFragment owner = this.fragment;
      BaseDialog dialog = owner.volumeDialog;
      if(dialog != null) {
         dialog.dismiss();
      }

      ToastUtil.showString(owner.getString(R.string.toast_voice_beautifier_pcm_empty));
   }

   @Override
   public final void onProgress(int progress) {
      // The dialog may be null, and updates are then dropped.
      CancellableProgressDialog progressDialog = this.fragment.volumeDialog;
      if(progressDialog != null) {
         progressDialog.updateProgress(progress);
      }

   }

   @Override
   public final void onStart() {
      VoiceBeautifierFragment owner = this.fragment;
      BaseDialog dialog = owner.volumeDialog;
      if(dialog != null) {
         dialog.dismiss();
      }

      AudioBean audioBean = owner.audioBean;
      // audioBean must be set before this runs; otherwise CoreUtilsKt.throwUninitialized is called
      // with the name mAudioBean.
      if(audioBean == null) {
         CoreUtilsKt.throwUninitialized("mAudioBean");
         throw null;
      } else {
         // The path is stored before initVoiceProcessor is called.
         audioBean.setPcmPath(owner.pcmPath);
         owner.initVoiceProcessor();
      }
   }
}
