/*
 * Relays audio-list adapter events to a CallListFragment. It sets the fragment's mode, current
 * audio and scroll target, sends analytics, posts EventBus messages or opens a per-item menu.
 * defaultMode is the shared state between calls: onBeanClick sets it to 3 and onShareClick to 2.
 * onAudioSaved later reads it to export, share or do nothing with the saved file. onItemClick and
 * onSelectClick have empty bodies.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.presenter.CallListPresenter;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.CallListFragment;

import java.util.HashMap;

public final class CallListAdapterListener implements AudioActionCallback {
   public final CallListFragment fragment;

   public CallListAdapterListener(CallListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onBeanClick(AudioBean bean) {
      CallListFragment fragment = this.fragment;
      Context context = fragment.mContext;
      AppConfig config = AppConfigHolder.defaultConfig;
      // The analytics event goes out only for logged-in users, labelled by VIP status; the
      // download proceeds either way.
      if (AppConfig.isUserLoggedIn()) {
         if (config.isVip()) {
            NetworkUtils.sendEventWithType(context, "2021_list_call", "VIP_下载");
         } else {
            NetworkUtils.sendEventWithType(context, "2021_list_call", "普通用户_下载");
         }
      }

      fragment.currentAudio = bean;
      // Mode 3 makes the later onAudioSaved post its message with needShare false and neither
      // share nor export.
      fragment.defaultMode = 3;
      CallListFragment.requestAudioCharge(fragment, bean);
   }

   @Override
   public final void onItemClick(AudioBean bean, int position) {
   }

   @Override
   public final void onSelectClick(AudioBean bean, int position) {
   }

   @Override
   public final void onShareClick(AudioBean bean, int position) {
      CallListFragment fragment = this.fragment;
      // Mode 2 makes the later onAudioSaved share the file through the adapter; nothing else
      // starts here.
      fragment.defaultMode = 2;
      fragment.scrollTarget = position;
      fragment.currentAudio = bean;
   }

   @Override
   public final void onLongPress() {
      CallListFragment fragment = this.fragment;
      // homeComeType 2 ignores long presses. Otherwise select mode is entered, then homeComeType 0
      // posts event 80 and any other value posts 69.
      if (fragment.homeComeType == 2) {
         return;
      }

      fragment.adapter.enterSelectMode();
      if (fragment.homeComeType == 0) {
         MiscUtils3.postEvent(80, EventBus.getDefault());
         return;
      }

      MiscUtils3.postEvent(69, EventBus.getDefault());
   }

   @Override
   public final void onUnplayableItemClick(int position) {
      CallListFragment fragment = this.fragment;
      // Positions past the end of the list are ignored silently.
      if (position < fragment.audioList.size()) {
         AudioBean bean = (AudioBean) fragment.audioList.get(position);
         AppConfig config = AppConfigHolder.defaultConfig;
         // When defrosting is on, the presenter is asked for the item's download state using its
         // key, a fixed target and the app version. Otherwise event 110 is posted.
         if (AppConfig.isAudioDefrosting()) {
            HashMap map = new HashMap<>();
            map.put("qn_key", bean.getQn_key());
            map.put("target", "a_lyds");
            map.put("current_version", AppVersionHolder.appVersion);
            ((CallListPresenter) fragment.getPresenter()).getAudioDownStateFromServerNoUI(map);
            bean.getAudio_id();
            return;
         }

         MiscUtils3.postEvent(110, EventBus.getDefault());
      }
   }

   @Override
   public final void onAudioSaved() {
      EventMessage message = new EventMessage(18);
      CallListFragment fragment = this.fragment;
      // needShare is true for every mode except 3.
      if (fragment.defaultMode == 3) {
         message.setNeedShare(false);
      } else {
         message.setNeedShare(true);
      }

      EventBus.getDefault().post(message);
      // The config's splashTitle field is used as the saved file's path, in both the export and
      // the share branch.
      String filePath = AppConfigHolder.defaultConfig.splashTitle;
      int mode = fragment.defaultMode;
      // Mode 1 sets the path and exports. Mode 2 shares only when the adapter is non-null. Any
      // other mode stops after posting the event.
      if (mode != 1) {
         if (mode == 2) {
            AudioAdapter adapter = fragment.adapter;
            if (adapter != null) {
               adapter.shareAudio(filePath, fragment.currentAudio.getTitle(), fragment.currentAudio.getType());
            }
         }
         return;
      }

      fragment.currentAudio.setFilePath(filePath);
      fragment.exportAudioFile(fragment.currentAudio);
   }

   @Override
   public final void onPlayClick(AudioBean bean, int position, String label) {
      CallListFragment fragment = this.fragment;
      FragmentActivity activity = fragment.getActivity();
      // A new bottom menu is built for each click; the position is stored as listType and
      // homeComeType as privateDirMode.
      AudioMenuPopWindow popWindow = new AudioMenuPopWindow();
      popWindow.audioBean = bean;
      popWindow.listType = position;
      popWindow.sourceTag = label;
      popWindow.privateDirMode = fragment.homeComeType;
      popWindow.initPopWindow(activity);
      popWindow.showBottom(fragment.rootLayout);
      // The dismiss listener is assigned after showBottom and passes 3 to FragmentActionDispatcher
      // for this fragment.
      popWindow.dismissListener = new FragmentActionDispatcher(fragment, 3);
   }

   @Override
   public final void onItemOpen(int position) {
      // -1 is ignored. Any other position is handled 800 ms later on the fragment's handler by a
      // DispatchRunnable of type 8.
      if (position == -1) {
         return;
      }

      this.fragment.handler.postDelayed(new DispatchRunnable(this, position, 8), 800L);
   }
}
