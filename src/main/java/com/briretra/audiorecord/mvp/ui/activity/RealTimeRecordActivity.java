package com.briretra.audiorecord.mvp.ui.activity;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.databinding.ActivityRealTimeRecordBinding;
import com.briretra.audiorecord.utils.FileSaveUtils;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.tencent.aai.AAIClient;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import unnamed.ActionDispatcher2;
import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.ArgDispatchRunnable;
import unnamed.CallbackAdapter;
import unnamed.AudioPathUtils;
import unnamed.MediaPlayerWrapper;
import unnamed.MessageRouter;
import unnamed.MiscUtils3;
import unnamed.PickerPopWindow;
import unnamed.RealTimeRecordCallback;
import unnamed.RealTimeRecordTask;
import unnamed.SynchronizedLazyValue;
import unnamed.ViewModelFactory;
import com.briretra.audiorecord.mvvm.viewmodel.RealTimeRecordViewModel;

/**
 * 实时录音转文字
 * Records while the speech service writes the text (and, opened with "is_meeting", meeting
 * minutes). Start asks the server for the remaining times (RealTimeRecordCallback), recording ticks
 * each second and spends coins (RealTimeRecordTask 1), the recognizer's text is appended while
 * recording (ArgDispatchRunnable 27); stop saves the audio as a recording with its text
 * (RealTimeRecordTask 4-6). An existing recording ("audio_bean") opens for playback and export
 * (ActionDispatcher2.onToolbarAction).
 */
public class RealTimeRecordActivity extends ViewBindingBaseActivity implements View.OnClickListener {
    public static final int DEFAULT_MODE = 0;
    public final int STATE_IDLE = 0;
    public final int STATE_RECORDING = 1;
    /** Speech service keys of the app's account (set for a real service; none here). */
    public static final int AAI_APP_ID = 0;
    public static final String AAI_SECRET_ID = "YOUR_AAI_SECRET_ID";
    public static final String AAI_SECRET_KEY = "YOUR_AAI_SECRET_KEY";

    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageRouter(this, 12));
    public final SynchronizedLazyValue viewModelLazy = new SynchronizedLazyValue(new ViewModelFactory(this, 8));
    public final ActionDispatcher2 toolbarActions = new ActionDispatcher2(this, 0);

    public AAIClient aaiClient;
    public AudioRecognizeRequest audioRecognizeRequest;
    public AudioRecognizeConfiguration audioRecognizeConfiguration;
    public AudioRecognizeResultListener audioRecognizeResultlistener;
    public AudioRecognizeStateListener audioRecognizeStateListener;
    public String engineModel = "16k_zh";
    public String languageName;

    public boolean isMeeting;
    public AudioBean audioBean;
    public int listPosition;
    public int recordState = STATE_IDLE;
    public boolean firstStart = true;
    public Timer timer;
    public int recordSeconds;
    public long recordDuration;
    public long currentTime;
    public long startTime;
    /** Minutes per billed unit of the saved recording (RealTimeRecordTask 6 rounds up to it). */
    public long timeUnit = 60000L;
    public int coinBalance;
    public int remainingTimes;
    public int segmentIndex = -1;
    /** The text the recognizer finished, and the pieces of the sentence it is still hearing. */
    public String recognizedPrefix = "";
    public final ArrayList<String> textSegments = new ArrayList<>();
    public String paragraphIndent = "\u3000\u3000";

    public String recordDir;
    public String pcmFileName;
    public String wavFileName;
    public OutputStream pcmOutput;
    public String recordFilePath;
    public String realtimePath;

    public MediaPlayerWrapper player;
    public boolean isPlaying;
    public int playbackPosition;
    public PickerPopWindow languagePicker;

    @Override
    public ViewBinding getViewBinding() {
        return ActivityRealTimeRecordBinding.inflate(getLayoutInflater());
    }

    public final ActivityRealTimeRecordBinding binding() {
        return (ActivityRealTimeRecordBinding) getBinding();
    }

    @Override
    public void initDatas() {
        isMeeting = getIntent().getBooleanExtra("is_meeting", false);
        audioBean = (AudioBean) getIntent().getSerializableExtra("audio_bean");
        listPosition = getIntent().getIntExtra("list_position", 0);
        languageName = getString(R.string.real_time_language_pth);
        recordDir = AudioPathUtils.getRealtimeDir();
        coinBalance = AppConfigHolder.defaultConfig.coinBalance;
        player = new MediaPlayerWrapper(this, handler);

        ActivityRealTimeRecordBinding binding = binding();
        binding.languageBar.languageText.setText(languageName);
        binding.languageBar.languageText.setOnClickListener(this);
        binding.titleLayout.ivBack.setOnClickListener(this);
        binding.titleLayout.tvExportAudio.setOnClickListener(this);
        binding.titleLayout.tvExportDoc.setOnClickListener(this);
        binding.titleLayout.tvExportTxt.setOnClickListener(this);
        binding.recordLayout.controlLayout.btnStart.setOnClickListener(this);
        binding.recordLayout.controlLayout.btnRecording.setOnClickListener(this);
        binding.playLayout.ivPlay.setOnClickListener(this);

        audioRecognizeRequest = new AudioRecognizeRequest();
        audioRecognizeConfiguration = new AudioRecognizeConfiguration();
        audioRecognizeResultlistener = new AudioRecognizeResultListener() {
            @Override
            public void onSuccess(AudioRecognizeRequest request, String result) {
                handler.post(new ArgDispatchRunnable(27, RealTimeRecordActivity.this, result));
            }

            @Override
            public void onFailure(AudioRecognizeRequest request, Exception error) {
                ToastUtil.showString(getString(R.string.toast_realtime_start_fail));
            }
        };
        audioRecognizeStateListener = new AudioRecognizeStateListener() {
            @Override
            public void onStartRecord(AudioRecognizeRequest request) {
            }

            @Override
            public void onStopRecord(AudioRecognizeRequest request) {
            }
        };
        aaiClient = new AAIClient(this, AAI_APP_ID, 0, AAI_SECRET_ID, AAI_SECRET_KEY);
        refreshData();
    }

    /**
     * An opened recording shows its title, its saved text and the player; a new page shows the
     * recording controls only.
     */
    public final void refreshData() {
        ActivityRealTimeRecordBinding binding = binding();
        boolean opened = audioBean != null;
        binding.titleLayout.tvTitle.setText(opened ? audioBean.getTitle() : getString(isMeeting ? R.string.real_time_meeting_title : R.string.real_time_title));
        binding.titleLayout.actionLayout.setVisibility(opened ? View.VISIBLE : View.GONE);
        binding.playLayout.getRoot().setVisibility(opened ? View.VISIBLE : View.GONE);
        if (opened) {
            realtimePath = audioBean.getRealtimePath();
            binding.contentText.setText(realtimePath == null ? "" : FileSaveUtils.readTxtFile(realtimePath));
            long length = 0;
            try {
                length = Long.parseLong(audioBean.getTime_length());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            binding.playLayout.seekBar.setMax((int) length);
            binding.playLayout.tvTotalTime.setText(TimeUtils.toTime(length));
        }
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.isDoubleClick(v)) return;
        int id = v.getId();
        if (id == R.id.rt_back) {
            handleAction("out");
        } else if (id == R.id.btnStart) {
            startRecord();
        } else if (id == R.id.btnRecording) {
            stopRecord();
        } else if (id == R.id.rt_play) {
            togglePlay();
        } else if (id == R.id.rt_export_audio) {
            toolbarActions.onToolbarAction(0);
        } else if (id == R.id.rt_export_doc) {
            toolbarActions.onToolbarAction(1);
        } else if (id == R.id.rt_export_txt) {
            toolbarActions.onToolbarAction(2);
        } else if (id == R.id.languageText) {
            if (languagePicker == null) {
                languagePicker = new PickerPopWindow();
                languagePicker.pickType = 3;
                languagePicker.listener = new CallbackAdapter(this, 0);
                languagePicker.initPopWindow(this);
            }
            languagePicker.selectTitle(languageName);
            languagePicker.showBottom(v);
        }
    }

    /** Signed in only; the server answers with the remaining times (RealTimeRecordCallback). */
    public final void startRecord() {
        if (!AppConfig.isUserLoggedIn()) {
            LoginActivity.start(this);
            ToastUtil.showString(getString(R.string.toast_realtime_need_login));
            return;
        }
        if (recordState == STATE_RECORDING) return;
        currentTime = System.currentTimeMillis();
        HashMap<String, Object> params = new HashMap<>();
        params.put("member_id", AppConfigHolder.defaultConfig.getUserId());
        params.put("target", "a_lyds");
        params.put("current_version", AppVersionHolder.appVersion);
        showCustomDialog("");
        ((RealTimeRecordViewModel) viewModelLazy.getValue()).queryRealTimeRecord(params,
                new RealTimeRecordCallback(this, 5), new RealTimeRecordCallback(this, 6));
    }

    /**
     * Ends the recording: the recording thread leaves its loop, the recognizer stops, and the
     * PCM is turned into a recording with its text (RealTimeRecordTask 3, then 4 to 6).
     */
    public final void stopRecord() {
        if (recordState != STATE_RECORDING) return;
        recordState = STATE_IDLE;
        cancelTimer();
        // In ms from the start: the recording is saved under its length, so two takes of the same whole seconds don't overwrite each other.
        recordDuration = System.currentTimeMillis() - startTime;
        ActivityRealTimeRecordBinding binding = binding();
        binding.recordLayout.controlLayout.btnRecording.setVisibility(View.GONE);
        binding.recordLayout.controlLayout.btnStart.setVisibility(View.VISIBLE);
        binding.recordLayout.contentLayout.setAlpha(1.0F);
        binding.recordLayout.waveView.setVisibility(View.GONE);
        handler.post(new RealTimeRecordTask(this, 7));
        handler.post(new RealTimeRecordTask(this, 3));
        // The recording thread closes its file first.
        handler.postDelayed(new RealTimeRecordTask(this, 4), 500L);
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /** Ready for the next recording: time, text pieces and state go back to the start. */
    public final void resetState() {
        recordState = STATE_IDLE;
        recordSeconds = 0;
        segmentIndex = -1;
        recognizedPrefix = "";
        textSegments.clear();
        binding().layoutTop.tvTime.setText(TimeUtils.getStringTime(0));
    }

    /** A new language while recording: the running recognition is dropped and started again. */
    public final void restartRecognizer() {
        if (recordState == STATE_RECORDING) {
            handler.post(new RealTimeRecordTask(this, 11));
            handler.post(new RealTimeRecordTask(this, 9));
        }
    }

    public final void resetPlaybackUi() {
        isPlaying = false;
        playbackPosition = 0;
        ActivityRealTimeRecordBinding binding = binding();
        binding.playLayout.ivPlay.setImageResource(R.drawable.icon_t2a_play);
        binding.playLayout.seekBar.setProgress(0);
        binding.playLayout.tvCurrentTime.setText(TimeUtils.toTime(0));
    }

    public final void togglePlay() {
        if (audioBean == null || !new File(audioBean.getFilePath()).exists()) {
            ToastUtil.showString(getString(R.string.toast_content_split_nopath));
            return;
        }
        ActivityRealTimeRecordBinding binding = binding();
        if (isPlaying) {
            player.pause();
            isPlaying = false;
            binding.playLayout.ivPlay.setImageResource(R.drawable.icon_t2a_play);
            return;
        }
        if (playbackPosition > 0) {
            player.start();
        } else {
            player.prepareAsyncPlayback(audioBean.getFilePath());
        }
        isPlaying = true;
        binding.playLayout.ivPlay.setImageResource(R.drawable.icon_t2a_puase);
    }

    /** "out": leaving saves a running recording first. */
    public final void handleAction(String action) {
        if ("out".equals(action)) {
            if (recordState == STATE_RECORDING) {
                stopRecord();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleAction("out");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Copies a finished file (the audio, or the text as doc/txt) to the public Download folder
     * and tells where it went.
     */
    public static void exportFileToPublicDir(RealTimeRecordActivity activity, String path, String name, String ext) {
        File source = new File(path);
        if (!source.exists()) {
            ToastUtil.showString(activity.getString(R.string.toast_content_split_nopath));
            return;
        }
        String fileName = name + "." + ext;
        try (InputStream in = new FileInputStream(source)) {
            OutputStream out;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                Uri uri = activity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                out = uri == null ? null : activity.getContentResolver().openOutputStream(uri);
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                dir.mkdirs();
                out = new java.io.FileOutputStream(new File(dir, fileName));
            }
            if (out == null) {
                ToastUtil.showString(activity.getString(R.string.toast_realtime_export_fail));
                return;
            }
            try (OutputStream target = out) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    target.write(buffer, 0, read);
                }
            }
            ToastUtil.showString(activity.getString(R.string.toast_realtime_export_suc, Environment.DIRECTORY_DOWNLOADS + "/" + fileName));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showString(activity.getString(R.string.toast_realtime_export_fail));
        }
    }

    @Override
    public void onDestroy() {
        recordState = STATE_IDLE;
        cancelTimer();
        handler.removeCallbacksAndMessages(null);
        if (aaiClient != null) {
            aaiClient.release();
        }
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
