/*
 * Routes item actions from the local audio list to the owning LocalListFragment, reading and
 * writing its fields directly. Each action calls into the fragment, calls into its adapter when
 * one exists, or posts EventBus events and analytics events through NetworkUtils. Several handlers
 * branch on the fragment's mComeType, its user id and the shared AppConfig login and VIP state,
 * and two defer work on the fragment's handler.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.fragment.AgreeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.widget.CBAlignTextView;

public final class LocalListItemActionListener extends BaseItemActionListener {

    public final LocalListFragment fragment;

    public LocalListItemActionListener(LocalListFragment localListFragment) {
        this.fragment = localListFragment;
    }

    @Override
    public final void onUploadCloud(AudioBean audioBean, int i) {
        // A user id of "-1" is treated as signed out: the login prompt is shown and no position is
        // stored.
        if (this.fragment.mUserId.equals("-1")) {
            this.fragment.showToastLoginDialog();
            return;
        }
        // The position is recorded first so it is already set when checkUpLoadCondition runs.
        this.fragment.mCurrentPosition = i;
        this.fragment.checkUpLoadCondition(audioBean);
    }

    @Override
    public final void onListAction(AudioBean audioBean, int i) {
        // An index of -1 or a missing adapter makes this a no-op. When the row is not the one
        // playing, playback is stopped and nothing else runs; for the playing row a
        // ProjectionResultTask is posted 300 ms later.
        if (i != -1 && this.fragment.mAudioAdapter != null) {
            if (this.fragment.mAudioAdapter.playingPosition != i) {
                this.fragment.mAudioAdapter.stopPlayback();
                return;
            }
            this.fragment.mHandler.postDelayed(new ProjectionResultTask(this, i, audioBean, 5), 300L);
        }
    }

    @Override
    public final void onItemUpdated(AudioBean audioBean, int i) {
        // Clears the adapter selection and redraws just this row; when the fragment's mComeType is
        // 1, event code 84 is also posted.
        if (this.fragment.mAudioAdapter != null) {
            this.fragment.mAudioAdapter.resetSelection();
            this.fragment.mAudioAdapter.notifyItemChanged(i);
        }
        if (this.fragment.mComeType == 1) {
            MiscUtils3.postEvent(84, EventBus.getDefault());
        }
    }

    @Override
    public final void onExport(AudioBean audioBean, int i) {
        this.fragment.realCheckoutFile(audioBean, i);
    }

    @Override
    public final void onSecondaryAction(AudioBean audioBean) {
        this.fragment.showDelDialog(audioBean);
    }

    @Override
    public final void onShare(AudioBean audioBean, int i) {
        // The export dialog opens only when an adapter exists, but the share event is logged
        // either way, with one of three labels chosen by login state and then VIP state.
        if (this.fragment.mAudioAdapter != null) {
            this.fragment.mAudioAdapter.showExportDialog(audioBean, i);
        }
        Context context = this.fragment.mContext;
        AppConfig config = AppConfigHolder.defaultConfig;
        if (AppConfig.isUserLoggedIn()) {
            if (config.isVip()) {
                NetworkUtils.sendEventWithType(context, "2021_list_local", "VIP_分享");
                return;
            } else {
                NetworkUtils.sendEventWithType(context, "2021_list_local", "普通用户_分享");
                return;
            }
        }
        NetworkUtils.sendEventWithType(context, "2021_list_local", "未登录_分享");
    }

    @Override
    public final void onAudioAction(AudioBean audioBean) {
        // A fresh bean carries only the new state: "0" when the list has mComeType 2, otherwise
        // "1". It is saved against the item's file path, then event code 1 is posted.
        AudioBean stateBean = new AudioBean();
        if (this.fragment.mComeType == 2) {
            stateBean.setState("0");
            NetworkUtils.sendEventWithType(this.fragment.mContext, "yptq_yrsrwjj", "移出私人文件夹");
        } else {
            stateBean.setState("1");
            NetworkUtils.sendEventWithType(this.fragment.mContext, "yptq_yrsrwjj", "移入私人文件夹");
        }
        LitePalUtils.getInstance().saveLocalAudioToSQLite(stateBean, audioBean.getFilePath());
        MiscUtils3.postEvent(1, EventBus.getDefault());
    }

    @Override
    public final void onItemAction() {
        // Logs a transcription event labelled by login and VIP state, then stops playback through
        // stopPlayNotClose.
        Context context = this.fragment.mContext;
        AppConfig config = AppConfigHolder.defaultConfig;
        if (AppConfig.isUserLoggedIn()) {
            if (config.isVip()) {
                NetworkUtils.sendEventWithType(context, "2021_list_local", "VIP_语音转文字");
            } else {
                NetworkUtils.sendEventWithType(context, "2021_list_local", "普通用户_语音转文字");
            }
        } else {
            NetworkUtils.sendEventWithType(context, "2021_list_local", "未登录_语音转文字");
        }
        this.fragment.stopPlayNotClose();
    }

    @Override
    public final void onTipTextLoaded(String tipText) {
        // The dialog fragment is created once and reused; the 500 ms TaskRunnable4 is posted only
        // on that first creation.
        if (this.fragment.mContentFragment == null) {
            this.fragment.mContentFragment = new AgreeFragment();
            this.fragment.mHandler.postDelayed(new TaskRunnable4(9, this, tipText), 500L);
        }
        AgreeFragment agreeFragment = this.fragment.mContentFragment;
        CBAlignTextView cBAlignTextView = agreeFragment.privacyText;
        // When privacyText is null the new text is not applied here, though the dialog is still
        // shown.
        if (cBAlignTextView != null) {
            // reset the cached layout before showing new text
            cBAlignTextView.measured = false;
            cBAlignTextView.lines.clear();
            cBAlignTextView.lastText = "";
            agreeFragment.privacyText.setText(tipText);
        }
        // Shown under the tag "tips" on every call.
        this.fragment.mContentFragment.show(this.fragment.getFragmentManager(), "tips");
    }
}
