package com.briretra.audiorecord.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.widget.seekbar.CenterSeekBar;

import unnamed.ActionDispatcher2;
import unnamed.ActionDispatcher3;
import unnamed.MediaPlayerWrapper;
import unnamed.VolumeLayoutCallback;
import unnamed.VolumeLayoutClickListener;
import unnamed.VolumeLayoutSeekListener;
import unnamed.ViewCallback;

/**
 * The volume screen's player: the wave of the audio in a scroll view, a play button (the audio on
 * player, the background music at filePath on backgroundPlayer at the same time), a seek bar, the
 * current time, and the gain bar with its dB text. The wave scrolls with playback and the seek bar.
 */
public class VolumeLayout extends FrameLayout {
    public final Context context;
    public final Handler handler;
    public final MediaPlayerWrapper player;
    public final MediaPlayerWrapper backgroundPlayer;
    public final ObservableScrollView scrollView;
    public final View leftSpace, rightSpace;
    public final ImageView waveImage;
    public final View progressView;
    public final ImageView playButton;
    public final TextView timeText;
    public final TextView volumeText;
    public final SeekBar seekBar;
    public final CenterSeekBar volumeBar;
    public ViewCallback callback;
    public String audioPath = "";
    public String filePath = "";
    public long audioDuration;
    public int waveWidth;
    public int progress;
    public int playPosition;
    public int lastPosition;
    public int scrollState;
    public boolean isPlaying;
    public boolean isPaused;
    public boolean isSeeking;

    public VolumeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        handler = new Handler(new VolumeLayoutCallback(this));
        View root = LayoutInflater.from(context).inflate(R.layout.volume_layout, this, true);
        scrollView = root.findViewById(R.id.volume_scroll_view);
        leftSpace = root.findViewById(R.id.volume_left_space);
        waveImage = root.findViewById(R.id.volume_wave_image);
        rightSpace = root.findViewById(R.id.volume_right_space);
        progressView = root.findViewById(R.id.volume_progress_line);
        playButton = root.findViewById(R.id.volume_play);
        timeText = root.findViewById(R.id.volume_current_time);
        seekBar = root.findViewById(R.id.volume_seek_bar);
        volumeText = root.findViewById(R.id.volume_value_text);
        volumeBar = root.findViewById(R.id.volume_center_seek_bar);
        volumeBar.viewHolder = new ActionDispatcher3(this, 0);
        playButton.setOnClickListener(new VolumeLayoutClickListener(this));
        seekBar.setOnSeekBarChangeListener(new VolumeLayoutSeekListener(this));
        scrollView.setScrollViewListener(new ActionDispatcher2(this, 0));
        player = new MediaPlayerWrapper(context, handler);
        backgroundPlayer = new MediaPlayerWrapper(context, new Handler());
    }

    /**
     * Starts the audio (and the background music, when there is one) from the beginning.
     */
    public void play(int mode) {
        if (audioPath.length() == 0) {
            return;
        }
        player.preparePlaybackAsync(audioPath);
        if (filePath.length() > 0) {
            backgroundPlayer.preparePlaybackAsync(filePath);
        }
        isPlaying = true;
        isPaused = false;
    }

    public void pause() {
        if (isPlaying && !isPaused) {
            player.pause();
            if (filePath.length() > 0) {
                backgroundPlayer.pause();
            }
            isPaused = true;
            playButton.setImageResource(R.drawable.icon_edit_play);
        }
    }

    /**
     * Moves both players to the time (ms) and goes on playing if the seek bar drag held them.
     */
    public void seekTo(int millis) {
        player.seekTo(millis);
        if (filePath.length() > 0) {
            backgroundPlayer.seekTo(millis);
        }
        lastPosition = 0;
        if (isPaused) {
            player.start();
            if (filePath.length() > 0) {
                backgroundPlayer.start();
            }
            isPaused = false;
            playButton.setImageResource(R.drawable.icon_edit_pause);
        }
    }

    public void updateProgress(int value) {
        progress = value;
        seekBar.setProgress(value);
    }

    /**
     * The gain was chosen: playback stops, since the audio is made again with the new volume.
     */
    public void onSeekFinished() {
        if (isPlaying) {
            player.pauseAndStopTimers();
            if (filePath.length() > 0) {
                backgroundPlayer.pauseAndStopTimers();
            }
        }
        isPlaying = false;
        isPaused = false;
        playButton.setImageResource(R.drawable.icon_edit_play);
        progressView.setVisibility(View.GONE);
    }

    /**
     * 2: the wave image is ready and shown; any other state hides it while it is being made.
     */
    public void setState(int state) {
        waveImage.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
    }
}
