/*
 * Lets the user name, format and save the editor's timeline as an audio file, and preview it
 * before and after saving. Until an export completes, the play button drives the SDK's timeline
 * playback through the previewStarted and previewPaused flags. onCompileFinished creates a
 * MediaPlayer, and from then on the same button plays the saved file. onSaveClick validates the
 * name and builds filePath; startExport stops any playback and runs the SDK export on a new
 * thread. The SDK then calls onCompileProgress, onCompileFinished or onCompileFailed, and each
 * hands its follow-up work to the main thread with runOnUiThread.
 */
package com.huawei.hms.audioeditor.ui.editor.export;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.api.AudioEditorLaunchOption;
import com.huawei.hms.audioeditor.ui.api.AudioInfo;
import com.huawei.hms.audioeditor.ui.common.AudioEditorManager;
import com.huawei.hms.audioeditor.ui.common.BaseActivity;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.CustomToast;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;
import com.huawei.hms.audioeditor.ui.common.utils.FileUtils;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.ConfirmDialog;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.ProgressDialogFragment;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.ArgDispatchRunnable;
import unnamed.CallbackDispatcher;
import unnamed.CommonUtils3;
import unnamed.DispatchRunnable;
import unnamed.MultiTypeCallback;
import unnamed.MiscUtils3;
import unnamed.ProjectionResultTask;

public class AudioExportActivity extends BaseActivity implements HuaweiAudioEditor.ExportAudioCallback,
    MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
    RadioGroup.OnCheckedChangeListener {
    /**
     * Used only in onExportFinished, to decide whether the saved path shown in the toast is
     * shortened.
     */
    private static final String sdRootPath = FileUtil.S_SD_ROOT_PATH;
    private ImageView backButton;
    private String exportName;
    private int exportNameLength;
    private String fileBaseName;
    public ProgressDialogFragment progressDialog;
    private RadioButton rate44100Button;
    private RadioButton rate48000Button;
    private RadioGroup rateRadioGroup;
    private SeekBar seekBar;
    private RadioGroup formatRadioGroup;
    private TextView endTimeView;
    private TextView startTimeView;
    private TextView saveButton;
    private ImageView playStatusView;
    private EditText nameEditText;
    private String filePath;
    private String fileSuffix;
    /**
     * Encoder code passed to HAEAudioProperty. The default 86017 is the value onCheckedChanged
     * pairs with ".mp3", which matches the suffix onCreate sets. A value of 0 makes onSaveClick
     * refuse to save.
     */
    private int encodeFormat = 86017;
    /**
     * The rate radio group assigns only 44100 or 48000 here. channels is never changed, so every
     * export uses 2.
     */
    private int sampleRate = 44100;
    private int channels = 2;
    /**
     * Null until the first export finishes. Whether it is null decides which mode onPlayClick,
     * onPause, onResume, onDestroy and startExport take: timeline preview or playback of the saved
     * file.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Timeline-preview state. previewStarted is set once playTimeLine has been called from the
     * start, and previewPaused is true while that preview is on hold. pausedByLifecycle marks a
     * pause made by onPause, so onResume resumes only playback it stopped itself.
     */
    private boolean previewStarted = false;
    private boolean previewPaused = false;
    private boolean pausedByLifecycle = false;
    /**
     * True only after onPrepared for the current player source. onCompileFinished and onResume
     * clear it, so the next play click loads the file again through setPlayerSource.
     */
    private boolean playerPrepared = false;
    /**
     * Delay in milliseconds used for progress messages. onPrepared sets it to 40 for clips shorter
     * than 10000 ms and to 250 otherwise.
     */
    private int progressInterval = 250;
    private int playbackPosition = 0;
    /**
     * Folder every export path is built in. onCreate fills it from the launch option's export path
     * or from the project dir.
     */
    private String exportDirectory = "";
    private CustomToast toast;
    private HAETimeLine timeLine;
    
    /**
     * Receives the what-code 1000 messages this class posts while the saved file plays. onDestroy
     * clears its queue and sets the field to null, which is why every use checks it for null
     * first.
     */
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new ChannelUtil(this);

    public int getLayoutId() {
        return R.layout.fragment_audio_export;
    }

    public void initViews() {
        backButton = (ImageView) findViewById(R.id.back_audio_export);
        seekBar = (SeekBar) findViewById(R.id.seek_bar_audio_export);
        this.startTimeView = (TextView) findViewById(R.id.start_time_play_audio_export);
        this.endTimeView = (TextView) findViewById(R.id.end_time_play_audio_export);
        this.playStatusView = (ImageView) findViewById(R.id.image_status_play_audio_export);
        this.nameEditText = (EditText) findViewById(R.id.audio_name_detail_audio_export_fragment);
        this.formatRadioGroup = (RadioGroup) findViewById(R.id.audio_format_radio_group_audio_export_fragment);
        RadioButton rate44100Button = (RadioButton) findViewById(R.id.audio_rate_radio_button_44100);
        // Both rate labels come from format strings with the Hz value inserted, so the shown
        // number always matches the rate that onCheckedChanged assigns.
        String rate44100Text = String.format(Locale.getDefault(), getResources().getString(R.string.text_hz_44100), 44100);
        rate44100Button.setText(rate44100Text);
        this.rate44100Button = rate44100Button;
        RadioButton rate48000Button = (RadioButton) findViewById(R.id.audio_rate_radio_button_48000);
        String rate48000Text = String.format(Locale.getDefault(), getResources().getString(R.string.text_hz_48000), 48000);
        rate48000Button.setText(rate48000Text);
        this.rate48000Button = rate48000Button;
        this.rateRadioGroup = findViewById(R.id.audio_rate_radio_group);
        TextView saveButton = findViewById(R.id.save_audio_export_fragment);
        this.saveButton = saveButton;
        // Upper-cased with Locale.ROOT so the result does not vary with the device language's case
        // rules.
        String upperCase = saveButton.getText().toString().toUpperCase(Locale.ROOT);
        saveButton.setText(upperCase);
        this.playStatusView.setAccessibilityDelegate(new PlayStateAccessibilityDelegate(this));
    }

    public void initData() {
        // Needs fileBaseName, so onCreate builds the default name before calling initData.
        this.nameEditText.setText(this.fileBaseName);
        // Needs seekBar and the time views, so initViews must run first.
        resetPlaybackState();
        HuaweiAudioEditor.getInstance().setExportAudioCallback(this);
        // Created once and reused for every export. showProgressDialog shows it, updateProgress
        // feeds it, and onExportFinished or onExportFailed dismiss it.
        this.progressDialog = new ProgressDialogFragment(new MultiTypeCallback(7));
        this.saveButton.setOnClickListener(new OnClickRepeatedListener(view -> onSaveClick(view)));
        // rateRadioGroup shares onCheckedChanged with formatRadioGroup, which initListeners wires
        // up; the method tells the two groups apart by checked id.
        this.rateRadioGroup.setOnCheckedChangeListener(this);
    }

    public void initListeners() {
        this.formatRadioGroup.setOnCheckedChangeListener(this);
        this.backButton.setOnClickListener(new OnClickRepeatedListener(view -> onBackClick(view)));
        this.nameEditText.addTextChangedListener(new NameTextWatcher(this));
        this.playStatusView.setOnClickListener(view -> onPlayClick(view));
        this.seekBar.setOnSeekBarChangeListener(new AudioExportSeekBarListener(this));
        HuaweiAudioEditor.getInstance().setPlayCallback(new AudioExportPlayCallback(this));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * With a MediaPlayer (after an export), a click toggles the prepared player or loads the saved
     * file. Without one, it moves the timeline preview through three states: running goes to
     * paused, paused resumes from the current time, and not started plays from the timeline start.
     */
    private void onPlayClick(View view) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            if (this.playerPrepared) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    this.playStatusView.setSelected(false);
                    Handler handler = this.progressHandler;
                    if (handler != null) {
                        handler.removeMessages(1000);
                    }
                } else {
                    mediaPlayer.start();
                    this.playStatusView.setSelected(true);
                    Handler handler = this.progressHandler;
                    if (handler != null) {
                        // Removing pending 1000 messages before sending one keeps at most one such
                        // message queued, even after repeated clicks.
                        handler.removeMessages(1000);
                        this.progressHandler.sendEmptyMessage(1000);
                    }
                }
                return;
            }
            // Player not prepared yet: setPlayerSource prepares asynchronously and onPrepared
            // starts playback, so the icon shows "playing" ahead of time.
            setPlayerSource(this.filePath);
            this.playStatusView.setSelected(true);
            return;
        }
        SmartLog.d("AudioExportActivity", "initEvent: 开启预览");
        if (this.previewStarted && !this.previewPaused) {
            HuaweiAudioEditor.getInstance().pauseTimeLine();
            this.playStatusView.setSelected(false);
            this.previewPaused = true;
            return;
        }
        if (this.previewStarted && this.previewPaused) {
            // Resumes from the cached timeline's current time rather than its start, so the
            // preview continues where it was paused.
            HuaweiAudioEditor.getInstance().playTimeLine(this.timeLine.getCurrentTime(),
                    this.timeLine.getEndTime());
            this.playStatusView.setSelected(true);
            this.previewPaused = false;
            return;
        }
        // First start: refreshes the cached timeline from the SDK and plays it from start to end.
        this.timeLine = HuaweiAudioEditor.getInstance().getTimeLine();
        HuaweiAudioEditor.getInstance().playTimeLine(this.timeLine.getStartTime(), this.timeLine.getEndTime());
        this.playStatusView.setSelected(true);
        this.previewStarted = true;
        this.previewPaused = false;
    }

    private void startExport() {
        File file = new File(this.filePath);
        boolean mkFile;
        try {
            // createNewFile returns false when the file already exists or cannot be made. That
            // case and an IOException both end in a failure toast, and no export runs.
            mkFile = file.createNewFile();
        } catch (IOException e) {
            SmartLog.e("AudioExportActivity", "no StoragePermission!");
            mkFile = false;
        }
        if (!mkFile) {
            CustomToast.makeText(this,
                    getResources().getString(R.string.export_audio_fail), 0).show();
            return;
        }
        // Playback stops before exporting. A running timeline preview is paused; otherwise the
        // player for an earlier export is released and nulled.
        if (this.mediaPlayer == null) {
            if (this.previewStarted && !this.previewPaused) {
                HuaweiAudioEditor.getInstance().pauseTimeLine();
                this.previewPaused = true;
            }
        } else {
            releasePlayer();
        }
        this.playStatusView.setSelected(false);
        // Set again here because onCompileFailed clears the callback, so a retry after a failure
        // still receives progress and results.
        HuaweiAudioEditor.getInstance().setExportAudioCallback(this);
        SmartLog.d("AudioExportActivity", "initEvent: 开始保存 musicPath = " + this.filePath);
        HAEAudioProperty exportAudioProperty = new HAEAudioProperty();
        exportAudioProperty.setEncodeFormat(this.encodeFormat);
        exportAudioProperty.setSampleRate(this.sampleRate);
        exportAudioProperty.setChannels(this.channels);
        // The dialog is shown before the thread starts, so progress updates posted by
        // onCompileProgress have a dialog to reach.
        showProgressDialog(this.filePath);
        // The export runs on a new thread rather than the UI thread. The runnable receives this
        // activity and the property built above.
        new Thread(new ArgDispatchRunnable(2, this, exportAudioProperty)).start();
    }

    private void exportAudio(HAEAudioProperty audioProperty) {
        HuaweiAudioEditor.getInstance().exportAudio(audioProperty, this.filePath);
    }

    private void setPlayerSource(final String filePath) {
        // Returns early on an empty path. With no MediaPlayer yet, only playbackPosition is reset.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        this.playbackPosition = 0;
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                // reset returns a used player to its idle state, which setDataSource requires.
                // prepareAsync returns at once, and onPrepared finishes the job. Failures are only
                // logged, so playerPrepared stays false and the next click tries again.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, Uri.parse(filePath));
                mediaPlayer.prepareAsync();
            }
        } catch (RuntimeException e) {
            SmartLog.e("AudioExportActivity", "prepare fail RuntimeException");
        } catch (Exception e) {
            SmartLog.e("AudioExportActivity", "prepare fail Exception");
        }
    }

    /**
     * Sets the elapsed-time label and builds screen-reader text from minute and second plurals;
     * the quantity picks the plural form. The seek bar's description combines both parts with a
     * touch hint through the bar_state format.
     */
    private void updateTimeViews(long positionMs) {
        this.startTimeView.setText(DateTimeUtil.formatLocalTimeShort(positionMs));
        String minuteTalkBack = getResources().getQuantityString(R.plurals.minutes_talkback,
                (int) DateTimeUtil.getLocalLongTimeMinutes(positionMs),
                DateTimeUtil.getLocalTimeMinutes(positionMs));

        String secondTalkBack = getResources().getQuantityString(R.plurals.seconds_talkback,
                DateTimeUtil.milli2Secs(positionMs), 
                DateTimeUtil.getLocalTimeSeconds(positionMs, false));
        this.startTimeView.setContentDescription(minuteTalkBack + secondTalkBack);
        String description = String.format(getResources().getString(R.string.bar_state), minuteTalkBack, secondTalkBack, getResources().getString(R.string.control_single_touch_finger));
        this.seekBar.setContentDescription(description);
    }

    /**
     * Same spoken minute and second text as updateTimeViews, applied to the total-length label.
     */
    private void updateEndTimeText(long durationMs) {
        String minuteTalkBack = getResources().getQuantityString(R.plurals.minutes_talkback,
                (int) DateTimeUtil.getLocalLongTimeMinutes(durationMs),
                DateTimeUtil.getLocalTimeMinutes(durationMs));
        
        String secondTalkBack = getResources().getQuantityString(R.plurals.seconds_talkback,
                DateTimeUtil.milli2Secs(durationMs), 
                DateTimeUtil.getLocalTimeSeconds(durationMs, false));
        
        this.endTimeView.setText(DateTimeUtil.formatLocalTimeShort(durationMs));
        this.endTimeView.setContentDescription(minuteTalkBack + secondTalkBack);
    }

    /**
     * Caches the SDK's current timeline and, if it had moved past 0, pauses it and seeks it back
     * to 0. It then sizes the end label and seek bar to the latest unmuted lane end. With no
     * timeline, the end time is 0 and the bar max falls back to 100.
     */
    private void resetPlaybackState() {
        HAETimeLine currentTimeLine = HuaweiAudioEditor.getInstance().getTimeLine();
        this.timeLine = currentTimeLine;
        if (currentTimeLine != null && currentTimeLine.getCurrentTime() > 0L) {
            HuaweiAudioEditor.getInstance().pauseTimeLine();
            HuaweiAudioEditor.getInstance().seekTimeLine(0L);
        }
        updateTimeViews(0L);
        updateEndTimeText(this.timeLine != null ? getMaxAudioEndTime() : 0L);
        this.seekBar.setMax(this.timeLine != null ? (int) getMaxAudioEndTime() : 100);
    }

    // Latest end time among lanes that hold at least one unmuted audio asset.
    private long getMaxAudioEndTime() {
        // Example: lane A ends at 9000 ms and holds only muted assets, and lane B ends at 6000 ms
        // with one unmuted audio asset, so the result is 6000. No timeline, no lanes, or only
        // muted or non-audio assets give 0.
        HAETimeLine hAETimeLine = this.timeLine;
        if (hAETimeLine == null) {
            return 0L;
        }
        long maxEndTime = 0;
        Iterator<HAEAudioLane> it = hAETimeLine.getAllAudioLane().iterator();
        while (it.hasNext()) {
            HAEAudioLane hAEAudioLane = it.next();
            if (hAEAudioLane != null && hAEAudioLane.getAssets() != null) {
                List<HAEAsset> assets = hAEAudioLane.getAssets();
                for (HAEAsset asset : assets) {
                    if ((asset instanceof HAEAudioAsset) && !((HAEAudioAsset) asset).getMuteState() &&
                            hAEAudioLane.getEndTime() > maxEndTime) {
                        maxEndTime = hAEAudioLane.getEndTime();
                    }
                }
            }
        }
        return maxEndTime;
    }

    /**
     * Static so that cancelExport can stop an export without an activity instance.
     */
    private static void interruptExport() {
        SmartLog.d("AudioExportActivity", "editor : HuaweiAudioEditor");
        HuaweiAudioEditor instance = HuaweiAudioEditor.getInstance();
        SmartLog.d("AudioExportActivity", "editor : " + instance);
        if (instance != null) {
            SmartLog.d("AudioExportActivity", "on click cancel");
            instance.interruptAudioExport();
        }
    }

    @Override
    public void onPause() {
        // Pauses whichever playback is running and sets pausedByLifecycle. A preview the user
        // already paused is left alone, so onResume will not restart it. Pending progress messages
        // are removed so no progress update arrives while paused.
        super.onPause();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            if (this.previewStarted && !this.previewPaused) {
                HuaweiAudioEditor.getInstance().pauseTimeLine();
                this.playStatusView.setSelected(false);
                this.previewPaused = true;
                this.pausedByLifecycle = true;
            }
        } else if (mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.playStatusView.setSelected(false);
            this.previewPaused = true;
            this.pausedByLifecycle = true;
        }
        Handler handler = this.progressHandler;
        if (handler == null) {
            return;
        }
        handler.removeMessages(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the saved file was deleted while the screen was away, drops the player and returns to
        // timeline-preview mode with every flag cleared and the views reset.
        if (this.mediaPlayer != null && !new File(this.filePath).exists()) {
            releasePlayer();
            this.previewStarted = false;
            this.previewPaused = false;
            this.pausedByLifecycle = false;
            this.playerPrepared = false;
            this.playStatusView.setSelected(false);
            resetPlaybackState();
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) {
            // Resumes only playback that onPause paused; a pause made by the user stays in place.
            if (this.previewStarted && this.previewPaused && this.pausedByLifecycle) {
                HuaweiAudioEditor.getInstance().playTimeLine(this.timeLine.getCurrentTime(),
                        this.timeLine.getEndTime());
                this.playStatusView.setSelected(true);
                this.previewPaused = false;
                this.pausedByLifecycle = false;
            }
        } else if (this.pausedByLifecycle && !mediaPlayer.isPlaying()) {
            this.mediaPlayer.start();
            this.playStatusView.setSelected(true);
            this.previewPaused = false;
            this.pausedByLifecycle = false;
            Handler handler = this.progressHandler;
            if (handler != null) {
                handler.sendEmptyMessage(1000);
            }
        }
    }

    private void releasePlayer() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // Listeners are cleared before stop, reset and release, so this activity stops
            // receiving callbacks from a player being torn down. Setting the field to null returns
            // the other methods to timeline mode.
            mediaPlayer.setOnPreparedListener(null);
            this.mediaPlayer.setOnInfoListener(null);
            this.mediaPlayer.setOnCompletionListener(null);
            this.mediaPlayer.stop();
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        // Info events are not acted on; returning false leaves them unhandled.
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Format ids set the suffix, the encoder code and a provisional filePath from the
        // untrimmed name; onSaveClick rebuilds the path from the trimmed name. Example: the second
        // format, name "take" and exportDirectory "/music" give "/music/take.wav" and encodeFormat
        // 65536.
        if (checkedId == R.id.audio_format_radio_button_1_audio_export_fragment) {
            this.fileSuffix = ".mp3";
            this.filePath = this.exportDirectory + "/" + this.nameEditText.getText().toString() + this.fileSuffix;
            this.encodeFormat = 86017;
            SmartLog.d("AudioExportActivity", "onCheckedChanged: R.id.audio_format_radio_button_1_audio_export_fragment");
            return;
        }
        if (checkedId == R.id.audio_format_radio_button_2_audio_export_fragment) {
            this.fileSuffix = ".wav";
            this.filePath = this.exportDirectory + "/" + this.nameEditText.getText().toString() + this.fileSuffix;
            this.encodeFormat = 65536;
            SmartLog.d("AudioExportActivity", "onCheckedChanged: R.id.audio_format_radio_button_2_audio_export_fragment");
            return;
        }
        if (checkedId == R.id.audio_format_radio_button_3_audio_export_fragment) {
            this.fileSuffix = ".flac";
            this.filePath = this.exportDirectory + "/" + this.nameEditText.getText().toString() + this.fileSuffix;
            this.encodeFormat = 86028;
            SmartLog.d("AudioExportActivity", "onCheckedChanged: R.id.audio_format_radio_button_3_audio_export_fragment");
            return;
        }
        // Rate ids change sampleRate only while the matching button is checked.
        if (checkedId == R.id.audio_rate_radio_button_44100) {
            if (this.rate44100Button.isChecked()) {
                this.sampleRate = 44100;
            }
        } else if (checkedId == R.id.audio_rate_radio_button_48000 && this.rate48000Button.isChecked()) {
            this.sampleRate = 48000;
        }
    }

    @Override
    public void onCompileFailed(int errorCode, String errorMessage) {
        // Clears the export callback; startExport sets it again before the next attempt. The error
        // code and message go to a task run on the UI thread.
        if (HuaweiAudioEditor.getInstance() != null) {
            HuaweiAudioEditor.getInstance().setExportAudioCallback(null);
        }
        runOnUiThread(new ProjectionResultTask(this, errorCode, errorMessage, 0));
    }

    @Override
    public void onCompileProgress(long progress, long total) {
        // A zero total returns early, avoiding division by zero. Example: progress 30 of 120 gives
        // 100*30/120 = 25. A value of 130 of 120 gives 108, which is capped at 100.
        if (total == 0) {
            return;
        }
        int percent = (int) ((100 * progress) / total);
        if (percent > 100) {
            percent = 100;
        }
        runOnUiThread(new DispatchRunnable(this, percent, 4));
    }

    @Override
    public void onCompileFinished() {
        // On the first success, creates the player and registers this activity for prepared, info
        // and completion events, so the play button now plays the saved file. The cleared flags
        // end timeline-preview mode. playerPrepared set to false makes the next click load the new
        // file.
        if (this.mediaPlayer == null) {
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnInfoListener(this);
            this.mediaPlayer.setOnCompletionListener(this);
        }
        this.previewStarted = false;
        this.previewPaused = false;
        this.pausedByLifecycle = false;
        this.playerPrepared = false;
        runOnUiThread(new CallbackDispatcher(this, 7));
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        // Only resets the tracked position.
        this.playbackPosition = 0;
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Rewinds the UI to 0 and stops progress messages. playerPrepared stays true, so the next
        // click calls start() on the completed player, which plays from the beginning.
        player.setLooping(false);
        this.playbackPosition = 0;
        this.seekBar.setProgress(0);
        updateTimeViews(0);
        this.playStatusView.setSelected(false);
        Handler handler = this.progressHandler;
        if (handler == null) {
            return;
        }
        handler.removeMessages(1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: pause a running preview, release the player, clear and null the handler
        // so later code sees it gone, then interrupt any export still running.
        if (this.mediaPlayer == null && this.previewStarted && !this.previewPaused) {
            HuaweiAudioEditor.getInstance().pauseTimeLine();
            this.playStatusView.setSelected(false);
        }

        releasePlayer();
        Handler handler = this.progressHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.progressHandler = null;
        }

        HuaweiAudioEditor instance = HuaweiAudioEditor.getInstance();
        if (instance != null) {
            instance.interruptAudioExport();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.playbackPosition = 0;
        if (mediaPlayer != null) {
            // The seek bar max and end label switch from the timeline length to the prepared
            // file's duration.
            updateEndTimeText(mediaPlayer.getDuration());
            this.seekBar.setMax(mediaPlayer.getDuration());
        }
        MediaPlayer preparedPlayer = this.mediaPlayer;
        if (preparedPlayer != null) {
            this.playerPrepared = true;

            // Example: a 7500 ms file gets 40 ms ticks, and a 60000 ms file gets 250 ms ticks.
            this.progressInterval = preparedPlayer.getDuration() < 10000 ? 
                    40 : 250;

            ProgressBar progressBar = this.seekBar;
            if (progressBar != null) {
                int draggedPosition = progressBar.getProgress();
                // A bar position above 0, dragged before preparing, becomes the start point
                // instead of 0.
                if (draggedPosition > 0) {
                    this.mediaPlayer.seekTo(draggedPosition);
                }
            }
            this.mediaPlayer.start();
            // The first progress message arrives one interval after start, and playbackPosition is
            // advanced by the same interval to match.
            this.progressHandler.sendEmptyMessageDelayed(1000, this.progressInterval);
            this.playbackPosition += this.progressInterval;
        }
    }

    private void onSaveClick(View view) {
        // Checks run in order: empty name after trimming, characters FileUtil rejects, then no
        // encoder chosen. Each one shows a toast and stops.
        String trim = this.nameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            CustomToast.makeText(this, getString(R.string.audio_export_name_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!FileUtil.isValidFileName(trim)) {
            CustomToast.makeText(this, getString(R.string.file_name_not_avable_chars), Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.encodeFormat == 0) {
            CustomToast.makeText(this, getString(R.string.audio_export_format_text_empty), Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder sb = new StringBuilder();
        MiscUtils3.appendAll(sb, this.exportDirectory, "/", trim);
        // The path is rebuilt from the trimmed name. For example, " my song " in "/music" with
        // ".mp3" gives "/music/my song.mp3".
        this.filePath = sb.append(this.fileSuffix).toString();
        File file = new File(this.filePath);
        if (file.exists()) {
            // An existing file opens an overwrite confirmation, and the export does not start
            // here.
            new ConfirmDialog(getResources().getString(R.string.export_over_write_msg), new OverwriteConfirmListener(this, file)).show(getSupportFragmentManager(), "confirmDialog");
            return;
        }
        startExport();
    }

    private void onExportFinished() {
        // Announces the new file to the media store. Then the labels and bar return to the
        // timeline's length at position 0, and the player is rewound.
        FileUtil.notifyMedia(this, this.filePath);
        updateTimeViews(0L);
        updateEndTimeText(this.timeLine != null ? getMaxAudioEndTime() : 0L);
        this.seekBar.setMax(this.timeLine != null ? (int) getMaxAudioEndTime() : 100);
        this.seekBar.setProgress(0);
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
        }

        this.progressDialog.dismiss();
        String savedPathFormat = getResources().getString(R.string.saved_path);
        String savedPath = this.filePath;
        String absolutePath = Environment.getExternalStorageDirectory().getPath();
        if (savedPath != null) {
            // When the path starts with sdRootPath, the external-storage root is replaced with
            // "/sdcard" in the toast only. For example, with root "/storage/emulated/0",
            // "/storage/emulated/0/Music/a.mp3" shows as "/sdcard/Music/a.mp3". filePath keeps the
            // real path.
            String shownPath = savedPath.startsWith(sdRootPath) ? savedPath.replaceAll(absolutePath, "/sdcard") : savedPath;
            CustomToast.makeText(this, String.format(Locale.getDefault(), savedPathFormat, shownPath), Toast.LENGTH_LONG).show();
        }
        AudioInfo audioInfo = new AudioInfo(this.filePath);

        // A host-app export callback, if one is registered, receives the saved path wrapped in
        // AudioInfo.
        if (AudioEditorManager.getInstance().getExportCallback() != null) {
            AudioEditorManager.getInstance().getExportCallback().onAudioExportSuccess(audioInfo);
        }
    }

    private void onExportFailed(int errorCode, String errorMessage) {
        // The toast and dismiss always happen. The host callback and the error log happen only
        // when a callback is registered.
        CustomToast.makeText(this, getResources().getString(R.string.export_audio_fail), Toast.LENGTH_SHORT).show();
        this.progressDialog.dismiss();
        if (AudioEditorManager.getInstance().getExportCallback() != null) {
            AudioEditorManager.getInstance().getExportCallback().onAudioExportFailed(errorCode);
            SmartLog.e("AudioExportActivity", "export failed " + errorMessage);
        }
    }

    private void updateProgress(int progress) {
        this.progressDialog.setProgress(progress);
    }

    public void showProgressDialog(String fileName) {
        // Storing the path here makes onExportFinished report and notify the file that was
        // actually exported.
        this.filePath = fileName;
        this.progressDialog.show(getSupportFragmentManager(), "ProgressDialogFragment");
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Chooses the export folder: the launch option's path, created with mkdirs when missing,
        // or else FileUtils.getProjectDir. It then builds the default name and filePath and only
        // afterwards sets up the views, since initData reads fileBaseName.
        super.onCreate(bundle);
        setContentView(getLayoutId());
        AudioEditorLaunchOption launchOption = AudioEditorManager.getInstance().getLaunchOption();
        if (launchOption != null && !TextUtils.isEmpty(launchOption.getExportPath())) {
            this.exportDirectory = launchOption.getExportPath();
            File file = new File(this.exportDirectory);
            if (!file.exists()) {
                SmartLog.d("AudioExportActivity", "make dir :" + file.mkdirs());
            }
        } else {
            this.exportDirectory = FileUtils.getProjectDir(this);
        }
        // Default name comes from the first asset path found in the timeline.
        String name = "";
        // Both loops stop at the first non-empty path. A missing timeline or any exception leaves
        // name as it was when the exception was thrown, and the message is logged.
        try {
            Iterator<HAEAudioLane> laneIterator = HuaweiAudioEditor.getInstance().getTimeLine().getAllAudioLane().iterator();
            while (laneIterator.hasNext()) {
                List<HAEAsset> assets = laneIterator.next().getAssets();
                if (assets != null) {
                    Iterator<HAEAsset> assetIterator = assets.iterator();
                    while (assetIterator.hasNext()) {
                        name = assetIterator.next().getPath();
                        if (!TextUtils.isEmpty(name)) {
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(name)) {
                    break;
                }
            }
        } catch (Exception e) {
            SmartLog.d("AudioExportActivity", e.getMessage());
        }
        name = FileUtil.getFileName(name);
        // File names longer than 100 characters are cut to 100 before "_" and the current time are
        // appended. For example, "intro" becomes "intro_" followed by the time text.
        String exportBaseName = CommonUtils3.builderOf(name.length() > 100 ? name.substring(0, 100) : name, "_")
                .append(DateTimeUtil.getTimeNow2()).toString();
        this.fileBaseName = exportBaseName;
        this.exportName = exportBaseName;
        this.exportNameLength = exportBaseName.length();
        this.fileSuffix = ".mp3";
        // Example: folder "/music" and base "intro_T" give "/music/intro_T.mp3", matching the
        // default encodeFormat.
        this.filePath = this.exportDirectory + "/" + this.fileBaseName + this.fileSuffix;
        initViews();
        initData();
        initListeners();
    }

    // Accessors used by the listeners and callbacks of this screen.

    public static void notifyExportFailed(AudioExportActivity activity, int errorCode, String errorMessage) {
        activity.onExportFailed(errorCode, errorMessage);
    }

    public static void notifyExportFinished(AudioExportActivity activity) {
        activity.onExportFinished();
    }

    public static void notifyProgress(AudioExportActivity activity, int progress) {
        activity.updateProgress(progress);
    }

    public static void runExport(AudioExportActivity activity, HAEAudioProperty audioProperty) {
        activity.exportAudio(audioProperty);
    }

    public static void cancelExport() {
        interruptExport();
    }

    public static ImageView getPlayStatusView(AudioExportActivity activity) {
        return activity.playStatusView;
    }

    public static String getExportName(AudioExportActivity activity) {
        return activity.exportName;
    }

    public static int getExportNameLength(AudioExportActivity activity) {
        return activity.exportNameLength;
    }

    public static EditText getNameEditText(AudioExportActivity activity) {
        return activity.nameEditText;
    }

    public static int getProgressInterval(AudioExportActivity activity) {
        return activity.progressInterval;
    }

    public static void launchExport(AudioExportActivity activity) {
        activity.startExport();
    }

    public static HAETimeLine getTimeLine(AudioExportActivity activity) {
        return activity.timeLine;
    }

    /**
     * Each setter returns the value it stores, so a caller can assign it and use it in one
     * expression.
     */
    public static boolean setPreviewPaused(AudioExportActivity activity, boolean previewPaused) {
        activity.previewPaused = previewPaused;
        return previewPaused;
    }

    public static String setExportName(AudioExportActivity activity, String exportName) {
        activity.exportName = exportName;
        return exportName;
    }

    public static int setExportNameLength(AudioExportActivity activity, int exportNameLength) {
        activity.exportNameLength = exportNameLength;
        return exportNameLength;
    }

    public static String getFilePath(AudioExportActivity activity) {
        return activity.filePath;
    }

    public static int getPlaybackPosition(AudioExportActivity activity) {
        return activity.playbackPosition;
    }

    public static Handler getProgressHandler(AudioExportActivity activity) {
        return activity.progressHandler;
    }

    public static SeekBar getSeekBar(AudioExportActivity activity) {
        return activity.seekBar;
    }

    public static CustomToast setToast(AudioExportActivity activity, CustomToast toast) {
        activity.toast = toast;
        return toast;
    }

    public static int setPlaybackPosition(AudioExportActivity activity, int playbackPosition) {
        activity.playbackPosition = playbackPosition;
        return playbackPosition;
    }

    public static boolean setPreviewStarted(AudioExportActivity activity, boolean previewStarted) {
        activity.previewStarted = previewStarted;
        return previewStarted;
    }

    public static void preparePlayer(AudioExportActivity activity, String filePath) {
        activity.setPlayerSource(filePath);
    }

    public static void showPlaybackTime(AudioExportActivity activity, long positionMs) {
        activity.updateTimeViews(positionMs);
    }

    public static MediaPlayer getMediaPlayer(AudioExportActivity activity) {
        return activity.mediaPlayer;
    }

    public static CustomToast getToast(AudioExportActivity activity) {
        return activity.toast;
    }

    public static boolean isPlayerPrepared(AudioExportActivity activity) {
        return activity.playerPrepared;
    }
}
