/*
 * Lets the user pick background music for a recording and hands the mixed result to an editor.
 * onCreate reads the recording's AudioBean from the "sound_file" argument. init needs that bean:
 * it sizes a MixWaveLayout in 25 ms segments and takes the SoundFile from the host
 * AudioClipActivity. The add button stops playback and opens MusicTypeActivity with request code
 * 1001; the result sets pickedMusic and pickedSegments and schedules a task on the fragment's
 * handler. Mix results arrive as EventBus AudioMsg events on the main thread, and a success opens
 * the output in the short or long editor and finishes the host.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.bean.AudioMsg;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.transcodeaudio.SoundFile;
import com.briretra.audiorecord.widget.mixwave.MixWaveLayout;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.FfmpegCommandRunner;
import unnamed.MultiTaskRunnable;
import unnamed.RecordUtils;
import unnamed.DefaultConfig;
import org.greenrobot.eventbus.Subscribe;
import unnamed.MusicFragmentCallback;
import unnamed.AudioMixTask;
import unnamed.MiscUtils3;

public class MusicFragment extends BaseLazyFragment implements View.OnClickListener {
    public MixWaveLayout waveLayout;
    public String musicPath;
    public AudioBean audioBean;
    /**
     * Length of the recording in segmentUnitMs units, computed in init.
     */
    public int segmentCount = 0;
    /**
     * Length of the picked music in the same units; 0 until a music result arrives.
     */
    public int pickedSegments = 0;
    public MusicInfo pickedMusic;
    public Handler handler;
    public SoundFile soundFile;
    public AudioClipActivity clipActivity;
    /**
     * segmentUnitMs is the number of milliseconds per wave segment; padding is added to the wave
     * count in init.
     */
    public final int segmentUnitMs = 25, padding = 4;
    public boolean isPlaying = false, ready = false;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_music;
    }

    @Override
    public void init() {
        waveLayout = rootView.findViewById(R.id.music_mix_layout);
        TextView addView = rootView.findViewById(R.id.music_add);
        addView.setOnClickListener(this);



        // Registered here and unregistered in onDestroy, so events stop arriving once the fragment
        // is destroyed.
        registerEventBus(this);
        handler = new Handler();
        // The host must be an AudioClipActivity; the SoundFile comes from the host rather than
        // being loaded here.
        clipActivity = ((AudioClipActivity) getActivity());
        soundFile = clipActivity.soundFile;
        // The transcoded path is preferred; an empty one falls back to the original file path.
        musicPath = audioBean.getTranPath();

        if (TextUtil.isEmpty(musicPath)) {
            musicPath = audioBean.getFilePath();
        }
        pickedMusic = null;
        // A time_length of "10000" ms gives 10000 / 25 = 400 segments; on first init the wave
        // count is 400 + 0 + 4 = 404.
        segmentCount = Integer.parseInt(audioBean.getTime_length()) / this.segmentUnitMs;
        int totalWave = segmentCount + pickedSegments + padding;
        waveLayout.setupWaves(totalWave, segmentCount, pickedSegments, "");
        waveLayout.setOnPlayAndMixListener(new MusicFragmentCallback(this));
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            if (null != data) {
                MusicInfo music = (MusicInfo) data.getSerializableExtra("audio_bean");
                pickedMusic = music;
                // A 180000 ms track gives 7200 segments. The posted task runs 500 ms later on
                // handler, and onDestroy removes it if it is still pending.
                pickedSegments = (int) (music.getTime_length() / this.segmentUnitMs);
                handler.postDelayed(new MultiTaskRunnable(this,18), 500);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.allowClick(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.music_add: {
                // Playback is stopped and the host's play button reset to its play icon before
                // leaving for the picker.
                if (isPlaying) {
                    stopPlay();
                    if (null != clipActivity) {
                        if (clipActivity.playButton != null) {
                            clipActivity.playButton.setImageResource(R.drawable.icon_edit_play);
                        }
                    }
                }
                startActivityForResult(MusicTypeActivity.class, new Bundle(), 1001);
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            audioBean = (AudioBean) getArguments().getSerializable("sound_file");
        }
    }

    @Override
    public void onDestroy() {
        unregisterEventBus(this);
        if (isPlaying) {
            stopPlay();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        if (null != waveLayout) {
            // Runs only if init bound the wave layout: it releases FfmpegCommandRunner, clears the
            // view reference held by the shared DefaultConfig.DEFAULT_CONFIG mix task, and drops
            // pending wave callbacks.
            AudioMixTask mixTask = DefaultConfig.DEFAULT_CONFIG;
            FfmpegCommandRunner.release();
            mixTask.view = null;
            Handler waveHandler = waveLayout.handler;
            if (waveHandler != null) {
                waveHandler.removeCallbacksAndMessages(null);
            }
        }
        super.onDestroyView();
    }

    public void stopPlay() {
        if (waveLayout != null) {
            waveLayout.stop();
        }
        isPlaying = false;
    }

    public void openEditor(String path) {
        File musicFile = new File(path);
        // The progress dialog is dismissed whether or not the file is usable. File.length returns
        // 0 for a missing file as well as an empty one, and both end in the toast.
        dismissProgressDialog();
        if (musicFile.length() > 0) {
            // The new bean carries over the source recording's translation text and translation
            // file path.
            AudioBean bean = RecordUtils.createRecordAudioBeanWithTitle(path, musicFile
                    , false, "", audioBean.getTranslate(), audioBean.getTranslateFilePath());
            // audio of 30 minutes or more goes to the long-audio editor
            if (Long.parseLong(bean.getTime_length()) >= 1000l * 60 * 30) {
                // Exactly 1800000 ms already goes to AudioEditActivity, while 1799999 ms goes to
                // AudioClipActivity.
                AudioEditActivity.startEditor(mContext, bean, 5, true);
            } else {
                AudioClipActivity.launch(mContext, bean, 5, true);
            }
            // The host activity is finished after either editor is started.
            getActivity().finish();
        } else {
            ToastUtil.showString(getString(R.string.toast_add_music_unknown));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AudioMsg msg) {
        // Only the two add-music types are handled, and any other type is ignored; a success also
        // toasts the message text carried by the event.
        switch (msg.type) {
            case "audio_action_add_music": {
                dismissDialog();
                openEditor(msg.path);
                ToastUtil.showString(msg.msg);
            }
            break;
            case "audio_action_add_music_fail": {
                dismissDialog();
                ToastUtil.showString(getString(R.string.toast_add_music_fail));
            }
            break;
        }
    }
}
