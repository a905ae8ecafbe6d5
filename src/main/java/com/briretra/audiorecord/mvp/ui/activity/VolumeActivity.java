package com.briretra.audiorecord.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.VolumeLayout;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import unnamed.AudioPathUtils;
import unnamed.MediaPlayerWrapper;
import unnamed.MiscUtils3;
import unnamed.MultiTaskCallback;
import unnamed.MultiTypeHandler;
import unnamed.CancellableProgressDialog;
import unnamed.RecordUtils;
import unnamed.SaveSuccessDialog;
import unnamed.VolumeActivityHolder;
import unnamed.DeviceHelper;

/**
 * 音量调整
 * Louder or quieter copy of a recording ("audio_bean"): the volume layout plays it over its wave;
 * the gain bar's choice is rendered by ffmpeg into outputPath (CenterSeekBar through the
 * MultiTypeHandler kept as the layout's callback, with volumeDialog showing the work); save keeps
 * the result as a new recording.
 */
public class VolumeActivity extends BaseActivity implements View.OnClickListener {
    public static int initFlag = 0;

    public VolumeLayout volumeLayout;
    public AudioBean audioItem;
    public String sourcePath;
    /** The last rendered copy; empty until the volume was changed. */
    public String outputPath = "";
    public CancellableProgressDialog volumeDialog;
    public SaveSuccessDialog savedDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_volume;
    }

    @Override
    public void initDatas() {
        volumeLayout = findViewById(R.id.volume_layout);
        TextView titleText = findViewById(R.id.top_title_text);
        titleText.setText(getString(R.string.volume_title));
        findViewById(R.id.top_left_view).setOnClickListener(this);
        findViewById(R.id.top_right_save).setOnClickListener(this);
        audioItem = (AudioBean) getIntent().getSerializableExtra("audio_bean");
        if (audioItem == null || !new File(audioItem.getFilePath()).exists()) {
            ToastUtil.s(getString(R.string.toast_audio_file_error));
            finish();
            return;
        }
        sourcePath = audioItem.getFilePath();
        volumeLayout.audioPath = sourcePath;
        volumeLayout.audioDuration = MediaPlayerWrapper.extractDuration(sourcePath);
        volumeLayout.callback = new MultiTypeHandler(this, 0);
        // One pixel of wave per 30 ms, at most 5500, as on the denoise screen.
        long waveLength = Math.min(volumeLayout.audioDuration / 30L, 5500L);
        volumeLayout.waveWidth = (int) waveLength;
        int waveHeight = DisplayUtil.dip2px(this, 150.0F);
        // Sized as on the denoise screen, each spacer half the wave area (here the whole width, without margins), so the wave starts and ends at the centre line;
        // the image no taller than its 150 dp picture, so the loader's centerCrop neither enlarges it nor cuts off its ends.
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(DisplayUtil.getScreenWidth(this) / 2, 10);
        volumeLayout.leftSpace.setLayoutParams(spaceParams);
        volumeLayout.rightSpace.setLayoutParams(spaceParams);
        volumeLayout.waveImage.setLayoutParams(new LinearLayout.LayoutParams((int) waveLength, waveHeight));
        String waveSize = waveLength + "X" + waveHeight;
        String wavePath = AudioPathUtils.getEditTempDir() + "volume_wave_" + System.currentTimeMillis() + ".png";
        showCustomDialog("");
        DeviceHelper.stateCache.makeWaveImage(waveSize, sourcePath, wavePath,
                new MultiTaskCallback(new VolumeActivityHolder(this), 0, volumeLayout, false));
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.isDoubleClick(v)) return;
        int id = v.getId();
        if (id == R.id.top_left_view) {
            finish();
        } else if (id == R.id.top_right_save) {
            save();
        }
    }

    public final void save() {
        File result = new File(outputPath);
        if (outputPath.isEmpty() || result.length() == 0) {
            ToastUtil.showString(getString(R.string.volume_unchanged));
            return;
        }
        RecordUtils.createRecordAudioBeanWithTitle(outputPath, result, true, "", "0", "");
        EventBus.getDefault().post(new EventMessage(1));
        if (savedDialog == null) {
            savedDialog = new SaveSuccessDialog();
            savedDialog.initDialog(this);
        }
        savedDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (volumeLayout != null && volumeLayout.isPlaying) {
            volumeLayout.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (volumeLayout != null) {
            volumeLayout.player.release();
            volumeLayout.backgroundPlayer.release();
        }
        super.onDestroy();
    }
}
