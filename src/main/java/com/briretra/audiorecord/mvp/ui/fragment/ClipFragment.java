/*
 * Lets the user choose a time range on an audio waveform with two draggable markers, then either
 * keep only that range or delete it, handing the cut to a shared cut task and, on success,
 * reopening the clip screen with the new file. Positions are waveform pixels at the current zoom:
 * startPos and endPos stay within 0..maxPos. Marker and waveform callbacks change them, and
 * refreshMarkers redraws the selection, eases the scroll toward targetScrollOffset and lays out
 * markers and time labels. Playback runs on the host activity's player; while isPlaying,
 * refreshMarkers polls its position and stops at playEndPos. init needs the bean read in onCreate
 * and the sound file already held by the host activity.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.transcodeaudio.SoundFile;
import com.briretra.audiorecord.widget.MarkerView;
import com.briretra.audiorecord.widget.WaveformCutView;

import java.io.File;

import unnamed.ClipFragmentMarkerTask;
import unnamed.WaveformCutListener;
import unnamed.ClipCallback;
import unnamed.RecordUtils;
import unnamed.TextBuilderUtil;
import unnamed.AudioEditPresenter;
import unnamed.CutTaskHolder;
import unnamed.MarkerListener;
import unnamed.AppConfigHolder;
import com.trello.rxlifecycle3.LifecycleTransformer;
import unnamed.MiscUtils3;
import unnamed.ClipFragmentDelayedTask;
import com.trello.rxlifecycle3.android.FragmentEvent;
import unnamed.ClipFragmentTask;

/**
 * 剪辑音频
 */
public class ClipFragment extends BaseLazyFragment implements WaveformCutListener, MarkerListener, BaseView, View.OnClickListener {
    public WaveformCutView waveformView;
    public MarkerView startMarker;
    public MarkerView endMarker;
    public TextView cutButton;
    public TextView deleteButton;
    public TextView playTimeView;
    public TextView startTimeView;
    public TextView endTimeView;
    public LinearLayout controlLayout;

    public AudioBean audioBean;
    public SoundFile soundFile;

    public String tempPath; // 当前剪辑的文件路径
    public String newTitle;
    public AudioClipActivity activity;

    public Handler handler;

    /**
     * Selection bounds in waveform pixels; clampPosition keeps them within 0..maxPos, and the
     * marker callbacks keep startPos no greater than endPos.
     */
    public int startPos;
    public int endPos;
    /**
     * Full waveform width in pixels at the current zoom, taken from lenByZoomLevel; zero when no
     * lengths are loaded, which pins every clamped position to 0.
     */
    public int maxPos;
    public int lastStartPos;
    public int lastEndPos;
    /**
     * Mirror the markers' alpha so refreshMarkers hides a marker only once and posts a restore
     * task only when it was hidden.
     */
    public boolean startMarkerVisible;
    public boolean endMarkerVisible;
    public boolean isPlaying; // 是否正在播放
    public boolean isTouching; // 是否正在手动滑动
    public boolean isDragging;
    /**
     * Drag origin set by onZoomChanged together with dragStartStartPos and dragStartEndPos;
     * onMarkerPositionChanged measures finger travel from it.
     */
    public float touchStartX; // 上次滑动时起始坐标
    public int dragStartStartPos;
    public int dragStartEndPos;
    /**
     * Re-read from the waveform's measured width on every refresh; half of it is subtracted from a
     * position so that position lands in the centre.
     */
    public int viewWidth;
    public int scrollOffset; // 当前滑动偏移量
    public int scrollVelocity; // 惯性滑动速度
    /**
     * Where the eased scroll in refreshMarkers is heading; scrollOffset moves part of the
     * remaining gap toward it on each refresh.
     */
    public int targetScrollOffset;
    public int pendingSeek;
    /**
     * In milliseconds, compared directly with the player's getCurrentPosition.
     */
    public int playEndPos; // 当前播放的结束位置

    /**
     * 剪辑完成后打开新生成的音频并关闭当前页面
     */
    public static void onClipSuccess(ClipFragment fragment, String path) {
        ToastUtil.s(fragment.getString(R.string.toast_clip_audio_suc));
        AudioBean bean = RecordUtils.createRecordAudioBeanWithTitle(path, new File(path), false, FileUtil.getFileNameNoExtension(path),
                fragment.audioBean.getTranslate(), fragment.audioBean.getTranslateFilePath());
        AudioClipActivity.launch(fragment.mContext, bean, 2, true);
        fragment.getActivity().finish();
    }

    @Override
    public final int setContentView() {
        return R.layout.fragment_clip;
    }

    @Override
    public final void lazyLoad() {
    }

    /**
     * Observables bound through this transformer are disposed when the fragment pauses.
     */
    @Override
    public final LifecycleTransformer bindLifecycle() {
        return this.bindUntilEvent(FragmentEvent.PAUSE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // audioBean is set only when arguments exist, yet init dereferences it, so the fragment
        // must be created with a "sound_file" argument.
        if (getArguments() != null) {
            audioBean = (AudioBean) getArguments().getSerializable("sound_file");
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new AudioEditPresenter(0);
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    /**
     * Binds views, chooses the source path, loads the waveform and sets a default selection; the
     * start time used is 0 seconds, so startPos becomes 0 whenever zoom factors are loaded.
     */
    @Override
    public final void init() {
        waveformView = rootView.findViewById(R.id.fragment_clip_waveform);
        startMarker = rootView.findViewById(R.id.fragment_clip_start_marker);
        endMarker = rootView.findViewById(R.id.fragment_clip_end_marker);
        cutButton = rootView.findViewById(R.id.fragment_clip_cut);
        deleteButton = rootView.findViewById(R.id.fragment_clip_del);
        playTimeView = rootView.findViewById(R.id.fragment_play_time);
        startTimeView = rootView.findViewById(R.id.fragment_clip_start_time);
        endTimeView = rootView.findViewById(R.id.fragment_clip_end_time);
        controlLayout = rootView.findViewById(R.id.fragment_clip_control_layout);
        cutButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        handler = new Handler();

        activity = (AudioClipActivity) getActivity();
        soundFile = activity.soundFile;
        // Prefers the transcoded path and falls back to the original file path when that is empty;
        // every cut reads from tempPath.
        tempPath = audioBean.getTranPath();
        TextBuilderUtil.appendAndLogInfo(tempPath, new StringBuilder("编辑。。。。"));
        if (TextUtil.isEmpty(tempPath)) {
            tempPath = audioBean.getFilePath();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        waveformView.setListener(this);

        maxPos = 0;
        lastStartPos = -1;
        lastEndPos = -1;

        // Loads only when a sound file exists and the waveform holds none yet; maxPos then comes
        // from the length table at the current zoom level.
        if (soundFile != null && waveformView.loadedSoundFile == null) {
            loadWaveform();
            maxPos = waveformView.lenByZoomLevel == null ? 0 : waveformView.lenByZoomLevel[waveformView.zoomLevel];
        }

        // Both markers start opaque with their flags true, so refreshMarkers only needs to act
        // when one leaves the visible area.
        startMarker.setListener(this);
        startMarker.setAlpha(1f);
        startMarker.setFocusable(true);
        startMarker.setFocusableInTouchMode(true);
        startMarkerVisible = true;

        endMarker.setListener(this);
        endMarker.setAlpha(1f);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
        endMarkerVisible = true;

        refreshMarkers();
        // First scheduled refresh, 100 ms after setup.
        handler.postDelayed(refreshRunnable, 100);

        AppConfig config = AppConfigHolder.defaultConfig;
        // For this channel only, the control bar gets a 10 dp top margin.
        if ("biyadi".equals(AppConfig.getChannel(mContext))) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) controlLayout.getLayoutParams();
            params.topMargin = DisplayUtil.dip2px(mContext, 10);
            controlLayout.setLayoutParams(params);
        }
        if (waveformView == null)
            return;

        // Loads the waveform again unconditionally, then recomputes maxPos and resets the scroll
        // and fling state before choosing the default selection.
        loadWaveform();
        int maxPos = waveformView.lenByZoomLevel == null ? 0 : waveformView.lenByZoomLevel[waveformView.zoomLevel];
        this.maxPos = maxPos;
        lastStartPos = -1;
        lastEndPos = -1;

        isTouching = false;
        scrollOffset = 0;
        targetScrollOffset = 0;
        scrollVelocity = 0;

        if (waveformView != null) {
            // Seconds become pixels as zoomFactor × seconds × sampleRate / samplesPerFrame,
            // rounded by adding 0.5; e.g. zoom 1, 44100 Hz, 1024 samples per frame and 10 s give
            // 430.66 + 0.5, truncated to 431.
            startPos = waveformView.zoomFactorByZoomLevel == null ? 0 : (int) (waveformView.zoomFactorByZoomLevel[waveformView.zoomLevel] * 0.0 * waveformView.sampleRate / waveformView.samplesPerFrame + 0.5);
            // Total seconds go through the formatted string and back; before the waveform is
            // initialised the string is empty and this yields 0.
            double duration = parseSeconds(formatPosition(maxPos));
            LogUtil.e("mMaxPos===" + this.maxPos + ",maxPos===" + duration);

            // Default selection length: above 40 s it is 30 s, above 10 s up to 40 s it is 10 s,
            // and at 10 s or less it is the whole file; e.g. 25 s gives 10 s, 8 s gives 8 s.
            if (duration > 40) {
                duration = 30;
            } else if (duration > 10) {
                duration = 10;
            }
            endPos = waveformView.zoomFactorByZoomLevel == null ? 0 : (int) (waveformView.zoomFactorByZoomLevel[waveformView.zoomLevel] * duration * waveformView.sampleRate / waveformView.samplesPerFrame + 0.5);
        }
        // Rounding or the length cap can put endPos past the last pixel, so it is pulled back to
        // maxPos.
        if (endPos > this.maxPos) {
            endPos = this.maxPos;
        }
        handler.postDelayed(new ClipFragmentDelayedTask(this, 0), 200);

    }

    @Override
    public final void onDestroy() {
        // Handler 会持有 ClipFragment 的引用，销毁时移除所有回调
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public final void showToast(String msg) {

    }

    @Override
    public final void onMarkerDragged(MarkerView marker, float delta) {
        isTouching = false;
        if (marker == startMarker) {
            scrollToStartMarker();
            if (activity != null) {
                activity.startPos = startPos;
            }
        } else {
            scrollToEndMarker();
        }
    }

    @Override
    public final void onMarkerTouchEnd(MarkerView marker) {
        isDragging = false;
        if (marker == startMarker) {
            clampScrollOffset(startPos - viewWidth / 2);
        } else {
            clampScrollOffset(endPos - viewWidth / 2);
        }
        handler.postDelayed(new ClipFragmentMarkerTask(this, 1), 100);
    }

    @Override
    public final void onMarkerPositionChanged(MarkerView marker, float delta) {
        float tempdelta = delta - touchStartX;
        if (marker == startMarker) {
            startPos = clampPosition((int) (dragStartStartPos + tempdelta));
            if (startPos >= endPos) {
                startPos = endPos;
            }
            if (activity != null) {
                activity.startPos = startPos;
            }
        } else {
            endPos = clampPosition((int) (dragStartEndPos + tempdelta));
            if (endPos < startPos) {
                endPos = startPos;
            }
        }
        refreshMarkers();
    }

    @Override
    public final void onMarkerSelected(MarkerView marker, int num) {
        isDragging = true;
        if (marker == startMarker) {
            int start = startPos;
            startPos = clampPosition(startPos - num);
            endPos = clampPosition(endPos - (start - startPos));
            scrollToStartMarker();
        }
        if (marker == endMarker) {
            if (endPos == startPos) {
                endPos = startPos = clampPosition(startPos - num);
            } else {
                endPos = Math.max(startPos, clampPosition(endPos - num));
            }
            scrollToEndMarker();
        }
        refreshMarkers();
    }

    @Override
    public final void onMarkerTapped(MarkerView marker, int num) {
        isDragging = true;
        if (marker == startMarker) {
            int start = startPos;
            startPos = start + num;
            if (startPos > maxPos) {
                startPos = maxPos;
            }
            endPos = startPos - start + endPos;
            if (endPos > maxPos) {
                endPos = maxPos;
            }
            scrollToStartMarker();
        }
        if (marker == endMarker) {
            endPos += num;
            if (endPos > maxPos) {
                endPos = maxPos;
            }
            scrollToEndMarker();
        }
        refreshMarkers();
    }

    @Override
    public final void onDragStopped() {
        isDragging = false;
        refreshMarkers();
    }

    @Override
    public final void onZoomChanged(float scrollEnd) {
        isTouching = true;
        touchStartX = scrollEnd;
        dragStartStartPos = startPos;
        dragStartEndPos = endPos;
    }

    /**
     * start and end are milliseconds; shows the progress dialog and cuts tempPath into a file
     * named name, with ClipCallback receiving the outcome.
     */
    public final void saveEditedAudio(String name, long start, long end) {
        showFFmpegProgressDialog(getString(R.string.dialog_title_clip));
        TextBuilderUtil.appendAndLogInfo(tempPath, new StringBuilder("编辑路径："));
        CutTaskHolder.cutTask.cutAudio(tempPath, name, start, end, new ClipCallback(this));
    }

    @Override
    public void onClick(View v) {
        // When allowClick returns true the click is ignored.
        if (MiscUtils3.allowClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.fragment_clip_cut:  //剪切
                // Playback stops before the positions are read so the selection is not moved by
                // the play line.
                if (isPlaying) {
                    stopPlayback(true);
                }
                float start = (float) waveformView.pixelsToSeconds(startPos);
                float end = (float) waveformView.pixelsToSeconds(endPos);
                float duration = (float) waveformView.pixelsToSeconds(maxPos);
                Log.e("lzr", "裁剪，startTime===" + start);
                Log.e("lzr", "裁剪，endTime===" + end);
                Log.e("lzr", "裁剪，duration===" + duration);
                // Sources shorter than 1 s cannot be edited.
                if (duration < 1) {
                    ToastUtil.s(getString(R.string.toast_audio_less_1s));
                    return;
                }
                // The selection must leave out more than 0.5 s; e.g. for a 20 s file, 0.2 to 19.8
                // s spans 19.6 s, which is at least 19.5 s, so it is rejected.
                if (end - start >= duration - 0.5) {  //差值要大于0.5才能编辑保存
                    ToastUtil.s(getString(R.string.toast_cannot_edit_all));
                    return;
                }
                // Appends "_Edit" only when the title does not already contain it, so repeated
                // edits do not stack the suffix.
                String title = audioBean.getTitle().contains("_Edit") ? audioBean.getTitle() : audioBean.getTitle() + "_Edit";
                // An mp3 selection that ends exactly at the file's end is shortened by 0.1 s.
                if ((end == duration) && "mp3".equals(audioBean.getType().toLowerCase())) {  //mp3的特殊处理，截断0.1秒
                    end -= 0.1f;
                }

                // The cast truncates toward zero; e.g. 12.3456 s becomes 12345 ms.
                saveEditedAudio(title, (long) (start * 1000), (long) (end * 1000));
                break;
            case R.id.fragment_clip_del: //删除
                if (isPlaying) {
                    stopPlayback(true);
                }
                start = (float) waveformView.pixelsToSeconds(startPos);
                end = (float) waveformView.pixelsToSeconds(endPos);
                duration = (float) waveformView.pixelsToSeconds(maxPos);
                Log.e("lzr", "裁剪，startTime===" + start);
                Log.e("lzr", "裁剪，endTime===" + end);
                Log.e("lzr", "裁剪，duration===" + duration);
                if (duration < 1) {
                    ToastUtil.s(getString(R.string.toast_audio_less_1s));
                    return;
                }
                if (end - start >= duration - 0.5) {  //差值要大于0.5才能编辑保存
                    ToastUtil.s(getString(R.string.toast_cannot_del_all));
                    return;
                }

                newTitle = audioBean.getTitle().contains("_Edit") ? audioBean.getTitle() : audioBean.getTitle() + "_Edit";
                // Deletion keeps what lies outside the selection. With a 60 s file: 0.5 to 10 s
                // keeps 10 to 60 s (59.9 s for mp3), 20 to 59.4 s keeps 0 to 20 s, and 20 to 30 s
                // takes the two-part branch below.
                if (start - 0 < 1 || start == 0) {  //起始时间小于1秒，删除前半段
                    float fullDuration = "mp3".equals(audioBean.getType().toLowerCase()) ? duration - 0.1f : duration;
                    saveEditedAudio(newTitle, (long) (end * 1000), (long) (fullDuration * 1000));
                } else if ((duration - end < 1) || end == duration) { //结束时间与总时长差值小于1秒，删除后半段
                    saveEditedAudio(newTitle, 0, (long) (start * 1000));
                } else { //删除中间段
                    TextBuilderUtil.appendAndLogInfo(tempPath, new StringBuilder("编辑路径："));
                    showFFmpegProgressDialog(getString(R.string.dialog_title_clip));
                    // Cutting out the middle passes start, end and total duration in milliseconds
                    // so both outer parts can be kept.
                    CutTaskHolder.cutTask.cutAudioInParts(tempPath, newTitle, (long) (start * 1000), (long) (end * 1000), (long) (duration * 1000), new ClipCallback(this));
                }
                break;
        }
    }

    /**
     * With maxPos 0 every input maps to 0.
     */
    public final int clampPosition(int pos) {
        if (pos < 0) {
            return 0;
        }
        if (pos > maxPos) {
            return maxPos;
        }
        return pos;
    }

    /**
     * Clears the play line with -1 and isPlaying; only when isTouch is true is the activity's
     * player stopped as well. Synchronized on the fragment, like startPlayback and refreshMarkers.
     */
    public final synchronized void stopPlayback(boolean isTouch) {
        if (waveformView == null || playTimeView == null)
            return;

        waveformView.setPlayback(-1);
        isPlaying = false;
        if (activity != null && isTouch) {
            activity.stopPlayback(true);
        }
        handler.postDelayed(new ClipFragmentDelayedTask(this, 1), 200);
    }

    public final void scrollToStartMarker() {
        clampScrollOffset(startPos - viewWidth / 2);
        refreshMarkers();
    }

    /**
     * Ignored while isTouching. Otherwise the target is limited so the centre never passes maxPos
     * and the offset never drops below 0; e.g. maxPos 1000, viewWidth 600, position 900 gives 700.
     * When maxPos is under half the width, the first limit goes negative and the second sets 0.
     */
    public final void clampScrollOffset(int position) {
        if (isTouching) {
            return;
        }
        targetScrollOffset = position;
        if (targetScrollOffset + viewWidth / 2 > maxPos) {
            targetScrollOffset = maxPos - viewWidth / 2;
        }
        if (targetScrollOffset < 0) {
            targetScrollOffset = 0;
        }
    }

    public final void scrollToEndMarker() {
        clampScrollOffset(endPos - viewWidth / 2);
        refreshMarkers();
    }

    /**
     * 加载波形图
     */
    public final void loadWaveform() {
        if (waveformView == null) return;

        LogUtil.e("Long.parseLong(mAudioBean.getTime_length()=" + Long.parseLong(audioBean.getTime_length()));

        // Files longer than 15000 ms that are not "AMR" are set with 2, all others with 0.
        if (Long.parseLong(audioBean.getTime_length()) > 15 * 1000
                && !audioBean.getType().equals("AMR")) {
            waveformView.setSoundFile(soundFile, 2);
        } else {
            waveformView.setSoundFile(soundFile, 0);
        }
        // Dropping the cached drawing before invalidate makes the view draw from the new data.
        waveformView.drawCache = null;
        waveformView.invalidate();
    }

    /**
     * Acts as a toggle: while playing, the call only stops playback. second is a waveform
     * position, and where it lies decides where playback ends: before the selection it ends at the
     * selection start, after it at the end of the file, inside it at the selection end. Returns
     * without effect when the activity has no player.
     */
    public final void startPlayback(int second, boolean openAd) { // 再次点击播放按钮如果正在播放则停止播放
        synchronized (this) {
            LogUtil.e("开始播放时间：" + startPos);
            if (isPlaying) {
                stopPlayback(true);
                return;
            }
            if (activity.samplePlayer == null) {
                return;
            }
            try {
                waveformView.pixelsToMillisecs(second);
                if (second < startPos) {
                    playEndPos = waveformView.pixelsToMillisecs(startPos);
                } else if (second > endPos) {
                    playEndPos = waveformView.pixelsToMillisecs(maxPos);
                } else {
                    playEndPos = waveformView.pixelsToMillisecs(endPos);
                }

                // Set before the seek so the next refresh starts polling the player against
                // playEndPos.
                isPlaying = true;

                if (activity != null && openAd) {
                    activity.seekAndPlay(second, true);
                }
                refreshMarkers();
            } catch (Exception e) {
                // 播放失败时忽略
            }
        }
    }

    public final synchronized void refreshMarkers() {
        if (waveformView == null) return;
        viewWidth = waveformView.getMeasuredWidth();   // the wave's width: a released marker or the play line is centred in it

        // Player milliseconds become pixels as now × sampleRate × zoom / (samplesPerFrame × 1000),
        // rounded; e.g. 2000 ms, 44100 Hz, zoom 1 and 1024 samples give 86.13 + 0.5, truncated to
        // 86. The view then follows the play line.
        if (isPlaying && activity != null) {
            int now = activity.samplePlayer.getCurrentPosition();
            int currentPos = waveformView.zoomFactorByZoomLevel == null ? 0 : (int) (now * 1.0 * waveformView.sampleRate * waveformView.zoomFactorByZoomLevel[waveformView.zoomLevel] / (waveformView.samplesPerFrame * 1000.0) + 0.5);
            waveformView.setPlayback(currentPos);
            clampScrollOffset(currentPos - viewWidth / 2);
            if (now >= playEndPos) {
                stopPlayback(true);
            }
        }
        if (!isTouching) {
            // Fling: each refresh moves velocity/30 pixels and decays velocity by 80 toward 0;
            // e.g. 400 moves 13 then drops to 320, and once it is within ±80 it moves one last
            // step and stops. Hitting either end stops it at once.
            if (scrollVelocity != 0) {  //惯性移动
                int deacc = 80;
                int step = scrollVelocity / 30;
                if (scrollVelocity > deacc) {
                    scrollVelocity -= deacc;
                } else if (scrollVelocity < -deacc) {
                    scrollVelocity += deacc;
                } else {
                    scrollVelocity = 0;
                }
                scrollOffset += step;
                if (scrollOffset + (viewWidth / 2) > maxPos) {
                    scrollOffset = maxPos - (viewWidth / 2);
                    scrollVelocity = 0;
                }
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                    scrollVelocity = 0;
                }
                targetScrollOffset = scrollOffset;
            } else {//平缓到目标位置
                // Eases toward the target, moving a tenth of the gap while it exceeds 10 px and 1
                // px per refresh after that; e.g. a gap of 55 moves 5, then 5, down to 10, then 1
                // at a time.
                int delta = targetScrollOffset - scrollOffset;
                int slideVelocity;
                if (delta > 10) {
                    slideVelocity = delta / 10;
                } else if (delta > 0) {
                    slideVelocity = 1;
                } else if (delta < -10) {
                    slideVelocity = delta / 10;
                } else if (delta < 0) {
                    slideVelocity = -1;
                } else {
                    slideVelocity = 0;
                }
                scrollOffset += slideVelocity;
            }
        }

        int offsetStart, offsetEnd;
        //绘制MarkerView位置
        waveformView.selectionStart = startPos;
        waveformView.selectionEnd = endPos;
        waveformView.offset = scrollOffset;
        waveformView.invalidate();

        startMarker.setContentDescription(getResources().getText(R.string.start_marker) + " " + formatPosition(startPos));
        endMarker.setContentDescription(getResources().getText(R.string.end_marker) + " " + formatPosition(endPos));

        // Centres the marker on its position relative to the scroll, less 2 px that the margin
        // below adds back. A marker fully off the left edge is pinned at 0 and made transparent;
        // once visible again, a task is posted right away.
        offsetStart = startPos - scrollOffset - (startMarker.getWidth() / 2) - 2;
        //超出不显示
        if (offsetStart + startMarker.getWidth() >= 0) {
            if (!startMarkerVisible) {
                ClipFragmentTask task = new ClipFragmentTask(this, 0);
                handler.postDelayed(task, 0);
            }
        } else {
            offsetStart = 0;
            if (startMarkerVisible) {
                startMarker.setAlpha(0f);
                startMarkerVisible = false;
            }
        }

        offsetEnd = endPos - scrollOffset - (endMarker.getWidth() / 2) - 2;
        if (offsetEnd + endMarker.getWidth() >= 0) {
            if (!endMarkerVisible) {
                ClipFragmentMarkerTask task = new ClipFragmentMarkerTask(this, 0);
                handler.postDelayed(task, 0);
            }
        } else {
            offsetEnd = 0;
            if (endMarkerVisible) {
                endMarker.setAlpha(0f);
                endMarkerVisible = false;
            }
        }

        // The end marker sits 19 dp below the waveform's bottom edge, while the start marker sits
        // 10 dp above its top.
        RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        endParams.setMargins(offsetEnd + 2,
                DisplayUtil.dip2px(mContext, 19) + waveformView.getMeasuredHeight(),
                -endMarker.getWidth(),
                -endMarker.getBottom());
        endMarker.setLayoutParams(endParams);

        RelativeLayout.LayoutParams startParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        startParams.setMargins(offsetStart + 2,
                -DisplayUtil.dip2px(mContext, 10),
                -startMarker.getWidth(),
                -startMarker.getHeight());
        startMarker.setLayoutParams(startParams);

        // Labels use the same formatted seconds as the content descriptions, so they show 0 until
        // the waveform is initialised.
        double startTime = parseSeconds(formatPosition(startPos));
        double endTime = parseSeconds(formatPosition(endPos));
        LogUtil.e("15dp==" + DisplayUtil.dip2px(mContext, 15));
        LogUtil.e("mStartPos=" + startTime + ",mEndPos==" + endTime);

        startTimeView.setText(TimeUtils.toTime((long) (startTime * 1000)));
        endTimeView.setText(TimeUtils.toTime((long) (endTime * 1000)));
    }

    /**
     * Created during construction, so it holds this fragment; init posts it for the first refresh.
     */
    public final ClipFragmentTask refreshRunnable = new ClipFragmentTask(this, 1);

    /**
     * Returns an empty string until the waveform has initialised, which parseSeconds turns into 0.
     */
    public final String formatPosition(int pos) {
        if (waveformView != null && waveformView.initialized) {
            return TimeUtils.formatDecimal(waveformView.pixelsToSeconds(pos));
        } else {
            return "";
        }
    }

    /**
     * Sets the position as given, without clampPosition, then updates the matching label and
     * scrolls the view to centre on it.
     */
    public final void updateTimeLabel(int time, boolean isStart) {
        if (isStart) {
            startPos = time;
            double startTime = parseSeconds(formatPosition(startPos));
            startTimeView.setText(TimeUtils.toTime((long) (startTime * 1000)));
            scrollToStartMarker();
        } else {
            endPos = time;
            double endTime = parseSeconds(formatPosition(endPos));
            endTimeView.setText(TimeUtils.toTime((long) (endTime * 1000)));
            scrollToEndMarker();
        }
    }

    /**
     * Only an empty string maps to 0; any other text that is not a number makes Double.parseDouble
     * throw NumberFormatException.
     */
    public static double parseSeconds(String seconds) {
        return TextUtil.isEmpty((seconds)) ? 0 : Double.parseDouble(seconds);
    }

}
