/*
 * Runs a recording panel: it starts and stops an AudioRecorder, collects each finished PCM
 * segment, joins all segments into one WAV file, lets the user play that WAV back through
 * AudioPlayer, and on confirm passes it to EditorViewModel. Recorder callbacks set recordBusy and
 * post view work to the UI thread, while the recording flag tracks playback of the merged WAV.
 * Segment paths, the WAV path and the running length in recordedMillis are shared across the whole
 * session until resetRecording clears them. The pcmFiles list is created in setListeners and
 * nulled in releasePlayer, so it must be recreated before the next session's segments can be kept.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventNoiseReduction;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventNoiseReductionInfo;
import com.huawei.hms.audioeditor.sdk.util.FileUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.bean.WavHeader;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.recorder.AudioPlayer;
import com.huawei.hms.audioeditor.ui.common.recorder.AudioRecorder;
import com.huawei.hms.audioeditor.ui.common.recorder.MediaPlayerManager;
import com.huawei.hms.audioeditor.ui.common.recorder.RecorderListener;
import com.huawei.hms.audioeditor.ui.common.utils.CustomToast;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;
import com.huawei.hms.audioeditor.ui.common.utils.FileUtils;
import com.huawei.hms.audioeditor.ui.common.widget.wave.RecorderWaveView;
import com.huawei.hms.audioeditor.ui.p.DensityUtil;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.p.RecorderViewModel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ArgDispatchRunnable;
import unnamed.RecorderPanelRunnable;

/**
 * Panel fragment that is both the UI for recording and the RecorderListener that the AudioRecorder
 * created in initViews reports back to.
 */
public class AudioRecorderPanelFragment extends BaseFragment implements RecorderListener {

    private static final String TAG = "AudioRecorderPanelFragment";

    private ImageView sureButton;

    private RelativeLayout noiseLayout;

    private View virtualRecordView;

    private ImageView startRecorderButton;

    private TextView recorderText;

    private TextView recorderTimeText;

    private ImageView playButton;

    private ImageView resetButton;

    private RecorderWaveView waveView;

    private Switch noiseSwitch;

    private ImageView cancelButton;

    private AudioPlayer player;

    private AudioRecorder recorder;

    /**
     * Paths of every PCM segment recorded since the last reset, in recording order; the whole list
     * is re-merged each time a segment is added.
     */
    private List<String> pcmFiles;

    /**
     * Target WAV path for the current session; null or empty until the first accepted segment, and
     * cleared again by resetRecording.
     */
    private String audioPath;

    private EditorViewModel audioViewModel;

    private RecorderViewModel recorderViewModel;

    /**
     * True while the merged WAV is being played back, not while the microphone is recording;
     * onPlayClick toggles it.
     */
    private boolean recording = false;

    /**
     * Running recorded length, summed over all segments of the session, that the one-second
     * minimum check in isRecordTooShort compares against.
     */
    private long recordedMillis = 0;

    /**
     * True from onRecordStart and during progress callbacks until onRecordFileReady reports the
     * finished file; the start, confirm and cancel buttons all consult it.
     */
    private boolean recordBusy = false;

    private boolean noiseReduction = false;

    private AccessibilityManager.TouchExplorationStateChangeListener accessibilityListener = null;

    /**
     * Shared click handler for the start and confirm buttons, wrapping onRecorderButtonClick in
     * OnClickRepeatedListener; onRecorderButtonClick tells the two apart by view id.
     */
    OnClickRepeatedListener newInstance = new OnClickRepeatedListener(v -> onRecorderButtonClick(v), 700);

    @Override
    public void initViews() {
        // Both view models are scoped to the activity, so other fragments of the same activity see
        // the same recorder and editor state.
        recorderViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(RecorderViewModel.class);
        audioViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        recorder = new AudioRecorder(this, FileUtils.getRecorderDir(requireContext()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_recorder_panel;
    }

    @Override
    public void setListeners() {
        // Recreates the segment list; onHiddenChanged calls this again on show because
        // releasePlayer nulls the list, and onRecordFileReady only keeps segments while it is
        // non-null.
        pcmFiles = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and drops the player, clears the segment list and tells the editor that no
        // recording is pending.
        releasePlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the touch exploration listener that registerAccessibilityListener added, so the
        // system service no longer calls back into a fragment whose views are gone.
        Object systemService = activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (systemService instanceof AccessibilityManager) {
            AccessibilityManager accessibilityManager = (AccessibilityManager) systemService;
            if (accessibilityListener != null) {
                accessibilityManager.removeTouchExplorationStateChangeListener(accessibilityListener);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On hide the order matters: resetRecording stops playback and clears the session,
        // onPauseCleanup stops a running recorder, and releasePlayer frees the player and nulls
        // pcmFiles.
        if (hidden) {
            resetRecording();
            postPlayerUpdate();
            onPauseCleanup();
            releasePlayer();
        } else {
            setListeners();
            // On show the play and reset buttons start hidden, since there is no recording yet to
            // play or discard.
            playButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
        }

    }

    /**
     * The wave view takes the full row during playback and half the screen width otherwise, for
     * example 540 pixels on a 1080-pixel-wide screen.
     */
    private void setPanelWidth(boolean isPlaying) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) waveView.getLayoutParams();
        if (isPlaying) {
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        } else {
            params.width = DensityUtil.getScreenWidth(getActivity()) / 2;
        }
        waveView.setLayoutParams(params);
    }

    private void onPlayClick(View view) {
        // Playback needs a merged WAV; before the first accepted segment audioPath is empty and
        // the click is ignored.
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        recording = !recording;
        setPanelWidth(recording);
        updatePlayButton(recording);
        if (recording) {
            SmartLog.d(TAG, "play audio path--->" + audioPath);
            waveView.clear();
            waveView.setRecording(false);
            // The player is created lazily and gets the noise reduction setting only at creation;
            // releasePlayer nulls it, so the next play after a release uses the current switch
            // value.
            if (player == null) {
                player = new AudioPlayer();
                player.setNoiseReduction(noiseReduction);
            }
            // A fresh volume listener and data source are set on each play, so the same player
            // instance can replay a WAV that has been re-merged since.
            player.setListener(new RecorderVolumeListener(this));
            player.setDataSource(audioPath);
            player.play();
        } else {
            stopPlayback();
        }
    }

    private void onResetClick(View view) {
        // Discards the session and then tells the editor there is no recording to add.
        resetRecording();
        audioViewModel.setRecordingState(false);
    }

    private void toggleNoiseSwitch(View view) {
        noiseSwitch.setChecked(!noiseSwitch.isChecked());
    }

    private void onEditMenuClick(View view) {
        // Leaving the panel is refused while the recorder is still running, so the recorder
        // callbacks do not arrive after the user has moved on.
        if (recordBusy) {
            CustomToast.makeText(getContext(), R.string.click_warn_recording, Toast.LENGTH_SHORT).show();
            return;
        }
        navController.navigate(R.id.audioEditMenuFragment);
    }

    private void onRecorderButtonClick(View view) {
        if (view.getId() == R.id.iv_start_recorder) {
            // While the recorder is running, the start button acts as stop; recordBusy stays true
            // until onRecordFileReady, so a second click before that calls stopRecording again.
            if (recordBusy) {
                stopRecording();
                return;
            }
            // Recording is not started while the WAV is being played back.
            if (!recording) {
                SmartLog.d(TAG, "ACTION_DOWN:start recorder");
                // Low storage is checked before a segment starts; during recording the same check
                // runs again in onRecordProgress.
                if (FileUtil.isLowMemory(getContext())) {
                    CustomToast.makeText(getContext(), getResources().getText(R.string.no_memory)).show();
                    return;
                }
                setPanelWidth(false);
                setControlsVisible(false);
                waveView.setRecording(true);
                recorderViewModel.setBusy(true);
                // Each segment gets its own timestamped PCM file name, so a new segment never
                // overwrites one already listed in pcmFiles.
                recorder.setFileName(DateTimeUtil.getTimeStamp() + ".pcm");
                recorder.start();
                startRecorderButton.setBackgroundResource(R.drawable.ic_icon_recorder_stop);
                recorderText.setText(R.string.click_stop);
                String talkback = getResources().getString(R.string.accessibility_clickable);
                virtualRecordView.setContentDescription(getResources().getString(R.string.recording_pause) + talkback);
            }
        } else if (view.getId() == R.id.iv_recorder_sure) {
            // Playback is stopped first, whether or not the confirm then goes ahead.
            if (recording) {
                stopPlayback();
            }
            if (recordBusy) {
                CustomToast.makeText(getContext(), R.string.click_warn_recording, Toast.LENGTH_SHORT).show();
            } else {
                // With no merged WAV the panel still navigates back, but nothing is added to the
                // editor.
                if (TextUtils.isEmpty(audioPath)) {
                    SmartLog.e(TAG, "audio not exist!");
                } else {
                    // The display name is the last path segment, for example a path ending in
                    // /rec/123.wav gives 123.wav.
                    String[] split = audioPath.split("\\/");
                    String name = audioPath.split("\\/")[split.length - 1];
                    SmartLog.d(TAG, "addRecorderAudio:" + audioPath);
                    // The noise reduction flag travels with the file, and the same flag is sent as
                    // an analytics event.
                    audioViewModel.addRecording(name, audioPath, noiseReduction);
                    EventNoiseReductionInfo eventNoiseReductionInfo = new EventNoiseReductionInfo();
                    eventNoiseReductionInfo.setNoiseReduction(noiseReduction);
                    HianalyticsEventNoiseReduction.postEvent(eventNoiseReductionInfo, true);
                    FileUtil.notifyMedia(requireContext(), audioPath);
                }
                navController.navigate(R.id.audioEditMenuFragment);
            }
        }
    }

    private void updatePlayButton(boolean isPlaying) {
        // The fragment may already be detached when a posted update arrives, so there is no
        // context to load drawables from.
        if (getContext() == null) {
            return;
        }
        // Icon and spoken description both follow the playback state: a stop icon while playing, a
        // play icon otherwise.
        if (isPlaying) {
            playButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_recorder_stop));
            playButton.setContentDescription(
                getResources().getString(R.string.lag_audition) + getResources().getString(R.string.control_pause));
        } else {
            playButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_recorder_play));
            playButton.setContentDescription(
                getResources().getString(R.string.lag_audition) + getResources().getString(R.string.control_play));
        }
    }

    /**
     * Play and reset are hidden while recording and shown again by stopRecording once a segment
     * exists.
     */
    private void setControlsVisible(boolean visible) {
        if (visible) {
            playButton.setVisibility(View.VISIBLE);
            resetButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
        }
    }

    private void postPlayerUpdate() {
        // Posts PlayerUpdateRunnable to the play button's queue after 100 ms instead of running it
        // now.
        playButton.postDelayed(new PlayerUpdateRunnable(this), 100);
    }

    private void releasePlayer() {
        // The player is nulled after release so onPlayClick builds a new one with the current
        // noise setting.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        MediaPlayerManager.stop();
        MediaPlayerManager.release();
        // Nulling the list means segments reported after this point are not kept until
        // setListeners recreates it.
        if (pcmFiles != null) {
            pcmFiles.clear();
            pcmFiles = null;
        }
        audioViewModel.setRecordingState(false);
    }

    /**
     * Stops playback and the recorder without clearing the session, so the segments and WAV kept
     * so far stay intact across a pause.
     */
    private void onPauseCleanup() {
        if (recording) {
            postPlayerUpdate();
        }
        if (player != null) {
            player.stop();
        }
        if (recordBusy) {
            stopRecording();
        }
        MediaPlayerManager.stop();
        MediaPlayerManager.release();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initData() {
        // Button listeners are attached here, after bindViews has looked up every view they
        // reference.
        registerBackPress();
        startRecorderButton.setOnClickListener(newInstance);
        sureButton.setOnClickListener(newInstance);
        cancelButton.setOnClickListener(v -> onEditMenuClick(v));
        playButton.setOnClickListener(v -> onPlayClick(v));
        resetButton.setOnClickListener(v -> onResetClick(v));
        // Tapping the row flips the switch, and the switch's own listener then carries the change.
        noiseLayout.setOnClickListener(v -> toggleNoiseSwitch(v));
        noiseSwitch.setOnCheckedChangeListener(new RecorderNoiseSwitchListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseCleanup();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void resetRecording() {
        // Playback is stopped only if it is running; the flag is cleared first so the width and
        // icon are reset to their idle look.
        if (recording) {
            recording = false;
            setPanelWidth(recording);
            updatePlayButton(recording);
            stopPlayback();
        }
        // A new file name, an empty list, zero length and a null audioPath mean the next segment
        // starts a new WAV instead of extending the old one.
        recorder.setFileName(DateTimeUtil.getTimeStamp() + ".pcm");
        if (pcmFiles != null) {
            pcmFiles.clear();
        }
        recordedMillis = 0;
        waveView.clear();
        audioPath = null;
        // The time text view may not be bound yet, because this can run before bindViews.
        if (recorderTimeText != null) {
            updateTimeText(0);
        }
    }

    private void stopPlayback() {
        if (player != null) {
            player.stop();
        }
        postPlayerUpdate();
    }

    /**
     * stop recording.
     */
    private void stopRecording() {
        // recordBusy is not cleared here; it stays true until the recorder reports the finished
        // file through onRecordFileReady.
        SmartLog.d(TAG, "ACTION_UP:stop recorder");
        setControlsVisible(true);
        recorderViewModel.setBusy(false);
        recorder.stop();
        startRecorderButton.setBackgroundResource(R.drawable.icon_recorder_touch);
        recorderText.setText(R.string.click_recoder);
        String talkback = getResources().getString(R.string.accessibility_clickable);
        virtualRecordView.setContentDescription(getResources().getString(R.string.recording_start) + talkback);
    }

    @Override
    public void onRecordFileReady(final int resultId, String filePath) {
        // The recorder has finished writing, so the panel's buttons no longer treat it as busy.
        recordBusy = false;
        // Result 100 skips the length check and the merge. Only RecorderPanelRunnable with code 0 is
        // run, on the UI thread.
        if (resultId == 100 && getActivity() != null) {
            getActivity().runOnUiThread(new RecorderPanelRunnable(this, 0));
            return;
        }
        // Too short is judged on the session total, not on this segment, so a short segment
        // following a long one is still kept.
        if (isRecordTooShort(filePath)) {
            audioViewModel.setRecordingState(false);
            return;
        }
        SmartLog.d(TAG, "recorder file path\uff1a" + filePath);
        if (pcmFiles != null) {
            pcmFiles.add(filePath);
            // The WAV path is fixed by the first accepted segment, and every later segment
            // re-merges all segments into that same file.
            if (TextUtils.isEmpty(audioPath) && recorder != null) {
                String recorderDir = recorder.getDirectory();
                if (recorderDir != null) {
                    audioPath = recorderDir + DateTimeUtil.getTimeStamp() + ".wav";
                }
            }
            boolean isSuccess = mergePcmFilesToWav(pcmFiles, audioPath);
            if (isSuccess) {
                SmartLog.d(TAG, "pcm to wav success");
            } else {
                SmartLog.e(TAG, "pcm to wav failed");
            }
        }
        // The editor is told a recording exists even if the merge failed; the failure is only
        // logged.
        audioViewModel.setRecordingState(true);
    }

    /**
     * Writes a 44.1 kHz, 16-bit stereo WAV header followed by all PCM files into one WAV file.
     *
     * @param pcmPaths PCM files to join, in order
     * @param wavPath target WAV file
     * @return whether the WAV file was written
     */
    private static boolean mergePcmFilesToWav(List<String> pcmPaths, String wavPath) {
        // dataLength is the sum of all segment sizes, for example 100000 and 76400 bytes give
        // 176400, which is one second at 176400 bytes per second.
        File[] files = new File[pcmPaths.size()];
        int size = pcmPaths.size();
        int dataLength = 0;
        for (int i = 0; i < size; i++) {
            files[i] = new File(pcmPaths.get(i));
            dataLength += files[i].length();
        }
        WavHeader wavHeader = new WavHeader();
        // The RIFF length counts everything after its first 8 bytes: the remaining 36 header bytes
        // plus the data, so 176400 data bytes give 176436.
        wavHeader.fileLength = dataLength + 36;
        wavHeader.fmtHdrLength = 16;
        wavHeader.bitsPerSample = 16;
        wavHeader.channels = 2;
        wavHeader.formatTag = 1;
        wavHeader.samplesPerSec = 44100;
        // blockAlign is 2 channels times 2 bytes per sample, and avgBytesPerSec is 44100 times 4,
        // which is 176400.
        wavHeader.blockAlign = 4;
        wavHeader.avgBytesPerSec = 176400;
        wavHeader.dataHdrLength = dataLength;
        byte[] header;
        try {
            header = wavHeader.getHeader();
        } catch (IOException e) {
            SmartLog.e("PcmToWavUtil", e.getMessage());
            return false;
        }
        // Any header that is not exactly the 44-byte canonical layout is refused, so the sizes
        // written above stay consistent with the data offset.
        if (header.length != 44) {
            return false;
        }
        File destFile = new File(wavPath);
        // An existing WAV is deleted first, which is how each re-merge replaces the previous
        // session file.
        if (destFile.exists()) {
            SmartLog.d("PcmToWavUtil", "mergePCMFilesToWAVFile destfile.delete : " + destFile.delete());
        }
        BufferedOutputStream outputStream = null;
        try {
            byte[] buffer = new byte[4096];
            outputStream = new BufferedOutputStream(new FileOutputStream(wavPath));
            outputStream.write(header, 0, header.length);
            BufferedInputStream inputStream = null;
            // Segments are copied in list order through one 4 KB buffer; a segment whose file is
            // missing is logged and skipped, so the data can end up shorter than the size in the
            // header.
            for (int i = 0; i < size; i++) {
                try {
                    inputStream = new BufferedInputStream(new FileInputStream(files[i]));
                    for (int read = inputStream.read(buffer); read != -1; read = inputStream.read(buffer)) {
                        outputStream.write(buffer, 0, read);
                    }
                } catch (FileNotFoundException e) {
                    SmartLog.e("PcmToWavUtil", e.getMessage());
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            SmartLog.d("PcmToWavUtil", e.getMessage());
                        }
                    }
                }
            }
        } catch (FileNotFoundException e) {
            SmartLog.e("PcmToWavUtil", "FileNotFoundException");
            return false;
        } catch (IOException e) {
            SmartLog.e("PcmToWavUtil", e.getMessage());
            return false;
        } finally {
            // A failure while closing the output also reports failure, because buffered bytes may
            // not have reached the file.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    SmartLog.d("PcmToWavUtil", e.getMessage());
                    return false;
                }
            }
        }
        SmartLog.i("PcmToWavUtil", "mergePCMFilesToWAVFile  success!" + DateTimeUtil.getTimeNow());
        return true;
    }

    /**
     * Restores the start button and its label to the idle look without stopping anything.
     */
    private void showRecordIdleState() {
        startRecorderButton.setBackgroundResource(R.drawable.icon_recorder_touch);
        recorderText.setText(R.string.click_recoder);
    }

    @Override
    public void onRecordStart() {
        SmartLog.d(TAG, "onRecordBefore");
        recordBusy = true;
    }

    @Override
    public void onRecordProgress(int progress, final long peak) {
        recordBusy = true;
        // Recorder callbacks touch views only through runOnUiThread. Under low memory,
        // RecorderPanelRunnable with code 1 is run instead of the progress update.
        if (FileUtil.isLowMemory(getContext())) {
            // Low memory is checked on every progress callback, so a long recording can be cut off
            // partway through.
            getActivity().runOnUiThread(new RecorderPanelRunnable(this, 1));
        } else {
            getActivity().runOnUiThread(() -> addRecordedProgress(peak, progress));
            // The editor is flagged as having a recording while progress keeps arriving.
            audioViewModel.setRecordingState(true);
        }
    }

    private void showLowMemoryAndStop() {
        CustomToast.makeText(getContext(), getResources().getText(R.string.no_memory)).show();
        // Stops the recorder after the toast; the finished segment still comes back through
        // onRecordFileReady.
        stopRecording();
    }

    private void addRecordedProgress(long peak, int progress) {
        // The peak argument is added to recordedMillis as a duration, and progress is what the
        // wave view draws.
        recordedMillis += peak;
        updateTimeText(recordedMillis);
        waveView.addProgress(progress);
    }

    @Override
    public void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_recorder_sure);
        noiseLayout = view.findViewById(R.id.ll_noise);
        // The noise row starts disabled, and registerAccessibilityListener then sets it from the
        // current accessibility state.
        noiseLayout.setEnabled(false);
        noiseLayout.setContentDescription(String.format(getResources().getString(R.string.recording_noise_state),
            getResources().getString(R.string.recording_noise_close)));
        virtualRecordView = view.findViewById(R.id.virtual_record);
        String talkback = getResources().getString(R.string.accessibility_clickable);
        virtualRecordView.setContentDescription(getResources().getString(R.string.recording_start) + talkback);
        playButton = view.findViewById(R.id.iv_voice_play);
        playButton.setContentDescription(
            getResources().getString(R.string.lag_audition) + getResources().getString(R.string.control_play));
        resetButton = view.findViewById(R.id.iv_recorder_reset);
        startRecorderButton = view.findViewById(R.id.iv_start_recorder);
        recorderText = view.findViewById(R.id.tv_recorder);
        recorderTimeText = view.findViewById(R.id.tv_show_recorder_time);
        // The time label starts at zero, with a matching spoken description.
        updateTimeText(0);
        waveView = view.findViewById(R.id.recorderWaveView);
        noiseSwitch = view.findViewById(R.id.sw_reduce_noise);
        noiseSwitch.setSwitchTextAppearance(getContext(), R.style.s_false);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        // The wave view starts at the half-width idle size.
        setPanelWidth(false);
        waveView.clear();
        registerAccessibilityListener();
    }

    private void registerAccessibilityListener() {
        Object systemService = activity.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (systemService instanceof AccessibilityManager) {
            AccessibilityManager accessibilityManager = (AccessibilityManager) systemService;
            // The listener is created once and reused, so onDestroyView removes the same instance
            // that was added.
            if (accessibilityListener == null) {
                accessibilityListener = isEnabled -> setNoiseButtonEnabled(isEnabled);
            }
            // The initial state follows whether accessibility is on, while later changes follow
            // touch exploration through the listener.
            if (accessibilityManager.isEnabled()) {
                noiseLayout.setEnabled(true);
            } else {
                noiseLayout.setEnabled(false);
            }
            accessibilityManager.addTouchExplorationStateChangeListener(accessibilityListener);
        }
    }

    /**
     * update recorder time.
     *
     * @param millis milliseconds
     */
    private void updateTimeText(long millis) {
        // Writes the visible clock text, then builds a spoken version from minute and second
        // plural strings so screen readers get correct wording, for example one minute instead of
        // one minutes.
        recorderTimeText.setText(DateTimeUtil.formatLocalTime(millis));
        String minutes = context.getResources()
            .getQuantityString(R.plurals.minutes_talkback, (int) DateTimeUtil
                .getLocalLongTimeMinutes(millis), DateTimeUtil.getLocalTimeMinutes(millis));
        String seconds = context.getResources()
            .getQuantityString(R.plurals.seconds_talkback, DateTimeUtil.milli2Secs(millis), DateTimeUtil
                .
                getLocalTimeSeconds(millis, true));
        recorderTimeText.setContentDescription(minutes + seconds);
    }

    private boolean isRecordTooShort(String filePath) {
        // Under one second of total recording, for example 800 ms, the caller skips the merge;
        // when the activity is present, ArgDispatchRunnable is posted after 100 ms with the file
        // path.
        if (recordedMillis < 1000) {
            if (getActivity() == null) {
                return true;
            }
            recorderTimeText.postDelayed(new ArgDispatchRunnable(5, this, filePath), 100);
            return true;
        }
        return false;
    }

    private void setNoiseButtonEnabled(boolean hasAccessibility) {
        if (hasAccessibility) {
            noiseLayout.setEnabled(true);
        } else {
            noiseLayout.setEnabled(false);
        }
    }

    private void deleteShortRecording(String filePath) {
        // Does nothing if the fragment is detached; otherwise it warns, clears the session, and
        // deletes the rejected PCM file.
        Context context = getContext();
        if (context == null) {
            return;
        }
        CustomToast.makeText(context, context.getResources().getString(R.string.time_to_short), Toast.LENGTH_SHORT)
            .show();
        resetRecording();
        FileUtil.deleteWithoutToast(context, filePath);
    }

    /**
     * Static accessors expose private state and actions to code outside the class that holds a
     * fragment reference.
     */
    public static AudioPlayer getPlayer(AudioRecorderPanelFragment fragment) {
        return fragment.player;
    }

    public static AudioRecorder getRecorder(AudioRecorderPanelFragment fragment) {
        return fragment.recorder;
    }

    public static RelativeLayout getNoiseLayout(AudioRecorderPanelFragment fragment) {
        return fragment.noiseLayout;
    }

    public static long getRecordedMillis(AudioRecorderPanelFragment fragment) {
        return fragment.recordedMillis;
    }

    public static void resetRecordButton(AudioRecorderPanelFragment fragment) {
        fragment.showRecordIdleState();
    }

    /**
     * Sets the playback flag without updating any view, and returns the value that was passed in.
     */
    public static boolean setRecording(AudioRecorderPanelFragment fragment, boolean recording) {
        fragment.recording = recording;
        return recording;
    }

    public static void refreshTimeText(AudioRecorderPanelFragment fragment, long millis) {
        fragment.updateTimeText(millis);
    }

    public static boolean isRecording(AudioRecorderPanelFragment fragment) {
        return fragment.recording;
    }

    /**
     * Shows the low memory toast and stops the recorder.
     */
    public static void notifyLowMemory(AudioRecorderPanelFragment fragment) {
        fragment.showLowMemoryAndStop();
    }

    public static RecorderWaveView getWaveView(AudioRecorderPanelFragment fragment) {
        return fragment.waveView;
    }

    /**
     * Reaches deleteShortRecording, which removes the file and resets the panel.
     */
    public static void handleShortRecording(AudioRecorderPanelFragment fragment, String filePath) {
        fragment.deleteShortRecording(filePath);
    }

    public static Switch getNoiseSwitch(AudioRecorderPanelFragment fragment) {
        return fragment.noiseSwitch;
    }

    /**
     * Changes only the stored flag; an existing player keeps the setting it was created with.
     */
    public static boolean setNoiseReduction(AudioRecorderPanelFragment fragment, boolean noiseReduction) {
        fragment.noiseReduction = noiseReduction;
        return noiseReduction;
    }

    public static boolean isNoiseReduction(AudioRecorderPanelFragment fragment) {
        return fragment.noiseReduction;
    }

    public static void refreshPlayButton(AudioRecorderPanelFragment fragment, boolean isPlaying) {
        fragment.updatePlayButton(isPlaying);
    }
}
