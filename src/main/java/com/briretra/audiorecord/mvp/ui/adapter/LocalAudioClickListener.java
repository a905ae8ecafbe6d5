/*
 * Handles a tap on an audio row by opening the audio editor, and acts only for local items. It
 * stores the row as the adapter's playing position and stops the adapter's current playback. It
 * then resets this row's play controls, progress and start time, and starts the editor with the
 * holder's current adapter position and the adapter's initial index. Last, it copies the item's
 * calendar value into the default config and sends usage events.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.utils.LogUtil;

import unnamed.AppConfigHolder;
import unnamed.AudioUtil;
import unnamed.MiscUtils3;
import org.greenrobot.eventbus.EventBus;
import unnamed.MiscHelpers;
import unnamed.NetworkUtils;

public final class LocalAudioClickListener implements View.OnClickListener {
    public final AudioAdapter adapter;
    public final AudioBean audio;
    public final AudioAdapter.AudioViewHolder holder;
    public final int position;

    public LocalAudioClickListener(int position,
                                   AudioBean audio,
                                   AudioAdapter.AudioViewHolder viewHolder,
                                   AudioAdapter adapter) {
        this.audio = audio;
        this.position = position;
        this.holder = viewHolder;
        this.adapter = adapter;

    }

    @Override
    public void onClick(View v) {
        Context context = adapter.context;
        if (MiscUtils3.isFastClick(v))
            return; //目的是为了防抖
        // Non-local items stop here, so the playing position and the row UI stay untouched.
        if (!audio.isLocal())
            return;

        //当前点击的位置
        adapter.playingPosition = position;
        MiscHelpers.logBuilder(adapter.playingPosition, new StringBuilder("弹窗播放：点击item位置："));

        //停止相关的播放动画
        ImageView stopImage = holder.stopView;
        ImageView playView = holder.pauseView;
        adapter.setPlayingIcon(stopImage);
        // Playback is stopped before this row's own controls are reset, so the reset below shows a
        // stopped row.
        adapter.stopPlayback();//停止播放，把之前的那个正在播放的状态改变
        //当前点击的状态变为，非播放
        audio.setOpen(false);
        //然后改变UI状态
        holder.playView.setVisibility(View.VISIBLE);
        playView.setVisibility(View.GONE);
        playView.setImageResource(R.drawable.icon_edit_pause);
        holder.progressBar.setProgress(0);
        holder.startTimeView.setText("00:00");

        //展示播放内容
        AudioUtil.startAudioEditor(context,
                audio,
                holder.getAdapterPosition(),
                adapter.initialIndex);

        // AppConfigHolder.defaultConfig is a static reference, so the calendar field set here is
        // seen by any later reader of that config.
        AppConfig data = AppConfigHolder.defaultConfig;
        String key = audio.getCalendar();
        MiscUtils3.logMessage("时间.设置=", key);
        data.calendar = key;
        LocalAudioClickListener.logClick(audio, context, data);
    }

    /**
     * Sends one labelled edit event whose label depends on state: logged-out users get one label,
     * and logged-in users get the VIP label when the config reports VIP, otherwise the
     * regular-user label. A second event name is sent in every case, then code 72 is posted to the
     * default EventBus. The file path is only logged.
     */
    private static void logClick(final AudioBean audio, final Context context, final AppConfig data) {
        String filePath = audio.getFilePath();
        LogUtil.e("路径：" + filePath);
        if (AppConfig.isUserLoggedIn()) {
            //用户统计-已登录的
            if (data.isVip()) {
                NetworkUtils.sendEventWithType(context, "2021_list_local", "VIP_音频编辑");
            } else {
                NetworkUtils.sendEventWithType(context, "2021_list_local", "普通用户_音频编辑");
            }
        } else {
            //用户统计-未登录的
            NetworkUtils.sendEventWithType(context, "2021_list_local", "未登录_音频编辑");
        }
        NetworkUtils.sendEvent("ld_list_edit");

        MiscUtils3.postEvent(72, EventBus.getDefault());
    }
}
