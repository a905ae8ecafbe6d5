/*
 * Routes taps and callbacks from the audio list to a CalendarServerFragment. It does this by
 * writing the fragment's pageState and selectedBean, then starting adapter, presenter, popup or
 * EventBus work. A share tap sets pageState 2 and a download tap sets 3. onAudioSaved later
 * branches on that value, so onShareClick or onBeanClick has to run before the save callback
 * arrives. onItemOpen holds its work back 800 ms on the fragment's handler.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.presenter.ServerListPresenter;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarServerFragment;

import java.util.HashMap;

public final class CalendarServerListener implements AudioActionCallback {
    /**
     * Every callback reads and writes this fragment's fields, so the listener keeps no state of
     * its own.
     */
    public final CalendarServerFragment fragment;

    public CalendarServerListener(CalendarServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectClick(AudioBean audioBean, int position) {

    }

    @Override
    public void onShareClick(AudioBean audioBean, int position) {
        // Only marks the share flow so onAudioSaved takes its case 2 branch; the actual share
        // happens after the save.
        fragment.pageState = 2;
        fragment.selectedBean = audioBean;

    }

    @Override
    public void onUnplayableItemClick(final int position) {
        // A position at or past the end of audioList is ignored, so a stale index from a shrunken
        // list does nothing.
        if (position < fragment.audioList.size()) {
            AudioBean audioBean = (AudioBean) fragment.audioList.get(position);
            if (AppConfig.isAudioDefrosting()) {

                // The query carries the item's qn_key, a fixed target and the version held in
                // AppVersionHolder; the presenter handles the answer.
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("qn_key", audioBean.getQn_key());
                paramMap.put("target", "a_lyds");
                paramMap.put("current_version", AppVersionHolder.appVersion);
                ((ServerListPresenter) fragment.getPresenter()).queryDownState(paramMap);
                audioBean.getAudio_id();
                // Returning here keeps event 110 from also being posted for the same tap.
                return;
            }
            MiscUtils3.postEvent(110, EventBus.getDefault());
        }
    }

    @Override
    public void onItemClick(AudioBean audioBean, int position) {

    }

    @Override
    public void onBeanClick(AudioBean audioBean) {
        Context context = CalendarServerFragment.getFragmentContext(fragment);
        AppConfig config = AppConfigHolder.defaultConfig;
        // Analytics run only for logged-in users, with the label chosen by VIP status; the
        // download below happens either way.
        if (AppConfig.isUserLoggedIn()) {
            if (config.isVip()) {
                NetworkUtils.sendEventWithType(context , "2021_list_service", "VIP_下载");
            }
            else {
                NetworkUtils.sendEventWithType(context, "2021_list_service", "普通用户_下载");
            }
        }

        // pageState 3 has to be set before the download starts, because onAudioSaved reads it to
        // post event 21 and send message 51 with needShare false.
        fragment.selectedBean = audioBean;
        fragment.pageState = 3;
        fragment.audioAdapter.downloadAudio(audioBean);
    }

    @Override
    public void onAudioSaved() {

        int saveRusult = 21;
        String saveFileAudio = AppConfigHolder.defaultConfig.splashTitle;
        // The saved path is read from AppConfigHolder.defaultConfig.splashTitle. Case 1 stores it
        // on selectedBean and processes that bean, which requires selectedBean to be set. Any
        // state other than 1 to 3 skips straight to the message below.
        switch (fragment.pageState) {
            case 1:
                fragment.selectedBean.setFilePath(saveFileAudio);
                fragment.processAudio(fragment.selectedBean);
                break;
            case 2:
                // The adapter may be null, but selectedBean must not be, since its title and type
                // are read here.
                if (null != fragment.audioAdapter) {
                    fragment.audioAdapter.shareAudio(saveFileAudio, fragment.selectedBean.getTitle(), fragment.selectedBean.getType());
                }
                saveRusult = 21;
                MiscUtils3.postEvent(saveRusult, EventBus.getDefault());

                break;
            case 3:
                saveRusult = 21;
                MiscUtils3.postEvent(saveRusult, EventBus.getDefault());
                break;
            default:
                break;
        }
        EventMessage msg = new EventMessage(51);
        // Message 51 goes out for every state; needShare is false only for state 3, so states 1
        // and 2 both send true.
        if (fragment.pageState == 3) {
            msg.setNeedShare(false);
        } else {
            msg.setNeedShare(true);
        }

        EventBus.getDefault().post(msg);

    }

    @Override
    public void onLongPress() {

    }

    @Override
    public void onPlayClick(AudioBean audio, int layoutId, String title) {
        FragmentActivity activity = fragment.getActivity();
        // Takes layoutId as the popup's list type and title as its source tag; initPopWindow must
        // run before showBottom anchors it to the fragment's root layout.
        AudioMenuPopWindow audioMenuPopWindow = new AudioMenuPopWindow();
        audioMenuPopWindow.audioBean = audio;
        audioMenuPopWindow.listType = layoutId;
        audioMenuPopWindow.sourceTag = title;
        audioMenuPopWindow.initPopWindow(activity);
        audioMenuPopWindow.showBottom(fragment.rootLayout);
        // When the popup is dismissed, action 2 is dispatched to the fragment.
        audioMenuPopWindow.dismissListener = new FragmentActionDispatcher(fragment, 2);
    }

    @Override
    public void onItemOpen(int position) {
        // -1 stands for no position and is ignored.
        if (position == -1) return;
        // DispatchRunnable gets this listener, the position and code 7, and runs 800 ms later on
        // the fragment's handler.
        fragment.handler.postDelayed(new DispatchRunnable(this, position, 7), 800L);
    }
}
