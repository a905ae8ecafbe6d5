/*
 * A frame layout that stacks a waveform image, a range selector, a play line and a label overlay,
 * and uses the integer mode set in setMode to choose which of them show. setData must run before
 * playback or labels: it reads the duration and file path from the AudioBean, makes the full
 * length the selected range, attaches the touch and range listeners, and posts a callback one
 * second later. Playback goes through a MediaPlayerWrapper built with this view's Handler, and
 * each play or stop method updates the playing flag and reports to the PlaybackListener. Times
 * become pixel offsets by dividing them by timeScale, for both the play line and the label points.
 */
package com.briretra.audiorecord.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.LabelInfo;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.Arith;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.List;

import unnamed.AudioUtil;
import unnamed.CallbackDispatcher;
import unnamed.CallbackDispatcher2;
import unnamed.DispatchRunnable6;
import unnamed.GlobalLayoutHandler;
import unnamed.MediaPlayerWrapper;
import unnamed.MessageDispatcher;
import unnamed.PlaybackListener;
import unnamed.WaveTouchListener;

/**
 * 音频编辑布局
 * Mod: 4 显示标签
 * Mod: 3 显示范围选择器
 */
public class AudioWaveLayout extends FrameLayout {
    public PlaybackListener audioControlListener; // 音频控制回调接口
    public AudioBean audioBean;
    public String filePath;
    public final Context context;
    /**
     * Parsed from the bean's time length string in setData; it is also the initial endTime and the
     * range bar's tick count.
     */
    public long duration;
    /**
     * Values 1 to 5 pick which overlays setMode shows; any other value hides the play line, range
     * bar and labels.
     */
    public int mode = 1; // 当前模式
    public long currentPlayTime = 0L; // 上次播放的位置

    /**
     * Pixel offset of the play line: playFrom sets it to position divided by timeScale, and
     * setMode and resetPlayback set it back to 0.
     */
    public float playLineMoveDis = 0;
    public double spareDouble = 0;
    public final MediaPlayerWrapper audioPlayer;
    public boolean playing = false;
    public final ImageView waveView;
    public final RangeSeekBar rangeBar;
    /**
     * Play line edges at time zero; setVoicePlaying adds the same offset to both, so the line
     * keeps its width as it moves.
     */
    public int baseLeft = 0;
    public final View playLine;
    /**
     * Vertical bounds that setVoicePlaying reuses unchanged each time it moves the line.
     */
    public int playLineTop = 0;
    public int baseRight = 0;
    public int playLineBottom = 0;
    public int waveWidth;
    /**
     * Time units per pixel; with a timeScale of 10, position 2500 maps to 250 px.
     */
    public double timeScale = 0;
    /**
     * The selected range runs from startTime to endTime; setData sets endTime to the full
     * duration.
     */
    public long startTime = 0L; // 起始点
    public long endTime = 0L;
    public float touchDownX = 0;
    public float lastTouchX = 0;
    public float touchMoveDis = 0;

    public final Handler handler;
    public final AudioMarkView markView;
    public boolean isPrepared; // 播放器已准备好
    public boolean touchLocked;
    public float spareX; // 每秒对应的像素
    public float spareY;
    public float spareZ;


    public AudioWaveLayout(@NonNull Context context) {
        this(context, null);
    }

    public AudioWaveLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // This handler is passed to the player and also carries the delayed replay runnable and
        // the delayed callback from setData.
        handler = new Handler(new MessageDispatcher(this,3));
        audioPlayer = new MediaPlayerWrapper(context, handler);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot set to true, the inflated views become children of this layout, so the
        // lookups below find them.
        View view = inflater.inflate(R.layout.audio_wave_layout, this, true);

        waveView = view.findViewById(R.id.audio_wave_view);
        rangeBar = view.findViewById(R.id.audio_range_bar);
        playLine = view.findViewById(R.id.audio_play_line);

        markView = view.findViewById(R.id.audio_label_layout);

        // The view tree calls a global layout listener on layout passes, when child sizes are
        // known.
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHandler(this,0));
    }

    /**
     * 设置当前模式
     *
     * @param mode 模式
     */
    public final void setMode(int mode) {
        this.mode = mode;
        // Disabling the wave first means modes 3 and the fallback leave it disabled, while modes
        // 1, 2, 4 and 5 turn it back on. Clearing the offset and saved time makes the next start
        // begin at zero.
        waveView.setEnabled(false);
        playLineMoveDis = 0;
        currentPlayTime = 0;
        if (mode == 1) {
            waveView.setEnabled(true);
            playLine.setVisibility(View.GONE);
            rangeBar.setVisibility(View.GONE);
            markView.setVisibility(View.GONE);
        } else if (mode == 2) {
            waveView.setEnabled(true);
            rangeBar.setVisibility(View.GONE);
            playLine.setVisibility(View.VISIBLE);
            markView.setVisibility(View.GONE);
        } else if (mode == 3) {
            playLine.setVisibility(View.GONE);
            rangeBar.setVisibility(View.VISIBLE);
            markView.setVisibility(View.GONE);
            AnimUtils.getInstance().alphaAnim(rangeBar);
        } else if (mode == 4) {
            waveView.setEnabled(true);
            playLine.setVisibility(View.VISIBLE);
            rangeBar.setVisibility(View.GONE);
            markView.setVisibility(View.VISIBLE);
        } else if (mode == 5) {
            waveView.setEnabled(true);
            playLine.setVisibility(View.GONE);
            rangeBar.setVisibility(View.GONE);
            markView.setVisibility(View.GONE);
        } else {
            playLine.setVisibility(View.GONE);
            rangeBar.setVisibility(View.GONE);
            markView.setVisibility(View.GONE);
        }
    }

    /**
     * 停止播放
     */
    public final void stopPlayback() {
        // Pauses only when the flag is set, but the listener gets onPlayStop in either case.
        if (playing) {
            audioPlayer.pause();
        }
        playing = false;
        if (null != audioControlListener) {
            audioControlListener.onPlayStop();
        }
    }

    /**
     * 片断重听
     */
    public final void replayRange() {
        if (null != handler) {
            // Clearing every pending callback and message stops a delayed runnable from an earlier
            // replay from firing during this one.
            handler.removeCallbacksAndMessages(null);
        }
        playFrom((int) startTime);
        /*根据切割起始位置先确定重听的时间*/
        final long delay;
        // When the range runs to the end of the audio, nothing is scheduled. Otherwise the
        // runnable is posted after the range length in milliseconds: start 2000 and end 5000 give
        // 3000.
        if (endTime == duration) {
            return;
        } else {
            delay = endTime - startTime;
        }
        handler.postDelayed(new DispatchRunnable6(this,3), delay);
    }

    /**
     * 指定开始位置播放
     *
     * @param position 起始位置
     */
    public final void playFrom(int position) {
        if (AudioUtil.isNullOrEmpty(filePath)) {
            ToastUtil.s(context.getString(R.string.toast_content_split_nopath));
            return;
        }
        // The file is prepared synchronously before the seek so the seek applies to it. The play
        // line offset is then derived from the position: 3000 with a timeScale of 12 gives 250.
        audioPlayer.prepareSync(filePath);
        audioPlayer.seekTo(position);
        playing = true;
        playLineMoveDis = (float) Arith.div(position, timeScale, 2);
        if (null != audioControlListener) {
            audioControlListener.onPlayStart();
        }
    }

    /**
     * 结束播放，隐藏播放线
     */
    public final void finishPlayback() {
        // Re-enables the wave that setVoicePlaying disabled while the line was moving.
        playLine.setVisibility(View.GONE);
        if (null != audioControlListener) {
            audioControlListener.onPlayStop();
        }
        waveView.setEnabled(true);
    }

    /**
     * 开始播放
     */
    public final void startPlayback() {
        if (AudioUtil.isNullOrEmpty(filePath)) {
            ToastUtil.s(context.getString(R.string.toast_content_split_nopath));
            return;
        }
        // A saved position of zero starts a fresh asynchronous prepare; any other value resumes
        // from that time through playFrom.
        if (currentPlayTime == 0) {
            audioPlayer.preparePlaybackAsync(filePath);
        } else {
            playFrom((int) currentPlayTime);
        }
        playing = true;
        if (null != audioControlListener) {
            audioControlListener.onPlayStart();
        }
    }

    /**
     * 重置进度
     */
    public final void resetPlayback() {
        // Only an active player is paused. The flag, the line offset and the line's visibility are
        // reset in every case.
        if (audioPlayer.isPlaying()) {
            audioPlayer.pauseAndStopTimers();
        }
        playing = false;
        playLineMoveDis = 0;
        playLine.setVisibility(View.GONE);
        if (null != audioControlListener) {
            audioControlListener.onPlayStop();
        }
    }

    public long getCurrentPlayTime() {
        return currentPlayTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<LabelInfo> getLabelList() {
        if (null != markView) {
            return markView.getLabelList();
        }
        // Returns null when the label view was not found.
        return null;
    }


    public long getMoveCurPosition() {
        // Returns the same value as getCurrentPlayTime.
        return currentPlayTime;
    }

    public float getPlayLineMoveDis() {
        return playLineMoveDis;
    }

    public long getStartTime() {
        return startTime;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setData(AudioBean audioBean) {
        this.audioBean = audioBean;
        // Long.parseLong throws NumberFormatException if the length string is not a whole number.
        duration = Long.parseLong(audioBean.getTime_length());
        filePath = this.audioBean.getFilePath();
        endTime = duration;

        // One tick per duration unit; the cast to int truncates a duration beyond the int range.
        rangeBar.setTickCount((int) endTime);
        CallbackDispatcher2 rangeListener = new CallbackDispatcher2(this,7);
        rangeBar.setOnRangeChangeListener(rangeListener);
        WaveTouchListener waveTouchListener = new WaveTouchListener(this);
        waveView.setOnTouchListener(waveTouchListener);

        CallbackDispatcher dispatcher = new CallbackDispatcher(this,10);
        handler.postDelayed(dispatcher, 1000L);
    }

    public void setLabelList(List<LabelInfo> list) {
        if (null != markView) {
            // Replaces all labels. Each label's point is its time divided by timeScale, so a time
            // of 6000 with a timeScale of 20 gives 300.
            markView.labels.clear();
            for (LabelInfo info : list) {
                info.setPoint((float) Arith.div(info.getTime(), timeScale, 2));
                markView.labels.add(info);
            }
            markView.invalidate();
        }
    }

    public void setOnAudioControlListener(PlaybackListener controlListener) {
        this.audioControlListener = controlListener;
    }

    public void setVoicePlaying(int position) {
        // Both edges shift by the same offset, truncated to int. With baseLeft 40, baseRight 44,
        // position 1000 and a timeScale of 10, the line is laid out from 140 to 144. The wave
        // stays disabled until finishPlayback enables it again.
        final int left = baseLeft + (int) Arith.div(position, timeScale);
        final int top = playLineTop;
        final int right = baseRight + (int) Arith.div(position, timeScale);
        final int bottom = playLineBottom;
        playLine.layout(left, top, right, bottom);
        playLine.setVisibility(View.VISIBLE);
        if (null != audioControlListener) {
            audioControlListener.onProgress(position);
        }
        waveView.setEnabled(false);
    }


}
