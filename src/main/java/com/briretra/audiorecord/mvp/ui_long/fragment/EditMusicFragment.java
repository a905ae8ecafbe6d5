/*
 * Lets the user choose background music for the recording and preview it over the recording in a
 * MixWaveLayout. init sizes the mix wave in segments of frameDivisor from the recording length.
 * onClick opens MusicTypeActivity with request code 1001. onActivityResult stores the chosen music
 * and its segment count, then posts a delayed DispatchRunnable6. Results arrive on the main thread
 * as AudioMsg events through EventBus. On success, applyMusicFile opens the new file in a fresh
 * editor and finishes this activity.
 */
package com.briretra.audiorecord.mvp.ui_long.fragment;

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
import com.briretra.audiorecord.mvp.ui.activity.MusicTypeActivity;
import com.briretra.audiorecord.mvp.ui_long.activity.AudioEditActivity;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.mixwave.MixWaveLayout;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.FfmpegCommandRunner;
import unnamed.DispatchRunnable6;
import unnamed.MiscUtils3;
import unnamed.AudioMixTask;
import unnamed.DefaultConfig;
import unnamed.MixPlayListener;
import unnamed.RecordUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * @名称: 添加背景音乐
 */
public class EditMusicFragment extends BaseLazyFragment implements View.OnClickListener {

    public MixWaveLayout mixWaveLayout;

    public AudioBean audioBean;
    public MusicInfo selectedMusic;

    public String musicPath;

    public TextView playTextView;

    public final int frameDivisor = 25; // 时长换算为分段数的除数
    public final int paddingUnits = 4;  // 额外追加的分段数
    public int segmentCount = 0;     // 录音的分段数
    public int musicOffset = 0;      // 背景音乐的分段数

    /**
     * stopPlay sets this false. onClick and onDestroy call stopPlay only while it is true.
     */
    public boolean isPlaying = false;

    public EditMusicFragment() {

    }

    @Override
    public final int setContentView() {
        return R.layout.fragment_music;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            audioBean = (AudioBean) getArguments().getSerializable("sound_file");
        }
    }

    public AudioEditActivity editActivity;
    /**
     * Created in init, so it is bound to the looper of the thread that runs init.
     */
    public Handler handler;

    public boolean isReady = false;

    /**
     * Needs audioBean from the "sound_file" argument and a host that is an AudioEditActivity,
     * whose startTimeText becomes the play-time label. EventBus registration made here is undone
     * in onDestroy.
     */
    @Override
    public final void init() {
        mixWaveLayout = rootView.findViewById(R.id.music_mix_layout);

        TextView addmView = rootView.findViewById(R.id.music_add);
        addmView.setOnClickListener(this);

        registerEventBus(this);

        handler = new Handler();
        editActivity = (AudioEditActivity) getActivity();
        playTextView = editActivity.startTimeText;

        musicPath = audioBean.getTranPath();
        if (TextUtil.isEmpty(musicPath)) musicPath = audioBean.getFilePath();

        selectedMusic = null;

        // time_length "10000" gives 10000 / 25 = 400 segments, so the total is 400 + 0 + 4 = 404
        // while no music is chosen. Integer division drops the remainder, so 10010 also gives 400.
        segmentCount = Integer.parseInt(audioBean.getTime_length()) / frameDivisor;
        int total = segmentCount + musicOffset + paddingUnits;
        mixWaveLayout.setupWaves(total, segmentCount, musicOffset, "");
        mixWaveLayout.setPlayTextView(playTextView);

        mixWaveLayout.setOnPlayAndMixListener(new MixPlayListener(this));
    }

    /**
     * File.length() returns 0 for a missing or empty file, and either case shows a toast instead
     * of opening the editor. Otherwise it builds an AudioBean for the new file that carries the
     * recording's translation fields, starts the editor with the value 5 and finishes this
     * activity.
     */
    public final void applyMusicFile(String path) {
        File targetFile = new File(path);
        dismissProgressDialog();
        if (targetFile.length() > 0) {
            AudioBean bean = RecordUtils.createRecordAudioBeanWithTitle(
                    path, targetFile, false,
                    "",
                    audioBean.getTranslate(),
                    audioBean.getTranslateFilePath()
            );
            AudioEditActivity.startEditor(mContext, bean, 5, true);
            getActivity().finish();
        } else {
            ToastUtil.showString(getString(R.string.toast_add_music_unknown));
        }
    }

    /**
     * Handles only the two add-music types and ignores every other type. On success, the file is
     * applied before msg.msg appears as a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AudioMsg msg) {
        switch (msg.type) {
            case "audio_action_add_music_fail":
                dismissDialog();
                ToastUtil.showString(getString(R.string.toast_add_music_fail));
                break;
            case "audio_action_add_music":
                applyMusicFile(msg.path);
                ToastUtil.showString(msg.msg);
                break;
            default:
                break;
        }
    }

    @Override
    public final void lazyLoad() {

    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final BaseView createView() {
        return null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code used in onClick.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            if (data != null) {
                MusicInfo musicInfo;
                musicInfo = (MusicInfo) data.getSerializableExtra("audio_bean");
                selectedMusic = musicInfo;
                long audioLength = musicInfo.getTime_length();
                // Uses the same divisor as segmentCount, so a track length of 30000 gives 1200.
                musicOffset = (int) (audioLength / frameDivisor);
                // The follow-up runs 500 ms later on handler, not at once.
                handler.postDelayed(new DispatchRunnable6(this, 8), 500L);
            }
        }
    }

    /**
     * 停止预览效果
     */
    public final void stopPlay() {
        if (mixWaveLayout != null) {
            mixWaveLayout.stop();
        }
        isPlaying = false;
    }

    /**
     * Releases the FFmpeg runner, clears the view field of the shared DefaultConfig.DEFAULT_CONFIG
     * and drops pending work on the wave layout's handler, all before the base class removes the
     * view. Skipped when init never set mixWaveLayout.
     */
    @Override
    public final void onDestroyView() {
        MixWaveLayout layout = mixWaveLayout;
        if (layout != null) {
            AudioMixTask controller = DefaultConfig.DEFAULT_CONFIG;
            FfmpegCommandRunner.release();
            controller.view = null;
            Handler layoutHandler = layout.handler;
            if (layoutHandler != null) {
                // A null token removes every pending callback and message on that handler.
                layoutHandler.removeCallbacksAndMessages(null);
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        if (isPlaying) stopPlay();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (!MiscUtils3.allowClick(v)) {
            if (v.getId() == R.id.music_add) {
                // Any running preview stops before the music picker opens.
                if (isPlaying) stopPlay();
                startActivityForResult(MusicTypeActivity.class, new Bundle(), 1001);
            }
        }
    }
}
