/*
 * Provides the cut tab of the audio editor, which keeps or deletes a time range of the current
 * recording. onCreate reads the AudioBean from the "sound_file" argument, and init then picks the
 * source file, preferring the translated path. init also borrows the AudioWaveLayout owned by
 * AudioEditActivity. The four step buttons move the start or end handle by 1000 ms and push the
 * accumulated fractional movement onto the range bar. Cut keeps [start, end]; delete removes it,
 * either with one cut or with a two-part cut through the shared CutTaskHolder task. An
 * "audio_action_insert" AudioMsg then opens the new file in a fresh editor and finishes this
 * activity.
 */
package com.briretra.audiorecord.mvp.ui_long.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.AudioMsg;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.AudioWaveLayout;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.FfmpegCommandRunner;
import unnamed.AudioCutTask;
import unnamed.ClipAudioListener;
import unnamed.EditCutCallback;
import unnamed.MiscUtils3;
import unnamed.CutTaskHolder;
import unnamed.RecordUtils;
import org.greenrobot.eventbus.Subscribe;

// 剪切页面
public class EditCutFragment extends BaseLazyFragment implements View.OnClickListener
{

    public        TextView         playTimeText, startTimeText, endTimeText;
    public        TextView         cutButton;
    public        TextView         deleteButton;
    public        ImageView        startSubButton;
    public        ImageView        startAddButton;
    public        ImageView        endSubButton;
    public        ImageView        endAddButton;
    public        AudioWaveLayout  waveLayout;
    public        TextView         waveStartTimeText;
    public        TextView         waveEndTimeText;
    public        AudioBean        audioBean;
    /**
     * Selection in milliseconds, refreshed by updateTimeDisplay; durationMs is parsed from the
     * bean's time length and stays 0 when no bean was passed.
     */
    public        long             startTime, endTime, durationMs;
    /**
     * File that is cut: the translated path when it is non-empty, otherwise the original file
     * path; it stays "" without a bean.
     */
    public        String           sourcePath  = "";
    /**
     * Bean title with "_Edit" appended unless the title already contains it, so repeated edits do
     * not stack suffixes.
     */
    public        String           outputTitle;
    public        AudioEditActivity editActivity;


    /**
     * Moves a handle one second later; the start may reach but never pass the end, and the end
     * never passes the duration. Each step adds spareX to a per-handle accumulator, and once that
     * exceeds 1 its whole part goes to the range bar. Example with spareX 0.4: the sums are 0.4,
     * 0.8 and then 1.2, so the third click sends 1 and keeps 0.2.
     */
    public final void moveStepForward(boolean isLeft)
    {
        if (waveLayout == null)
        {
            ToastUtil.showString(getString(R.string.toast_audio_wave_fail));
            return;
        }
        if (isLeft)
        {
            long newStartTime = waveLayout.startTime + 1000;
            if (newStartTime <= waveLayout.endTime)
            {
                waveLayout.startTime = newStartTime;
                waveLayout.spareY += waveLayout.spareX;
                if (waveLayout.spareY > 1)
                {
                    int step = (int) waveLayout.spareY;
                    waveLayout.spareY -= step;
                    waveLayout.rangeBar.setLeftIndex(step);
                }
            }
        }
        else
        {
            long newEndTime = waveLayout.endTime + 1000;
            if (newEndTime <= waveLayout.duration)
            {
                waveLayout.endTime = newEndTime;
                waveLayout.spareZ += waveLayout.spareX;
                if (waveLayout.spareZ > 1)
                {
                    int step = (int) waveLayout.spareZ;
                    waveLayout.spareZ -= step;
                    waveLayout.rangeBar.setRightIndex(step);
                }
            }
        }
        // The shown values are read back through the layout getters rather than from the fields
        // just written.
        long startTime = waveLayout.getStartTime();
        long endTime = waveLayout.getEndTime();
        updateTimeDisplay(startTime, endTime);
    }


    /**
     * Stores the selection that onClick later cuts by; the labels change only once init has bound
     * them.
     */
    public final void updateTimeDisplay(long startTime, long endTime)
    {
        this.startTime = startTime;
        this.endTime = endTime;
        if (startTimeText != null && endTimeText != null)
        {
            startTimeText.setText(TimeUtils.toTimeLong(startTime));
            endTimeText.setText(TimeUtils.toTimeLong(endTime));
            waveStartTimeText.setText(TimeUtils.toTimeLong(startTime));
            waveEndTimeText.setText(TimeUtils.toTimeLong(endTime));
        }
    }

    /**
     * Builds a bean for the new file, titled with its name without extension and carrying over the
     * current bean's translate text and path. It then opens that bean in a new editor and finishes
     * the current activity.
     */
    public final void openEditedAudio(String targetPath)
    {
        ToastUtil.showString(getString(R.string.toast_clip_audio_suc));
        AudioBean recordAudioBean = RecordUtils.createRecordAudioBeanWithTitle(targetPath, new File(targetPath), false, FileUtil.getFileNameNoExtension(targetPath), audioBean.getTranslate(), audioBean.getTranslateFilePath());
        dismissProgressDialog();
        AudioEditActivity.startEditor(mContext, recordAudioBean, 2, true);
        getActivity().finish();
    }


    /**
     * Shows the progress dialog and asks the shared cut task to write [start, end] of sourcePath
     * to outputFileName; ClipAudioListener receives the outcome.
     */
    public final void startCut(String outputFileName, long start, long end)
    {
        ToastUtil.showString(getString(R.string.toast_edit_need_time));
        showFFmpegProgressDialog(getString(R.string.dialog_title_clip));
        CutTaskHolder.cutTask.cutAudio(sourcePath, outputFileName, start, end, new ClipAudioListener(
                this));
    }

    /**
     * Moves a handle one second earlier. Start never goes below 0, and the end never goes below the
     * start.
     */
    public final void moveStepBackward(boolean isLeft)
    {
        if (waveLayout == null)
        {
            ToastUtil.showString(getString(R.string.toast_audio_wave_fail));
            return;
        }
        if (isLeft)
        {
            long newStartTime = waveLayout.startTime - 1000;
            if (newStartTime >= 0)
            {
                waveLayout.startTime = newStartTime;
                // The accumulator can go negative here, so Math.abs is used, and the int cast
                // truncates toward zero: -1.2 sends -1 and leaves -0.2.
                waveLayout.spareY -= waveLayout.spareX;
                if (Math.abs(waveLayout.spareY) > 1)
                {
                    int step = (int) waveLayout.spareY;
                    waveLayout.spareY -= step;
                    waveLayout.rangeBar.setLeftIndex(step);
                }
            }
        }
        else
        {
            long newEndTime = waveLayout.endTime - 1000;
            if (newEndTime >= waveLayout.startTime)
            {
                waveLayout.endTime = newEndTime;
                waveLayout.spareZ -= waveLayout.spareX;
                if (Math.abs(waveLayout.spareZ) > 1)
                {
                    int step = (int) waveLayout.spareZ;
                    waveLayout.spareZ -= step;
                    waveLayout.rangeBar.setRightIndex(step);
                }
            }
        }
        long startTime = waveLayout.getStartTime();
        long endTime = waveLayout.getEndTime();
        updateTimeDisplay(startTime, endTime);
    }


    @Override
    public final int setContentView()
    {
        return R.layout.fragment_edit_cut;
    }


    @Override
    public final BasePresenter createPresenter()
    {
        return null;
    }


    @Override
    public final BaseView createView()
    {
        return null;
    }

    @Override
    public final void init()
    {
        cutButton = rootView.findViewById(R.id.fragment_clip_cut);
        deleteButton = rootView.findViewById(R.id.fragment_clip_del);
        playTimeText = rootView.findViewById(R.id.fragment_play_time);
        startTimeText = rootView.findViewById(R.id.fragment_clip_start_time);
        endTimeText = rootView.findViewById(R.id.fragment_clip_end_time);
        waveStartTimeText = rootView.findViewById(R.id.fragment_w_start_time);
        waveEndTimeText = rootView.findViewById(R.id.fragment_w_end_time);
        startSubButton = rootView.findViewById(R.id.fragment_start_sub);
        startAddButton = rootView.findViewById(R.id.fragment_start_add);
        endSubButton = rootView.findViewById(R.id.fragment_end_sub);
        endAddButton = rootView.findViewById(R.id.fragment_end_add);
        cutButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        startSubButton.setOnClickListener(this);
        startAddButton.setOnClickListener(this);
        endSubButton.setOnClickListener(this);
        endAddButton.setOnClickListener(this);
        this.registerEventBus(this);
        new Handler();
        this.editActivity = (AudioEditActivity) getActivity();
        // Arguments must be read in onCreate before this point; without a bean the range is 0 to
        // 0.
        if (audioBean != null)
        {
            this.durationMs = Long.parseLong(this.audioBean.getTime_length());
            String translatePath = this.audioBean.getTranPath();
            // 优先使用配音文件路径，没有时使用原文件
            this.sourcePath = TextUtil.isEmpty(translatePath) ? this.audioBean.getFilePath() : translatePath;
        }
        // The waveform view belongs to the activity, so both tabs move the same handles.
        this.waveLayout = this.editActivity.waveLayout;
        // The selection starts as the whole recording.
        this.startTime = 0;
        this.endTime = durationMs;

        this.updateTimeDisplay(this.startTime, this.endTime);

        this.playTimeText.setText("00:00:00");

        this.startTimeText.setText("00:00:00");
        this.waveStartTimeText.setText("00:00:00");
        this.waveEndTimeText.setText("00:00:00");
        this.endTimeText.setText(TimeUtils.toTimeLong(this.durationMs));
    }

    @Override
    public final void lazyLoad()
    {

    }

    @Override
    public void onClick(View v)
    {
        if (MiscUtils3.allowClick(v))
        {
            return;
        }
        int id = v.getId();
        // Every id other than cut dispatches here and returns; only the cut button reaches the
        // code after this block.
        if (id != R.id.fragment_clip_cut)
        {
            if (id != R.id.fragment_clip_del)
            {
                if (id != R.id.fragment_start_sub)
                {
                    if (id != R.id.fragment_start_add)
                    {
                        if (id != R.id.fragment_end_sub)
                        {
                            if (id == R.id.fragment_end_add)
                            {
                                this.moveStepForward(false);
                            }
                        }
                        else
                        {
                            this.moveStepBackward(false);
                        }
                    }
                    else
                    {
                        this.moveStepForward(true);
                    }
                }
                else
                {
                    this.moveStepBackward(true);
                }
            }
            else
            {
                this.editActivity.stopPlayback();
                Log.e("dev", "startTime===" + this.startTime);
                Log.e("dev", "endTime===" + this.endTime);
                Log.e("dev", "duration===" + this.durationMs);
                // Recordings under one second cannot be edited.
                if (this.durationMs < 1000)
                {
                    ToastUtil.showString(getString(R.string.toast_audio_less_1s));
                    return;
                }
                // The kept selection must be shorter than the duration minus 500 ms. With a 10000
                // ms duration, 0 to 9600 spans 9600 ms, which is not below 9500, so deleting
                // everything is refused.
                if (this.endTime - this.startTime < this.durationMs - 500)
                {
                    if (this.audioBean.getTitle().contains("_Edit"))
                    {
                        this.outputTitle = this.audioBean.getTitle();
                    }
                    else
                    {
                        this.outputTitle = this.audioBean.getTitle() + "_Edit";
                    }
                    // 删除中间一段时分两段处理，否则只保留一侧
                    if (this.startTime >= 1000 && this.startTime != 0)
                    {
                        if (this.durationMs - this.endTime >= 1000 && this.endTime != this.durationMs)
                        {
                            ToastUtil.showString(this.getString(R.string.toast_edit_need_time));
                            this.showFFmpegProgressDialog(this.getString(R.string.dialog_title_clip));
                            CutTaskHolder.cutTask.cutAudioInParts(this.sourcePath, this.outputTitle, this.startTime, this.endTime, this.durationMs, new EditCutCallback(this));
                        }
                        else
                        {
                            this.startCut(this.outputTitle, 0L, this.startTime);
                        }
                    }
                    else
                    {
                        this.startCut(this.outputTitle, this.endTime, this.durationMs);
                    }
                }
                else
                {
                    ToastUtil.showString(this.getString(R.string.toast_cannot_del_all));
                    return;
                }
            }
            return;
        }
        // Cut stops playback and applies the same one-second and 500 ms checks as delete, then
        // keeps only [start, end].
        this.editActivity.stopPlayback();
        Log.e("dev", "startTime===" + this.startTime);
        Log.e("dev", "endTime===" + this.endTime);
        Log.e("dev", "duration===" + this.durationMs);
        if (this.durationMs < 1000)
        {
            ToastUtil.showString(getString(R.string.toast_audio_less_1s));
            return;
        }
        else if (this.endTime - this.startTime < this.durationMs - 500)
        {
            String cutOutputPath = audioBean.getTitle().contains("_Edit")
                    ? audioBean.getTitle()
                    : audioBean.getTitle() + "_Edit";
            startCut(cutOutputPath, startTime, endTime);
        }
        else
        {
            ToastUtil.showString(getString(R.string.toast_cannot_edit_all));
            return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The bean comes from the "sound_file" serializable argument; init reads it.
        if (getArguments() != null)
        {
            audioBean = (AudioBean) getArguments().getSerializable("sound_file");
        }
    }

    @Override
    public final void onDestroy()
    {
        this.unregisterEventBus(this);
        // The task lives in a static holder, so its callback to this fragment is cleared here and
        // the FFmpeg runner is released.
        AudioCutTask cutTask = CutTaskHolder.cutTask;
        FfmpegCommandRunner.release();
        cutTask.callback = null;
        super.onDestroy();
    }

    /**
     * A success event opens the result only when a bean is loaded; a failure event dismisses the
     * dialog and shows the event's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AudioMsg msg)
    {
        switch (msg.type)
        {
            case "audio_action_insert":
                if (audioBean != null)
                {
                    ToastUtil.showString(getString(R.string.toast_del_audio_suc));
                    openEditedAudio(msg.path);
                }
                break;
            case "audio_action_insert_fail":
                dismissDialog();
                ToastUtil.showString(msg.msg);
                break;
        }
    }

}
