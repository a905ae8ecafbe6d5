/*
 * Turns item actions from a ReCallFragment's audio list into fragment state and follow-up work.
 * Share and download clicks record the chosen audio and a mode in the fragment, 2 for share and 3
 * for download; onAudioSaved later reads that mode and exports the saved file for mode 1 or shares
 * it for mode 2. Other actions open a menu pop-up, ask the server for an item's state, or post a
 * delayed open.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.presenter.CallListPresenter;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.ReCallFragment;

import java.util.HashMap;

public final class RecallItemListener implements AudioActionCallback {
    public final ReCallFragment fragment;

    public RecallItemListener(ReCallFragment reCallFragment) {
        this.fragment = reCallFragment;
    }

    @Override
    public final void onItemClick(AudioBean audioBean, int i) {
    }

    @Override
    public final void onShareClick(AudioBean audioBean, int i) {
        ReCallFragment reCallFragment = this.fragment;
        // Mode 2 makes a later onAudioSaved share the saved file with this item's title and type.
        reCallFragment.defaultMode = 2;
        reCallFragment.pendingScrollPosition = i;
        reCallFragment.currentAudio = audioBean;
    }

    @Override
    public final void onUnplayableItemClick(int position) {
        ReCallFragment reCallFragment = this.fragment;
        // Only positions below the list size are handled; larger ones do nothing.
        if (position < reCallFragment.audioList.size()) {
            AudioBean audioBean = (AudioBean) reCallFragment.audioList.get(position);
            AppConfig config = AppConfigHolder.defaultConfig;
            // When defrosting is on, the server is asked for the item's download state with its qn
            // key, a fixed target and the app version, without UI; otherwise event 110 is posted
            // on the default EventBus.
            if (AppConfig.isAudioDefrosting()) {
                HashMap params = new HashMap();
                params.put("qn_key", audioBean.getQn_key());
                params.put("target", "a_lyds");
                params.put("current_version", AppVersionHolder.appVersion);
                ((CallListPresenter) reCallFragment.getPresenter()).getAudioDownStateFromServerNoUI(params);
                audioBean.getAudio_id();
            } else {
                MiscUtils3.postEvent(110, EventBus.getDefault());
            }
        }
    }

    @Override
    public final void onBeanClick(AudioBean audioBean) {
        ReCallFragment reCallFragment = this.fragment;
        Context parentContext = reCallFragment.mContext;
        AppConfig config = AppConfigHolder.defaultConfig;
        // The analytics event, labelled by VIP or regular user, is sent only for logged-in users;
        // the audio request below runs for everyone.
        if (AppConfig.isUserLoggedIn()) {
            if (config.isVip()) {
                NetworkUtils.sendEventWithType(parentContext, "2021_list_call", "VIP_下载");
            } else {
                NetworkUtils.sendEventWithType(parentContext, "2021_list_call", "普通用户_下载");
            }
        }
        // The current audio and mode 3 are stored before requestAudioInfo runs, so the fragment
        // state already names this item and action.
        reCallFragment.currentAudio = audioBean;
        reCallFragment.defaultMode = 3;
        ReCallFragment.requestAudioInfo(reCallFragment, audioBean);
    }

    @Override
    public final void onLongPress() {
    }

    @Override
    public final void onPlayClick(AudioBean audioBean, int listType, String sourceTag) {
        ReCallFragment reCallFragment = this.fragment;
        FragmentActivity activity = reCallFragment.getActivity();
        AudioMenuPopWindow audioMenuPopWindow = new AudioMenuPopWindow();
        audioMenuPopWindow.audioBean = audioBean;
        audioMenuPopWindow.listType = listType;
        audioMenuPopWindow.sourceTag = sourceTag;
        audioMenuPopWindow.initPopWindow(activity);
        audioMenuPopWindow.showBottom(reCallFragment.rootLayout);
        // The dismiss listener is attached after showBottom; a FragmentActionDispatcher with
        // action 4 handles the menu closing.
        audioMenuPopWindow.dismissListener = new FragmentActionDispatcher(reCallFragment, 4);
    }

    @Override
    public final void onItemOpen(int position) {
        // -1 marks no position and is ignored; any other position is opened 800 ms later by
        // DispatchRunnable action 11 on the fragment's handler.
        if (position == -1) {
            return;
        }
        this.fragment.handler.postDelayed(new DispatchRunnable(this, position, 11), 800L);
    }

    @Override
    public final void onAudioSaved() {
        // The saved file's path is read from the config's splashTitle field, not passed in by the
        // caller.
        String filePath = AppConfigHolder.defaultConfig.splashTitle;
        ReCallFragment reCallFragment = this.fragment;
        int mode = reCallFragment.defaultMode;
        // Mode 1 stores the path on the current audio and exports it, mode 2 shares it if an
        // adapter exists, and any other mode does nothing.
        if (mode != 1) {
            if (mode == 2) {
                AudioAdapter audioAdapter = reCallFragment.audioAdapter;
                if (audioAdapter != null) {
                    audioAdapter.shareAudio(filePath, reCallFragment.currentAudio.getTitle(), reCallFragment.currentAudio.getType());
                }
            }
            return;
        }
        reCallFragment.currentAudio.setFilePath(filePath);
        reCallFragment.exportAudio(reCallFragment.currentAudio);
    }

    @Override
    public final void onSelectClick(AudioBean audioBean, int i) {
    }
}
