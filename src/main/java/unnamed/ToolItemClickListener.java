/*
 * Handles taps on the tool menu of an audio popup window: it looks up the tapped ToolInfo by
 * position, runs the action for its tag id, and then dismisses the popup. Actions either call the
 * popup's listener, post a MenuActionTask to the list view after 50 ms, start an activity, run a
 * DispatchTask, or log analytics events through NetworkUtils. The popup's audioBean, listType and
 * context are read at click time, so they must be set before the menu is shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.ToolInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioChooseActivity;
import com.briretra.audiorecord.mvp.ui.activity.DenoiseActivity;
import com.briretra.audiorecord.mvp.ui.activity.FormatActivity;
import com.briretra.audiorecord.mvp.ui.activity.VolumeActivity;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;

public final class ToolItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Supplies the tool list, the current audio, the listener and the context for each click.
     */
    public final AudioMenuPopWindow dialog;
    public final RecyclerView recyclerView;

    public ToolItemClickListener(AudioMenuPopWindow audioMenuPopWindow, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.dialog = audioMenuPopWindow;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Work happens only when allowClick returns false for the view; otherwise the tap is
        // ignored and the popup stays open.
        if (!MiscUtils3.allowClick(view)) {
            AudioMenuPopWindow audioMenuPopWindow = this.dialog;
            // position indexes the popup's tool list, so the adapter must show that same list in
            // the same order.
            ToolInfo toolInfo = (ToolInfo) audioMenuPopWindow.tools.get(position);
            int tagId = toolInfo.getTagId();
            View recyclerView = this.recyclerView;
            switch (tagId) {
                case 1:
                    NetworkUtils.sendEvent("audio_checkout");
                    BaseItemActionListener baseItemActionListener = audioMenuPopWindow.dismissListener;
                    if (baseItemActionListener != null) {
                        // A missing listener skips the callback, but the analytics events below
                        // are still sent.
                        baseItemActionListener.onExport(audioMenuPopWindow.audioBean, audioMenuPopWindow.listType);
                    }
                    NetworkUtils.sendEvent("ld_list_share_checkout");
                    Activity activity = audioMenuPopWindow.mContext;
                    AppConfig appConfig = AppConfigHolder.defaultConfig;
                    // The third event's label depends on state: logged-in VIP, logged-in non-VIP,
                    // or not logged in, checked in that order.
                    if (AppConfig.isUserLoggedIn()) {
                        if (appConfig.isVip()) {
                            NetworkUtils.sendEventWithType(activity, "2021_list_local", "VIP_导出");
                            break;
                        } else {
                            NetworkUtils.sendEventWithType(activity, "2021_list_local", "普通用户_导出");
                            break;
                        }
                    } else {
                        NetworkUtils.sendEventWithType(activity, "2021_list_local", "未登录_导出");
                        break;
                    }
                case 2:
                    // Tags 2 and 4 to 7 each post a MenuActionTask with its own action index, 0 to
                    // 4, delayed 50 ms on the list view; the popup is dismissed right away, before
                    // the task runs.
                    recyclerView.postDelayed(new MenuActionTask(this, 0), 50L);
                    break;
                case 3:
                    // 10485760 bytes is 10 × 1024 × 1024; a larger file only shows a hint toast,
                    // and sharing still goes ahead.
                    if (new File(audioMenuPopWindow.audioBean.getFilePath()).length() >= 10485760L) {
                        ToastUtil.showString("超过10M的文件请使用QQ分享");
                    }
                    BaseItemActionListener shareListener = audioMenuPopWindow.dismissListener;
                    if (shareListener != null) {
                        shareListener.onShare(audioMenuPopWindow.audioBean, audioMenuPopWindow.listType);
                    }
                    NetworkUtils.sendEvent("ld_list_share_checkout");
                    break;
                case 4:
                    recyclerView.postDelayed(new MenuActionTask(this, 1), 50L);
                    break;
                case 5:
                    recyclerView.postDelayed(new MenuActionTask(this, 2), 50L);
                    break;
                case 6:
                    recyclerView.postDelayed(new MenuActionTask(this, 3), 50L);
                    break;
                case 7:
                    recyclerView.postDelayed(new MenuActionTask(this, 4), 50L);
                    break;
                case 8:
                    // Tag 8 starts an asynchronous task on the popup with argument 1.
                    new DispatchTask(audioMenuPopWindow, 1).execute(new Void[0]);
                    break;
                case 9:
                    BaseItemActionListener listActionListener = audioMenuPopWindow.dismissListener;
                    if (listActionListener != null) {
                        listActionListener.onListAction(audioMenuPopWindow.audioBean, audioMenuPopWindow.listType);
                    }
                    break;
                case 11:
                    AudioChooseActivity.start(audioMenuPopWindow.mContext, 1, audioMenuPopWindow.audioBean.getFilePath());
                    break;
                case 15:
                    AudioBean currentBean = audioMenuPopWindow.audioBean;
                    // With no audio bean this case returns early, skipping the dismiss after the
                    // switch, so the popup stays open.
                    if (currentBean != null) {
                        String filePath = currentBean.getFilePath();
                        String title = audioMenuPopWindow.audioBean.getTitle();
                        // Long.parseLong throws NumberFormatException if the stored time length is
                        // not a plain decimal number.
                        long duration = Long.parseLong(audioMenuPopWindow.audioBean.getTime_length());
                        FormatActivity.start(audioMenuPopWindow.mContext, filePath, title, duration);
                        break;
                    } else {
                        return;
                    }
                case 16:
                    AudioChooseActivity.start(audioMenuPopWindow.mContext, 2, audioMenuPopWindow.audioBean.getFilePath());
                    break;
                case 17:
                    NetworkUtils.sendEventWithType(audioMenuPopWindow.mContext, "2022_locallist_denoise", "用户_音频管理（本地）_更多_音频降噪");
                    Activity aty = audioMenuPopWindow.mContext;
                    AudioBean audioBean = audioMenuPopWindow.audioBean;
                    int denoiseInitFlag = DenoiseActivity.DEFAULT_VALUE;
                    // The denoise screen receives the audio bean under the audio_bean extra; the
                    // volume case below does the same for its screen.
                    Intent intent = new Intent(aty, DenoiseActivity.class);
                    intent.putExtra("audio_bean", audioBean);
                    aty.startActivity(intent);
                    break;
                case 18:
                    NetworkUtils.sendEventWithType(audioMenuPopWindow.mContext, "2022_audio_volume_more", "统计用户在音频管理，更多使用音量调整功能的次数，点击一次，次数+1");
                    Activity volumeContext = audioMenuPopWindow.mContext;
                    AudioBean volumeAudio = audioMenuPopWindow.audioBean;
                    int volumeInitFlag = VolumeActivity.initFlag;
                    Intent volumeIntent = new Intent(volumeContext, VolumeActivity.class);
                    volumeIntent.putExtra("audio_bean", volumeAudio);
                    volumeContext.startActivity(volumeIntent);
                    break;
                case 19:
                    BaseItemActionListener audioActionListener = audioMenuPopWindow.dismissListener;
                    if (audioActionListener != null) {
                        audioActionListener.onAudioAction(audioMenuPopWindow.audioBean);
                    }
                    audioMenuPopWindow.dismiss();
                    break;
                default:
                    int editorType;
                    // Only tags 10, 12 and 13 reach the editor with a known type (9, 8 and 6); any
                    // other unlisted tag, such as 14, opens it with -1.
                    if (toolInfo.getTagId() == 10) {
                        editorType = 9;
                    } else if (toolInfo.getTagId() == 12) {
                        editorType = 8;
                    } else if (toolInfo.getTagId() == 13) {
                        editorType = 6;
                    } else {
                        editorType = -1;
                    }
                    AudioUtil.startAudioEditor(audioMenuPopWindow.mContext, audioMenuPopWindow.audioBean, audioMenuPopWindow.listType, editorType);
                    break;
            }
            // Runs after every case that breaks out of the switch; only the null-bean path of tag
            // 15 skips it.
            audioMenuPopWindow.dismiss();
        }
    }
}
