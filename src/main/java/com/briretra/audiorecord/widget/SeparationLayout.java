/*
 * Shows the two results of an audio separation, a voice track and an accompaniment track, each
 * with a scrollable waveform, time labels, a play toggle and an export button. The constructor
 * inflates the layout into this view. It gives each track its own touch listener, scroll listener,
 * Handler and MediaPlayerWrapper, using index 0 for voice and 1 for accompaniment. Play clicks
 * drive a per-track state machine built from the needs-seek, started, playing and paused flags,
 * and every click branch that starts one track first or afterwards pauses the other. Export clicks
 * hand off to the activity reached through activityRef, while exportWaveImage renders the
 * accompaniment waveform to a PNG.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.utils.FileUtil;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import unnamed.AudioTask;
import unnamed.AudioTaskHolder;
import unnamed.DeviceHelper;
import unnamed.AudioPathUtils;
import unnamed.MediaPlayerWrapper;
import unnamed.MiscUtils3;
import unnamed.NetworkUtils;
import unnamed.ScrollOffsetListener;
import unnamed.SeparationLayoutHandlerCallback;
import unnamed.SeparationTouchListener;
import unnamed.TextBuilderUtil;
import unnamed.WaveExportCallback;

/**
 * <p>
 * 功能描述：音频分离-结果布局。人声、伴奏两个波形图的滚动、播放与导出。
 * </p>
 */
public final class SeparationLayout extends FrameLayout implements View.OnClickListener {

    public final Context context;

    // 视图
    public final ObservableScrollView mVoiceScrollView, mAccompScrollView;
    public final ImageView mVoiceWaveResult, mAccompWaveResult;
    public final View mVoiceWaveResultSpace;
    public final View mVoiceWaveResultSpace2;
    public final FrameLayout mVoiceWaveTopLayout;
    public final View mVoiceWaveTopLine;
    public final View mAccompWaveResultSpace;
    public final View mAccompWaveResultSpace2;
    public final FrameLayout mAccompWaveTopLayout;
    public final View mAccompWaveTopLine;
    public final TextView mVoiceCurrentTime, mAccompCurrentTime, mVoiceTotalTime, mAccompTotalTime;
    public final ImageView mVoicePlayView, mAccompPlayView;
    public final TextView mVoiceExport, mAccompExport;
    public final LinearLayout mVoiceLayout, mAccompLayout;

    // 数据
    public String voicePath = "", accompPath = "";
    /**
     * Passed unchanged as the size argument for waveform generation and written to the log with
     * it; starts as the string "0".
     */
    public String waveSize = "0";

    // 转时
    public final long hourThreshold = 60 * 60 * 1000;
    /**
     * Paired with hourThreshold (3,600,000 ms, one hour): only durations above that threshold take
     * the HH:mm:ss path, where this 28,800,000 ms offset is subtracted.
     */
    public final long hourOffset = 8 * 60 * 60 * 1000;

    // 播放
    public final Handler voiceHandler, accompHandler;
    /**
     * One player per track, each constructed with the Handler of the same track, so the voice
     * player gets the handler whose callback was built with index 0.
     */
    public final MediaPlayerWrapper voicePlayer, accompPlayer;
    /**
     * Seek targets read by onClick only when the matching needs-seek flag is set; they are cast to
     * int before being passed to seekTo.
     */
    public long voicePosition = 0, accompPosition = 0;
    /**
     * needsSeek is checked before every other flag in onClick. started is set once a click has
     * taken the seek or first-play branch and decides whether the seek branch must prepare the
     * source first. playing and paused separate a running track from one that can resume with
     * start().
     */
    public boolean
            voiceNeedsSeek = false,
            accompNeedsSeek = false,
            voiceStarted = false,
            accompStarted = false,
            voicePlaying = false,
            accompPlaying = false,
            voicePaused = false,
            accompPaused = false;

    public static final int defaultValue = 0;
    public long timestamp;
    public int exportFlag;
    public long voiceProgress, accompProgress;

    public int accompExportMode, accompExportSource;

    /**
     * Target of both export buttons; while it is null, export clicks do nothing.
     */
    public WaveExportCallback activityRef;

    public SeparationLayout(Context context) {
        this(context, null);
    }

    public SeparationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeparationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Handler(Callback) binds to the Looper of the constructing thread, so both callbacks run
        // there; the handlers must exist before the players that take them are built at the end of
        // the constructor.
        voiceHandler = new Handler(new SeparationLayoutHandlerCallback(this,0));

        accompHandler = new Handler(new SeparationLayoutHandlerCallback(this,1));

        // With attachToRoot true, inflate returns this view itself, so every lookup below searches
        // this layout's own children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.separation_layout, this, true);
        mVoiceScrollView = rootView.findViewById(R.id.voice_scroll_layout);
        mAccompScrollView = rootView.findViewById(R.id.accomp_scroll_layout);
        mVoiceWaveResult = rootView.findViewById(R.id.voice_wave_result);
        mAccompWaveResult = rootView.findViewById(R.id.accomp_wave_result);
        mVoiceWaveResultSpace = rootView.findViewById(R.id.voice_wave_result_space);
        mVoiceWaveResultSpace2 = rootView.findViewById(R.id.voice_wave_result_space2);
        mVoiceWaveTopLayout = rootView.findViewById(R.id.voice_wave_top_layout);
        mVoiceWaveTopLine = rootView.findViewById(R.id.voice_wave_top_line);
        mAccompWaveResultSpace = rootView.findViewById(R.id.accomp_wave_result_space);
        mAccompWaveResultSpace2 = rootView.findViewById(R.id.accomp_wave_result_space2);
        mAccompWaveTopLayout = rootView.findViewById(R.id.accomp_wave_top_layout);
        mAccompWaveTopLine = rootView.findViewById(R.id.accomp_wave_top_line);
        mVoiceCurrentTime = rootView.findViewById(R.id.voice_current_time);
        mAccompCurrentTime = rootView.findViewById(R.id.accomp_current_time);
        mVoiceTotalTime = rootView.findViewById(R.id.voice_total_time);
        mAccompTotalTime = rootView.findViewById(R.id.accomp_total_time);
        mVoicePlayView = rootView.findViewById(R.id.voice_play);
        mAccompPlayView = rootView.findViewById(R.id.accomp_play);
        mVoiceExport = rootView.findViewById(R.id.voice_export);
        mAccompExport = rootView.findViewById(R.id.accomp_export);
        mVoiceLayout = rootView.findViewById(R.id.voice_layout);
        mAccompLayout = rootView.findViewById(R.id.accomp_layout);

        // All four buttons share onClick, which tells them apart by view id.
        mVoicePlayView.setOnClickListener(this);
        mAccompPlayView.setOnClickListener(this);
        mVoiceExport.setOnClickListener(this);
        mAccompExport.setOnClickListener(this);
        // Touch and scroll listeners get the same track index as the handlers, 0 for voice and 1
        // for accompaniment.
        mVoiceScrollView.setOnTouchListener(new SeparationTouchListener(this, 0));
        mVoiceScrollView.setScrollViewListener(new ScrollOffsetListener(this, 0));
        mAccompScrollView.setOnTouchListener(new SeparationTouchListener(this, 1));
        mAccompScrollView.setScrollViewListener(new ScrollOffsetListener(this, 1));

        voicePlayer = new MediaPlayerWrapper(this.context, voiceHandler);
        accompPlayer = new MediaPlayerWrapper(this.context, accompHandler);
    }

    /**
     * Renders only the accompaniment track's waveform, into a PNG named with the current time in
     * the separation directory; with an empty accompaniment path it returns at once.
     * activityHolder is packed together with this layout into the callback holder tagged 16.
     */
    public final void exportWaveImage(WaveExportCallback activityHolder) {
        if (accompPath.length() == 0) {
            return;
        }
        String destFile = AudioPathUtils.getSeparationDir() + "accomp_wave_" + System.currentTimeMillis() + ".png";

        // The generator is a shared static holder, so its payload and holder are overwritten below
        // before either branch uses them.
        AudioTaskHolder generator = DeviceHelper.stateCache;
        String size = waveSize;
        String audioPath = accompPath;
        AudioTaskHolder callback = new AudioTaskHolder(16, this, activityHolder);
        // Logs the size, source audio and target image before generation starts.
        TextBuilderUtil.appendAndLogInfo(destFile, MiscUtils3.concat("波形图.size=", size, "音频：", audioPath, ",图片："));
        generator.payload = callback;
        generator.holder = destFile;
        // 合法文件名直接生成波形图，否则交给异步任务
        if (FileUtil.isValidFatFilename(audioPath)) {
            generator.generateWaveformFromSource(size, audioPath, destFile);
            return;
        }
        new AudioTask(generator, audioPath, size, destFile).execute(new Void[0]);
    }

    /**
     * Pauses only a running accompaniment and marks it paused, so the next play click resumes it
     * with start(). When it was not playing, paused is left as it was and only playing is cleared.
     */
    public final void pauseAccomp() {
        if (accompPlaying) {
            accompPlayer.pause();
            mAccompPlayView.setImageResource(R.drawable.icon_peddling_play_big);
            accompPaused = true;
        }
        accompPlaying = false;
    }

    public final void pauseVoice() {
        if (voicePlaying) {
            voicePlayer.pause();
            mVoicePlayView.setImageResource(R.drawable.icon_peddling_play_big);
            voicePaused = true;
        }
        voicePlaying = false;
    }

    /**
     * Unlike pauseAccomp, this also clears paused. The next play click therefore falls through to
     * the first-play branch and prepares the source again instead of resuming.
     */
    public final void stopAccomp() {
        if (accompPlaying) {
            accompPlayer.pauseAndStopTimers();
            mAccompPlayView.setImageResource(R.drawable.icon_peddling_play_big);
        }
        accompPaused = false;
        accompPlaying = false;
    }

    /**
     * Voice counterpart of stopAccomp, with the same effect on the next play click.
     */
    public final void stopVoice() {
        if (voicePlaying) {
            voicePlayer.pauseAndStopTimers();
            mVoicePlayView.setImageResource(R.drawable.icon_peddling_play_big);
        }
        voicePaused = false;
        voicePlaying = false;
    }

    /**
     * Values above hourThreshold get HH:mm:ss; for example, 5,400,000 ms becomes "01:30:00".
     * Exactly one hour or less uses mm:ss in the default time zone.
     */
    public final String formatTime(long time) {
        SimpleDateFormat simpleDateFormat;
        long targetTime = time;
        if (targetTime > hourThreshold) {
            // The formatter is pinned to UTC+8, so subtracting eight hours cancels that zone
            // and HH reads as elapsed hours, e.g. 7,200,000 ms gives "02:00:00".
            targetTime -= hourOffset;
            simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        } else {
            simpleDateFormat = new SimpleDateFormat("mm:ss");
        }

        // The long is boxed, and DateFormat treats the number as milliseconds since the epoch.
        return simpleDateFormat.format(targetTime);
    }

    @Override
    public void onClick(View v) {
        // A true result from this helper drops the click before any playback state changes.
        if (MiscUtils3.allowClickNonNull(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.voice_play:
                // A pending seek is handled ahead of the playing and paused states, so a click
                // after a new position is chosen applies that position whatever the track was
                // doing.
                if (voiceNeedsSeek) {
                    int seekPosition = (int) voicePosition;
                    pauseAccomp();
                    // A player that has not been started yet is prepared synchronously here so
                    // that seekTo has media to act on.
                    if (!voiceStarted && voicePath.length() > 0) {
                        voicePlayer.prepareSync(voicePath);
                    }
                    voicePlayer.seekTo(seekPosition);
                    mVoicePlayView.setImageResource(R.drawable.icon_peddling_pause);
                    voicePaused = false;
                    voicePlaying = true;
                    voiceStarted = true;
                    voiceNeedsSeek = false;
                } else if (voicePlaying) {
                    pauseVoice();
                } else if (voicePaused) {
                    if (!voicePlaying && voicePath.length() > 0) {
                        voicePlayer.start();
                        mVoicePlayView.setImageResource(R.drawable.icon_peddling_pause);
                    }
                    pauseAccomp();
                    voicePaused = false;
                    voicePlaying = true;
                } else {
                    pauseAccomp();
                    if (!voicePlaying && voicePath.length() > 0) {
                        voicePlayer.preparePlaybackAsync(voicePath);
                        mVoicePlayView.setImageResource(R.drawable.icon_peddling_pause);
                    }
                    voicePaused = false;
                    voicePlaying = true;
                    voiceStarted = true;
                }
                return;
            // Mirror of the voice branch with the roles swapped; each path that starts the
            // accompaniment pauses the voice.
            case R.id.accomp_play:
                if (accompNeedsSeek) {
                    int seekTime = (int) accompPosition;
                    pauseVoice();
                    if (!accompStarted && accompPath.length() > 0) {
                        accompPlayer.prepareSync(accompPath);
                    }
                    this.accompPlayer.seekTo(seekTime);
                    this.mAccompPlayView.setImageResource(R.drawable.icon_peddling_pause);
                    this.accompPaused = false;
                    this.accompPlaying = true;
                    this.accompStarted = true;
                    this.accompNeedsSeek = false;
                } else if (this.accompPlaying) {
                    this.pauseAccomp();
                } else if (this.accompPaused) {
                    if (!accompPlaying && this.accompPath.length() > 0) {
                        this.accompPlayer.start();
                        this.mAccompPlayView.setImageResource(R.drawable.icon_peddling_pause);
                    }
                    pauseVoice();
                    accompPaused = false;
                    accompPlaying = true;
                } else {
                    pauseVoice();
                    if (!accompPlaying && accompPath.length() > 0) {
                        accompPlayer.preparePlaybackAsync(accompPath);
                        mAccompPlayView.setImageResource(R.drawable.icon_peddling_pause);
                    }
                    accompPaused = false;
                    accompPlaying = true;
                    accompStarted = true;
                }
                return;
            // Switches the activity to a single-track vocal export by setting MODE_VOCAL and
            // clearing exportAll before handing the vocal bean to exportBean, then records an
            // analytics event for the click.
            case R.id.voice_export:
                if (activityRef != null) {
                    activityRef.activity.exportMode = activityRef.activity.MODE_VOCAL;
                    activityRef.activity.exportAll = false;
                    activityRef.activity.exportBean(activityRef.activity.vocalBean);
                    NetworkUtils.sendEventWithType(activityRef.activity, "2022_separation_home", "统计用户点击导出人声文件的次数，点击一次，次数+1");
                }
                return;
            // Same sequence as the voice export, using MODE_ACCOMP and the accompaniment bean.
            case R.id.accomp_export:
                if (activityRef != null) {
                    activityRef.activity.exportMode = activityRef.activity.MODE_ACCOMP;
                    activityRef.activity.exportAll = false;
                    activityRef.activity.exportBean(activityRef.activity.accompBean);
                    NetworkUtils.sendEventWithType(activityRef.activity, "2022_separation_home", "统计用户点击导出伴奏文件的次数，点击一次，次数+1");
                }
        }

    }
}
