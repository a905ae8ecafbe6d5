/*
 * Handles item actions from the server-side audio list by writing selection and pending-action
 * state into a ServerListFragment. It also triggers work on the adapter, the presenter, a popup or
 * EventBus. onBeanClick and onShareClick record the chosen audio in selectedAudio and the action
 * in defaultState. onAudioSaved reads both to decide whether to open, share or only broadcast.
 * Item-open events are debounced through the fragment's uiHandler.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.presenter.ServerListPresenter;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.ServerListFragment;

import java.util.HashMap;

/**
 * 云端音频列表回调实现
 */
public final class ServerListCallbackImpl implements AudioActionCallback {
    public final ServerListFragment fragment;

    public ServerListCallbackImpl(ServerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUnplayableItemClick(int position) {
        // Only the upper bound is checked; positions at or past the list size are ignored.
        if (position >= this.fragment.audioList.size()) {
            return;
        }
        AudioBean audioBean = this.fragment.audioList.get(position);
        AppConfig config = AppConfigHolder.defaultConfig;
        // In the defrosting case, the presenter is asked for the download state with the item's
        // key, a fixed target and the app version. Otherwise only EventBus code 110 is posted.
        if (AppConfig.isAudioDefrosting()) {
            HashMap map = new HashMap();
            map.put("qn_key", audioBean.getQn_key());
            map.put("target", "a_lyds");
            map.put("current_version", AppVersionHolder.appVersion);
            ((ServerListPresenter) this.fragment.getPresenter()).queryDownState(map);
            audioBean.getAudio_id();
            return;
        }
        MiscUtils3.postEvent(110, EventBus.getDefault());
    }

    @Override
    public final void onItemClick(AudioBean audioBean, int state) {
    }

    @Override
    public final void onSelectClick(AudioBean audioBean, int state) {
    }

    @Override
    public final void onBeanClick(AudioBean audioBean) {
        Context context = this.fragment.mContext;
        AppConfig config = AppConfigHolder.defaultConfig;
        // Guests send no analytics event; logged-in users get a VIP or an ordinary label.
        if (AppConfig.isUserLoggedIn()) {
            if (config.isVip()) {
                NetworkUtils.sendEventWithType(context, "2021_list_service", "VIP_下载");
            } else {
                NetworkUtils.sendEventWithType(context, "2021_list_service", "普通用户_下载");
            }
        }
        this.fragment.selectedAudio = audioBean;
        // defaultState 3 marks a download, which makes the next onAudioSaved broadcast with
        // needShare false.
        this.fragment.defaultState = 3;
        this.fragment.adapter.downloadAudio(audioBean);
    }

    @Override
    public final void onShareClick(AudioBean audioBean, int state) {
        // defaultState 2 marks a share, so the next onAudioSaved shares the saved file through the
        // adapter.
        this.fragment.defaultState = 2;
        this.fragment.scrollFlag = state;
        this.fragment.selectedAudio = audioBean;
    }

    @Override
    public final void onLongPress() {
        // homeComeType 2 disables select mode. Otherwise the posted EventBus code is 80 for type 0
        // and 69 for any other type.
        if (this.fragment.homeComeType == 2) {
            return;
        }
        this.fragment.adapter.enterSelectMode();
        if (this.fragment.homeComeType == 0) {
            MiscUtils3.postEvent(80, EventBus.getDefault());
        } else {
            MiscUtils3.postEvent(69, EventBus.getDefault());
        }
    }

    @Override
    public final void onPlayClick(AudioBean audioBean, int state, String name) {
        FragmentActivity activity = this.fragment.getActivity();
        AudioMenuPopWindow popWindow = new AudioMenuPopWindow();
        popWindow.audioBean = audioBean;
        popWindow.listType = state;
        popWindow.sourceTag = name;
        // Popup fields are set before initPopWindow; the dismiss listener is assigned only after
        // showBottom.
        popWindow.privateDirMode = this.fragment.homeComeType;
        popWindow.initPopWindow(activity);
        popWindow.showBottom(this.fragment.rootLayout);
        popWindow.dismissListener = new FragmentActionDispatcher(this.fragment, 5);
    }

    @Override
    public final void onItemOpen(final int state) {
        final Handler handler = this.fragment.uiHandler;
        if (state == -1) {
            return;
        }
        // Clearing every pending callback and message on uiHandler means a burst of opens within
        // 800 ms runs only the last one. It also drops anything else queued on that handler.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new DispatchRunnable(this, state, 14), 800L);
    }

    @Override
    public final void onAudioSaved() {
        EventMessage eventMessage = new EventMessage(18);
        if (this.fragment.defaultState == 3) {
            eventMessage.setNeedShare(false);
        } else {
            eventMessage.setNeedShare(true);
        }
        EventBus.getDefault().post(eventMessage);
        // State 1 sets the audio's path from the config's splashTitle and opens it, and state 2
        // shares it. Other states only post the event.
        String title = AppConfigHolder.defaultConfig.splashTitle;
        int i = this.fragment.defaultState;
        if (i == 1) {
            this.fragment.selectedAudio.setFilePath(title);
            this.fragment.openAudio(this.fragment.selectedAudio);
        } else if (i == 2) {
            AudioAdapter adapter = this.fragment.adapter;
            if (adapter != null) {
                adapter.shareAudio(title, this.fragment.selectedAudio.getTitle(), this.fragment.selectedAudio.getType());
            }
        }
    }
}
