package com.briretra.audiorecord.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briretra.audiorecord.R;

import unnamed.CallbackDispatcher4;
import unnamed.DenoiseMessageHandler;
import unnamed.DenoiseSeekBarListener;
import unnamed.MediaPlayerWrapper;

/**
 * The denoise screen's player: the denoised wave over the original one (both rows stack in one
 * scroll view; holding the compare button shows the original), a play button, a seek bar and the
 * times. The wave scrolls with playback (handler messages of the player) and with the seek bar.
 */
public class DenoiseLayout extends FrameLayout implements View.OnClickListener {
    public final Context context;
    public final Handler handler;
    public MediaPlayerWrapper srcPlayer;
    public MediaPlayerWrapper denoisePlayer;
    public final ObservableScrollView scrollView;
    public final FrameLayout srcWaveLayout, denoiseWaveLayout;
    public final LinearLayout srcWaveContent, denoiseWaveContent;
    public final View srcLeftSpace, srcRightSpace, denoiseLeftSpace, denoiseRightSpace;
    public final ImageView srcWaveView, denoiseWaveView;
    public final View srcCenterLine, denoiseCenterLine;
    public final View progressView;
    public final ImageView playButton;
    public final TextView nameText, timeText, durationText;
    public final SeekBar seekBar;
    public String audioPath = "";
    public String waveSize = "0";
    public long audioDuration;
    public int waveWidth;
    public int progress;
    public int playPosition;
    public int lastPosition;
    public int scrollState;
    public boolean isPlaying;
    public boolean isPaused;
    public boolean isSeeking;
    /**
     * True while the compare button is held (state 1), so its release (state 2) can restore the
     * denoised row.
     */
    public boolean animating;

    public DenoiseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        handler = new Handler(new DenoiseMessageHandler(this));
        View root = LayoutInflater.from(context).inflate(R.layout.denoise_layout, this, true);
        nameText = root.findViewById(R.id.denoise_audio_name);
        scrollView = root.findViewById(R.id.denoise_scroll_view);
        srcWaveLayout = root.findViewById(R.id.denoise_src_wave_layout);
        srcWaveContent = root.findViewById(R.id.denoise_src_wave_content);
        srcLeftSpace = root.findViewById(R.id.denoise_src_left_space);
        srcWaveView = root.findViewById(R.id.denoise_src_wave_view);
        srcRightSpace = root.findViewById(R.id.denoise_src_right_space);
        srcCenterLine = root.findViewById(R.id.denoise_src_center_line);
        denoiseWaveLayout = root.findViewById(R.id.denoise_result_wave_layout);
        denoiseWaveContent = root.findViewById(R.id.denoise_result_wave_content);
        denoiseLeftSpace = root.findViewById(R.id.denoise_result_left_space);
        denoiseWaveView = root.findViewById(R.id.denoise_result_wave_view);
        denoiseRightSpace = root.findViewById(R.id.denoise_result_right_space);
        denoiseCenterLine = root.findViewById(R.id.denoise_result_center_line);
        progressView = root.findViewById(R.id.denoise_progress_line);
        playButton = root.findViewById(R.id.denoise_play);
        timeText = root.findViewById(R.id.denoise_current_time);
        seekBar = root.findViewById(R.id.denoise_seek_bar);
        durationText = root.findViewById(R.id.denoise_total_time);
        playButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new DenoiseSeekBarListener(this));
        scrollView.setScrollViewListener(new CallbackDispatcher4(this, 0));
        srcPlayer = new MediaPlayerWrapper(context, handler);
    }

    public void setAudioName(String name) {
        nameText.setText(name);
    }

    @Override
    public void onClick(View v) {
        if (srcPlayer == null || audioPath.length() == 0) {
            return;
        }
        if (srcPlayer.isPlaying()) {
            pause();
        } else if (isPaused) {
            srcPlayer.start();
            playButton.setImageResource(R.drawable.icon_edit_pause);
            isPaused = false;
            isPlaying = true;
        } else {
            srcPlayer.preparePlaybackAsync(audioPath);
            isPlaying = true;
        }
    }

    /**
     * Holds playback (the seek bar drag calls it); the play session stays on, so seekTo resumes.
     */
    public void pause() {
        if (srcPlayer != null && srcPlayer.isPlaying()) {
            srcPlayer.pause();
            isPaused = true;
            playButton.setImageResource(R.drawable.icon_edit_play);
        }
    }

    public void seekTo(int millis) {
        if (srcPlayer == null) {
            return;
        }
        srcPlayer.seekTo(millis);
        lastPosition = 0;
        if (isPaused) {
            srcPlayer.start();
            isPaused = false;
            playButton.setImageResource(R.drawable.icon_edit_pause);
        }
    }

    public void stopPlay() {
        if (srcPlayer != null && (isPlaying || isPaused)) {
            srcPlayer.pauseAndStopTimers();
        }
        isPlaying = false;
        isPaused = false;
        playButton.setImageResource(R.drawable.icon_edit_play);
        progressView.setVisibility(View.GONE);
    }

    public void updateProgress(int value) {
        progress = value;
        seekBar.setProgress(value);
    }

    /**
     * 1 shows the original wave while the compare button is held; 2 shows the denoised one again.
     */
    public void setState(int state) {
        animating = state == 1;
        srcWaveLayout.setVisibility(state == 1 ? View.VISIBLE : View.INVISIBLE);
        denoiseWaveLayout.setVisibility(state == 1 ? View.INVISIBLE : View.VISIBLE);
    }
}
