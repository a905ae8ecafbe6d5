/*
 * Handles a voice-cloning popup's dismiss, item-click and statement-link events, all working on
 * the popup's shared state. That state is the voice list and selection, the player wrapper
 * cloneTask, the synthesizer wrapper, and the flags needsFlush and pendingFlag, which decide
 * whether the player is paused and whether synthesis is cancelled. Dismissal clears choices, drops
 * pending handler work and releases the player. A type "1" item opens the clone dialog. Any other
 * item becomes the selection and either plays a cached mp3, reports that generation is in
 * progress, or starts generating it on a new thread.
 */
package unnamed;

import android.view.View;

import com.alibaba.dashscope.audio.ttsv2.SpeechSynthesizer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;
import com.briretra.audiorecord.bean.audio.VoiceInfo;
import com.briretra.audiorecord.mvp.ui.activity.WebviewActivity;
import com.briretra.audiorecord.mvp.ui.fragment.HomeFragment;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;

public final class HomeVoiceClickListener implements BasePopWindow.OnDismissListener, ClickListener, BaseQuickAdapter.OnItemClickListener {
   public final ClonePopWindow host;

   public HomeVoiceClickListener(ClonePopWindow host) {
      this.host = host;
   }

   @Override
   public void onDismissListener() {
      ClonePopWindow host = this.host;
      // Choices are cleared only after onItemClick has selected a non-type-1 item.
      if (host.startCloneSelected) {
         for (VoiceInfo info : host.voiceList) {
            info.setChoose(false);
         }
      }

      // A null token removes every pending callback and message on both handlers.
      host.timeoutHandler.removeCallbacksAndMessages(null);
      host.cloneHandler.removeCallbacksAndMessages(null);
      // An in-progress synthesis is cancelled when the wrapper and its synthesizer both exist.
      if (host.pendingFlag) {
         SpeechSynthesizerWrapper cloneCallback = host.callback;
         if (cloneCallback != null) {
            SpeechSynthesizer synthesizer = cloneCallback.synthesizer;
            if (synthesizer != null) {
               synthesizer.streamingCancel();
            }
         }
      }

      // The player is paused, released and nulled, so later clicks find no player to play through.
      if (host.needsFlush) {
         MediaPlayerWrapper player = host.cloneTask;
         if (player != null) {
            player.pauseAndStopTimers();
         }

         MediaPlayerWrapper currentPlayer = host.cloneTask;
         if (currentPlayer != null) {
            currentPlayer.release();
         }

         host.cloneTask = null;
      }
   }

   @Override
   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      ClonePopWindow host = this.host;
      ArrayList voiceList = host.voiceList;
      VoiceInfo info = (VoiceInfo) voiceList.get(position);
      // Type "1" entries are never selected; they dismiss the home fragment's voice popup and open
      // the clone dialog.
      if (EqualityUtils.areEqual(info.getType(), "1")) {
         host.dealAgreed = true;
         DispatchCallback homeHolder = host.homeHolder;
         if (homeHolder != null) {
            // The holder's target is cast to HomeFragment, so a holder with another kind of target
            // throws ClassCastException.
            HomeFragment home = (HomeFragment) homeHolder.target;
            home.voicePopWindow.dismiss();
            home.showCloneDialog();
         }

         return;
      }

      // Single selection: every entry is unchosen before the clicked one is marked.
      for (VoiceInfo other : (ArrayList<VoiceInfo>) voiceList) {
         other.setChoose(false);
      }

      host.startCloneSelected = true;
      info.setChoose(true);
      host.selectedVoice = info;
      String voiceId = info.getVoice_id();
      String targetModel = info.getTarget_model();
      // Selecting another voice stops playback and synthesis of the previous one
      if (host.selectedPosition != position) {
         if (host.needsFlush) {
            MediaPlayerWrapper player = host.cloneTask;
            if (player != null) {
               player.pauseAndStopTimers();
            }

            host.needsFlush = false;
         }

         // pendingFlag is cleared after the cancel, so this click can start a fresh generation
         // below.
         if (host.pendingFlag) {
            SpeechSynthesizerWrapper cloneCallback = host.callback;
            if (cloneCallback != null) {
               SpeechSynthesizer synthesizer = cloneCallback.synthesizer;
               if (synthesizer != null) {
                  synthesizer.streamingCancel();
               }
            }

            host.pendingFlag = false;
         }
      }

      host.selectedPosition = position;
      // For a new position needsFlush was already cleared above, so this branch only pauses when
      // the same item is clicked again during playback.
      if (host.needsFlush) {
         MediaPlayerWrapper player = host.cloneTask;
         if (player != null) {
            player.pauseAndStopTimers();
         }

         host.needsFlush = false;
      } else {
         // The preview path is the clone directory plus the voice id plus ".mp3"; an empty file
         // counts as missing.
         String path = MiscUtils3.concat3(FileUtils.getVoiceCloneDir(), voiceId, ".mp3");
         File file = new File(path);
         if (file.exists() && file.length() > 0L) {
            LogUtil.e("播放路径：".concat(path));
            MediaPlayerWrapper player = host.cloneTask;
            if (player != null) {
               // Nothing plays when cloneTask is null, as after a dismissal that released it.
               player.preparePlaybackAsync(path);
            }
         } else if (host.pendingFlag) {
            ToastUtil.showString("试听音频生成中...");
         } else {
            // Generation runs on a new thread given the host, the voice id, the target path and
            // the model.
            new Thread(new DispatchRunnable7(host, voiceId, path, targetModel)).start();
         }
      }

      // The whole list is redrawn so the changed choose flags show.
      adapter.notifyDataSetChanged();
   }

   @Override
   public void onClick() {
      WebviewActivity.start(this.host.mContext, "http://apps.example/Lpds304/statement/index?id=125");
   }
}
