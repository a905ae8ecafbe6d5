package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.databinding.ActivityAudioExtractBinding;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;

import unnamed.ActionDispatcher5;
import unnamed.FfmpegCommandRunner;
import unnamed.AudioExtractSeekBarListener;
import unnamed.CallbackDispatcher4;
import unnamed.CommonUtils2;
import unnamed.FfmpegLogListener;
import unnamed.AudioPathUtils;
import unnamed.MediaPlayerWrapper;
import unnamed.MiscUtils3;
import unnamed.RecordUtils;
import unnamed.RenameDialog;
import unnamed.SaveSuccessDialog;

/**
 * 音频提取
 * Takes the sound track out of a video (ffmpeg), plays it (audioPlayer, the seek bar through
 * AudioExtractSeekBarListener), lets the name be changed (RenameDialog, CallbackDispatcher4 mode 4)
 * and saves it as a recording; OK on the saved dialog leaves the video and extract screens
 * (ActionDispatcher5 tag 4).
 */
public class AudioExtractActivity extends BaseActivity implements View.OnClickListener {
    public static final String KEY_VIDEO = "video_path";
    public static final String KEY_DURATION = "video_duration";
    public static final long PROGRESS_TICK = 200L;

    public ActivityAudioExtractBinding binding;
    public TextView audioNameText;
    public ImageView playButton;
    public SeekBar progressBar;
    public String videoPath;
    public long videoDuration;
    /** The extracted track; empty until the extraction is done. */
    public String audioPath = "";
    public boolean isPlaying;
    public MediaPlayerWrapper audioPlayer;
    public RenameDialog renameDialog;
    public SaveSuccessDialog savedDialog;
    public final Handler handler = new Handler(Looper.getMainLooper(), this::onPlayerMessage);
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (isPlaying) {
                progressBar.setProgress(MediaPlayerWrapper.currentPosition(audioPlayer));
                handler.postDelayed(this, PROGRESS_TICK);
            }
        }
    };

    public static void start(Activity activity, String videoPath, long duration) {
        Intent intent = new Intent(activity, AudioExtractActivity.class);
        intent.putExtra(KEY_VIDEO, videoPath);
        intent.putExtra(KEY_DURATION, duration);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        binding = ActivityAudioExtractBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        return 0;
    }

    @Override
    public void initDatas() {
        audioNameText = binding.audioNameText;
        playButton = binding.playButton;
        progressBar = binding.progressBar;
        binding.titleText.setText(getString(R.string.extract_title));
        binding.backView.setOnClickListener(this);
        audioNameText.setOnClickListener(this);
        playButton.setOnClickListener(this);
        binding.saveButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(new AudioExtractSeekBarListener(this));
        audioPlayer = new MediaPlayerWrapper(this, handler);

        videoPath = getIntent().getStringExtra(KEY_VIDEO);
        videoDuration = getIntent().getLongExtra(KEY_DURATION, 0L);
        audioNameText.setText(FileUtil.getFileNameNoExtension(videoPath == null ? "" : videoPath));
        extract();
    }

    /** The track goes to the extract folder under the current time; failures close the screen. */
    public final void extract() {
        if (videoPath == null || !new File(videoPath).exists()) {
            ToastUtil.showString(getString(R.string.toast_audio_extract_fail));
            finish();
            return;
        }
        String target = AudioPathUtils.getExtractDir() + CommonUtils2.formatTime("yyyyMMdd_HHmmss", System.currentTimeMillis()) + "_ex.aac";
        showCustomDialog(getString(R.string.dialog_title_check));
        FfmpegCommandRunner.extractAudio(videoPath, target, new FfmpegLogListener() {
            @Override
            public void onFinish() {
                dismissDialog();
                if (new File(target).length() > 0) {
                    audioPath = target;
                    progressBar.setMax((int) MediaPlayerWrapper.extractDuration(target));
                } else {
                    onError("empty output");
                }
            }

            @Override
            public void onError(String message) {
                dismissDialog();
                FileUtil.deleteFile(new File(target));
                ToastUtil.showString(getString(R.string.toast_audio_extract_fail));
                finish();
            }

            @Override
            public void onCancel() {
                dismissDialog();
                FileUtil.deleteFile(new File(target));
            }
        });
    }

    /** MediaPlayerWrapper's messages: 2 prepared (obj the duration), 0 finished. */
    public final boolean onPlayerMessage(Message message) {
        if (message.what == 2) {
            progressBar.setMax((Integer) message.obj);
            isPlaying = true;
            playButton.setImageResource(R.drawable.icon_t2a_puase);
            handler.post(progressTask);
        } else if (message.what == 0) {
            isPlaying = false;
            playButton.setImageResource(R.drawable.icon_t2a_play);
            progressBar.setProgress(0);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.isDoubleClick(v)) return;
        int id = v.getId();
        if (id == R.id.top_left_view) {
            finish();
        } else if (id == R.id.extract_play) {
            if (audioPath.isEmpty()) {
                ToastUtil.showString(getString(R.string.toast_content_split_nopath));
            } else if (isPlaying) {
                audioPlayer.pause();
                isPlaying = false;
                playButton.setImageResource(R.drawable.icon_t2a_play);
            } else if (progressBar.getProgress() > 0) {
                audioPlayer.start();
                isPlaying = true;
                playButton.setImageResource(R.drawable.icon_t2a_puase);
                handler.post(progressTask);
            } else {
                audioPlayer.prepareAsyncPlayback(audioPath);
            }
        } else if (id == R.id.extract_audio_name) {
            if (renameDialog == null) {
                renameDialog = new RenameDialog();
                renameDialog.initialText = audioNameText.getText().toString();
                renameDialog.listener = new CallbackDispatcher4(this, 4);
                renameDialog.initDialog(new WeakReference<Activity>(this).get());
            }
            renameDialog.show();
        } else if (id == R.id.extract_save) {
            save();
        }
    }

    /** Saved under the shown name next to the recordings, and listed as one. */
    public final void save() {
        if (audioPath.isEmpty()) {
            ToastUtil.showString(getString(R.string.toast_content_split_nopath));
            return;
        }
        File saved = new File(AudioPathUtils.getAppFilesDir(), audioNameText.getText() + ".aac");
        if (!AudioPathUtils.moveFile(new File(audioPath), saved)) {
            ToastUtil.showString(getString(R.string.toast_audio_extract_fail));
            return;
        }
        RecordUtils.createRecordAudioBeanWithTitle(saved.getPath(), saved, true, audioNameText.getText().toString(), "0", "");
        EventBus.getDefault().post(new EventMessage(1));
        if (savedDialog == null) {
            savedDialog = new SaveSuccessDialog();
            savedDialog.listener = new ActionDispatcher5(this, 4);
            savedDialog.initDialog(this);
        }
        savedDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPlaying) {
            audioPlayer.pause();
            isPlaying = false;
            playButton.setImageResource(R.drawable.icon_t2a_play);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        FfmpegCommandRunner.cancel();
        super.onDestroy();
    }
}
