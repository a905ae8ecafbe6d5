/*
 * Runs an audio editing screen: a scrolling waveform with an insert marker, a play button, and a
 * grid of tools that swap editing fragments into the clip container. The audio is decoded into a
 * SoundFile, or taken from AppConfig's sound cache. onAudioLoaded then builds the SamplePlayer,
 * sizes the waveform and opens whatever tool the launching intent asked for. Shared state ties the
 * parts together: currentMode decides how play, stop, back and the complete button behave;
 * startPos, endPos and scrollOffset are waveform pixels; selectionStart and selectionEnd are the
 * playing range in milliseconds. refreshPlayback is the per-step update that moves the playback
 * line, flings or eases the scroll, and ends by pushing positions to the WaveformView through
 * updateWaveMarkers. Fragments and helpers report back through EventBus events, handled by the two
 * onMessageEvent methods.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.activity.MvpBaseActivity;
import com.briretra.audiorecord.bean.AudioMsg;
import com.briretra.audiorecord.bean.EditTool;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.SoundCache;
import com.briretra.audiorecord.bean.VoiceBean;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.LabelInfo;
import com.briretra.audiorecord.mvp.ui.adapter.EditToolAdapter;
import com.briretra.audiorecord.mvp.ui.adapter.Wave2Adapter;
import com.briretra.audiorecord.mvp.ui.fragment.AudioRecordFragment;
import com.briretra.audiorecord.mvp.ui.fragment.ClipFragment;
import com.briretra.audiorecord.mvp.ui.fragment.FmodChangeFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LabelFragment;
import com.briretra.audiorecord.mvp.ui.fragment.MusicFragment;
import com.briretra.audiorecord.mvp.ui.fragment.Split2Fragment;
import com.briretra.audiorecord.mvp.ui.fragment.VoiceBeautifierFragment;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.AppUtil;
import com.briretra.audiorecord.utils.CopyUtil;
import com.briretra.audiorecord.utils.DialogUtils;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.VolumeUtil;
import com.briretra.audiorecord.utils.transcodeaudio.SamplePlayer;
import com.briretra.audiorecord.utils.transcodeaudio.SoundFile;
import com.briretra.audiorecord.widget.MarkerView;
import com.briretra.audiorecord.widget.Split2Layout;
import com.briretra.audiorecord.widget.WaveSurfaceView;
import com.briretra.audiorecord.widget.WaveformView;
import com.briretra.audiorecord.widget.decoration.EvenItemDecoration;
import com.pelberix.change.FmodPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionDispatcher5;
import unnamed.ActionDispatcher6;
import unnamed.AdCallbackHandler;
import unnamed.AppConfigHolder;
import unnamed.AppHelper;
import unnamed.AudioTools;
import unnamed.ArgDispatchRunnable;
import unnamed.DispatchRunnable2;
import unnamed.AudioClipCallback;
import unnamed.AudioClipRunnable;
import unnamed.FfmpegCommandRunner;
import unnamed.AudioCutTask;
import unnamed.AudioExportPresenter;
import unnamed.AudioLoadThread;
import unnamed.AudioProcessor;
import unnamed.ExportDelegate;
import unnamed.AudioUploadPresenter;
import unnamed.BottomDialog;
import unnamed.CallbackDispatcher;
import unnamed.CallbackDispatcher2;
import unnamed.CallbackDispatcher4;
import unnamed.CallbackHandler;
import unnamed.ChangeSpeedCallback;
import unnamed.CommonUtils3;
import unnamed.AskDialog;
import unnamed.CopyCallback;
import unnamed.DispatchCallback;
import unnamed.DispatchRunnable;
import unnamed.EditProgressDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.AudioPathUtils;
import unnamed.WaveformViewListener;
import unnamed.MiscHelpers;
import unnamed.MarkerListener;
import unnamed.MediaPlayerWrapper;
import unnamed.MiscUtils;
import unnamed.MiscUtils3;
import unnamed.MultiTaskRunnable;
import unnamed.MusicCopyCallback;
import unnamed.CutTaskHolder;
import unnamed.NetworkUtils;
import unnamed.ToastDialog;
import unnamed.PlaybackCompletionListener;
import unnamed.UiUpdateRunnable;
import unnamed.ResultView;
import unnamed.SortComparator;
import unnamed.SplitProgressListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TaskRunnable4;
import unnamed.TaskDispatcher;

public class AudioClipActivity extends MvpBaseActivity implements WaveformViewListener, ResultView, MarkerListener, View.OnClickListener {
    public static final int NO_FLAG = 0;
    /**
     * Open-type code passed to the export and share dialog in onClick. In onMessageEvent, an event
     * of type 48 schedules MultiTaskRunnable only when its open type equals this value.
     */
    public final String openTypeTag = "3";
    public AskDialog loginDialog;
    public AskDialog exitDialog;
    /**
     * True between the start and stop calls of toggleRecord. handleBack and the mode 6 complete
     * button check it so they can stop a running recording first.
     */
    public boolean recordingFlag = false;
    /**
     * When true, loadAudioFile decodes without showing the edit progress dialog.
     */
    public boolean silentLoad = false;
    /**
     * While set, a release in replace mode or during playback no longer moves the insert point in
     * onWaveformTouchEnd.
     */
    public boolean insertPointLocked = false;
    /**
     * Set by the mode 6 complete button just before it stops a running recording through
     * toggleRecord.
     */
    public boolean pendingRecordReplace = false;
    /**
     * True while setReplaceMode has the insert marker shown. It routes releases in
     * onWaveformTouchEnd to the insert-point branch, and it makes updateWaveMarkers position the
     * marker.
     */
    public boolean replaceMode = false;
    /**
     * Read from the is_need_anim extra, which defaults to true. The control-layout fade in
     * onAudioLoaded runs only when this is false, and launch always passes false.
     */
    public boolean isNeedAnim;
    public boolean editEnabled = true;
    // 当前播放进度有效时为true
    public boolean playbackActive = false;
    /**
     * Editing mode from the audio_state extra. 1 is the plain view that exitEdit returns to; 2
     * clip, 4 speed or voice change, 5 music, 6 replace, 7 split, 8 labels and 9 voice beautifier
     * each show their own fragment. Play, stop, back and complete all switch on this value.
     */
    public int currentMode = 1;
    /**
     * Follow-up action from the home_come_edit_type extra, run once at the end of onAudioLoaded.
     * -1, the default, runs nothing.
     */
    public int pendingAction = -1;
    /**
     * Position from the list_position extra, forwarded to AudioToTextActivity. launch does not set
     * that extra, so this stays -1 for screens opened through it.
     */
    public int listPosition = -1;
    /**
     * Scratch list that addLabel clears and refills with the numbers parsed from existing label
     * names.
     */
    public ArrayList<Integer> labelIds;
    public int lastLabelIndex = -1;//上一个标签的index
    public EditProgressDialog editDialog;
    public AskDialog convertDialog;
    public BottomDialog bottomDialog;
    public ToastDialog errorDialog;
    public ToastDialog checkoutDialog;
    /**
     * Passed to BottomDialog.setDialogType each time checkLoginAndTranslate shows the
     * transcription dialog.
     */
    public int speedLevel = 1;

    /**
     * Audio being edited, taken from the audio_bean extra. initDatas finishes the activity when
     * the extra is missing, so later code reads it without null checks.
     */
    public AudioBean audioBean;

    public AudioRecordFragment recordFragment;
    public ClipFragment clipFragment;
    public MusicFragment musicFragment;
    public Split2Fragment splitFragment;
    public LabelFragment labelFragment;
    public FmodChangeFragment speedFragment;
    public VoiceBeautifierFragment voiceFragment;

    public WaveformView mWaveformView;
    /**
     * In milliseconds. A replace-mode release or a marker drag sets it. addLabel stores it as the
     * new label's time, and it is divided by 1000 to give the insert time in seconds for the cover
     * service.
     */
    public float touchTimeMs = 0;//触摸所在的时间

    public ImageView backButton;
    public ImageView playButton;
    public TextView checkoutText;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView shareText;
    public FrameLayout clipContainer;
    public LinearLayout controlLayout;
    public View clipSpace;
    public ImageView completeButton;
    public WaveSurfaceView waveSurfaceView;
    public MarkerView insertMarker;
    /**
     * Left margin that setReplaceMode gives the marker so that its centre starts at the waveform's
     * left edge.
     */
    public int markerOffsetX = 0;

    public int viewWidth;
    /**
     * setTargetScroll and centerOnStartPos subtract halfViewWidth / 2 from a pixel, which puts
     * that pixel that far from the view's left edge; the same amount is the upper margin kept from
     * maxPos.
     */
    public int halfViewWidth;
    public float mOffset;
    /**
     * View x of the touch, stored by onZoomChanged. Adding scrollOffset turns it into a waveform
     * pixel, which pixelToTime can then convert to milliseconds.
     */
    public float touchOffsetX;
    public float touchDownX; // 按下时的位置，用来区分点击和拖动
    public boolean dragging;
    /**
     * Value of startPos when the touch began; onMarkerPositionChanged adds the drag distance to
     * it.
     */
    public float touchStartMarkerPos;
    /**
     * This is the waveform pixel at the view's left edge. The fling path in refreshPlayback clamps
     * it to [0, maxPos - halfViewWidth / 2]; the easing path only moves it toward targets that
     * setTargetScroll has already clamped.
     */
    public int scrollOffset;//滚动距离
    public int targetScrollOffset;//目标滚动距离
    /**
     * Fling speed. Each refreshPlayback step moves the view by a thirtieth of it and reduces it by
     * 80 toward zero.
     */
    public int scrollVelocity;
    /**
     * Decoded audio shared by the waveform and the SamplePlayer. It is null until decoding ends or
     * initDatas finds it in the cache. The fragment-opening methods and showVoiceBeautifier refuse
     * to open while it is null.
     */
    public SoundFile soundFile;
    public TextView titleText;

    public AudioManager audioManager;

    /**
     * Created from soundFile in onAudioLoaded and released in onDestroy; null before loading and
     * after destroy.
     */
    public SamplePlayer samplePlayer;
    /**
     * Whether playback is running in whatever form the current mode uses. stopPlayback clears it,
     * and the play paths for modes 4 and 9 set it themselves.
     */
    public boolean isPlaying;
    // Set to end playback 1.5 s after the play time reaches the audio's length (UiUpdateRunnable
    // opcode 0); while it is clear, the player's completion listener ends playback.
    public boolean pendingClose;
    // Time of the last accepted record click (CallbackDispatcher2.onDebouncedClick).
    public long lastClickTime;
    public boolean isTouching;

    public Handler handler;
    /**
     * Set when loadAudioFile starts a decode and cleared first in onDestroy, before the decode
     * thread is joined.
     */
    public boolean isDecoding;
    public AudioLoadThread mDecodeThread;

    public RecyclerView toolList;
    /**
     * Cleared whenever loadAudioFile starts a decode.
     */
    public boolean loadingFlag;
    /**
     * Shared instance posted 100 ms after initDatas finishes setting up the waveform.
     */
    public final AudioClipRunnable refreshRunnable = new AudioClipRunnable(this, 1);
    /**
     * Given to AudioRecordFragment as its recordController when that fragment is first created;
     * onDestroy sets it to null.
     */
    public CallbackDispatcher2 recordListener = new CallbackDispatcher2(this, 2);
    /**
     * Tracks the marker's visibility as updateWaveMarkers sees it. That method hides the marker
     * with alpha 0, not with setVisibility.
     */
    public boolean isMarkerShown;
    /**
     * True between marker-select or marker-tap callbacks and the following marker touch end or
     * scroll stop.
     */
    public boolean markerActive;

    // 为true时退出编辑会提示确认
    public boolean editMode;

    /**
     * Set from the waveform's frame count at the current zoom level. startPos and endPos are
     * clamped to it, and it is 0 until a SoundFile is attached.
     */
    public int maxPos;//最大的长度，帧数
    /**
     * Both are set to -1 during setup and on every load.
     */
    public int prevStartFrame;
    public int prevEndFrame;

    /**
     * onWaveformTouchEnd treats a release within 300 ms of this time, measured from
     * System.nanoTime in milliseconds, as a tap.
     */
    public long lastTouchTime;
    public long lastEventTime;
    /**
     * In waveform pixels. Besides insertion, it is where playback starts in modes 1 and 6 and the
     * point that new labels use.
     */
    public int startPos;//选择的开始位置(这个其实就是插入音频的时候的位置)
    public int endPos;//选择的结束的位置
    /**
     * Playing range in milliseconds, set by seekAndPlay. refreshPlayback stops mode 2 playback
     * once the position reaches selectionEnd.
     */
    public int selectionStart;
    public int selectionEnd;
    public String recordPath;
    /**
     * Filled lazily by fragmentManager() so that every transaction uses the same manager.
     */
    public FragmentManager cachedFragmentManager;

    /**
     * Starts the editor with editType as the initial mode (audio_state) and isFromMain as editMode
     * (audio_isedit). The animation extra is always false here.
     */
    public static void launch(Context context, AudioBean audioBean, int editType, boolean isFromMain) {
        Intent intent = new Intent(context, AudioClipActivity.class);
        intent.putExtra("audio_bean", audioBean);
        intent.putExtra("audio_state", editType);
        intent.putExtra("audio_isedit", isFromMain);
        intent.putExtra("is_need_anim", false);
        context.startActivity(intent);
    }

    /**
     * Deletes the file currently being edited. It then relaunches the editor in mode 1 on the bean
     * stored in AppConfigHolder, or shows a file-error toast if there is none, and finishes this
     * instance either way.
     */
    public static void recoverDeletedAudio(AudioClipActivity activity) {
        FileUtil.deleteFile(new File(activity.audioBean.getFilePath()));
        AudioBean audioBean = AppConfigHolder.defaultConfig.audioBean;
        if (null != audioBean) {
            launch(activity, audioBean, 1, false);
            activity.finish();
        } else {
            ToastUtil.s(activity.getString(R.string.toast_file_error));
            activity.finish();
        }
    }

    /**
     * Commits allowing state loss, so a transaction committed after state is saved can be lost if
     * the activity is later restored.
     */
    public static void commitTransactionSafely(FragmentTransaction transaction) {
        // A commit error is printed and swallowed, so callers carry on as if the fragment change
        // had happened.
        try {
            transaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ignored while a touch is in progress. Otherwise the target is clamped to [0, maxPos -
     * halfViewWidth / 2]; for example, maxPos 1000 and halfViewWidth 400 turn 900 into 800 and -50
     * into 0. When maxPos is below halfViewWidth / 2, the upper clamp goes negative and the lower
     * clamp then gives 0.
     */
    public final void setTargetScroll(int offset) {
        if (!isTouching) {
            targetScrollOffset = offset;
            if (targetScrollOffset + halfViewWidth / 2 > maxPos) {
                targetScrollOffset = maxPos - halfViewWidth / 2;
            }
            if (targetScrollOffset < 0) {
                targetScrollOffset = 0;
            }
        }
    }

    /**
     * Scrolls the insert point to halfViewWidth / 2 pixels from the left edge. Outside label mode
     * 8 it also runs one refresh step at once, so the marker follows without waiting for the next
     * step.
     */
    public final void centerOnStartPos() {
        int newOffset = startPos - halfViewWidth / 2;
        setTargetScroll(newOffset);
        if (currentMode != 8) {
            refreshPlayback();
        }
    }

    /**
     * The dialog is built once. Its listener is replaced by a fresh CallbackHandler(this, 2)
     * before every show.
     */
    public final void confirmExit() {
        if (null == this.exitDialog) {
            WeakReference<AudioClipActivity> wf = new WeakReference<AudioClipActivity>(this);
            AskDialog b = new AskDialog();
            b.title = getString(R.string.dialog_title_toast);
            b.message = this.getString(R.string.dialog_content_sure_exit);
            b.sureText = this.getString(R.string.lfile_OK);
            b.initDialog(wf.get());
            this.exitDialog = b;
        }
        this.exitDialog.listener = new CallbackHandler(this, 2);
        this.exitDialog.show();
    }

    /**
     * Marks the activity's result as cancelled, then shows the error dialog with the given text as
     * its content. Title, content and the AdCallbackHandler listener are set only when the dialog
     * is first built; later calls show that same dialog again.
     */
    public final void showErrorDialog(final Exception err, String title, boolean stopImmediately) {
        String dialogTitle = getString(R.string.dialog_title_error);
        setResult(RESULT_CANCELED, new Intent());
        if (errorDialog == null) {
            WeakReference<AudioClipActivity> wf = new WeakReference<AudioClipActivity>(this);
            ToastDialog b = new ToastDialog();
            b.title = dialogTitle;
            b.content = title;
            b.initDialog(wf.get());
            errorDialog = b;
            errorDialog.listener = new AdCallbackHandler(AudioClipActivity.this, stopImmediately);
        }
        errorDialog.show();
    }

    /**
     * Highlights a label on the waveform and scrolls it into view. Passing null only clears the
     * highlight and redraws, with no scrolling or refresh.
     */
    public final void selectLabel(LabelInfo selected) {
        if (null != mWaveformView) {
            mWaveformView.selectedLabel = selected;
            mWaveformView.invalidate();
            if (null != selected) {
                setTargetScroll((int) (selected.getPoint() - halfViewWidth / 2));
                if (currentMode != 8) {
                    refreshPlayback();
                }
            }
        }
    }

    /**
     * Moves the insert point left by x pixels, clamped to [0, maxPos]. For example, startPos 100
     * and x 30 give 70.
     */
    @Override
    public final void onMarkerSelected(MarkerView marker, int x) {
        markerActive = true;
        if (marker == insertMarker) {
            int oldStart = startPos;
            startPos -= x;
            if (startPos < 0) {
                startPos = 0;
            } else if (startPos > maxPos) {
                startPos = maxPos;
            }
            // endPos moves by the distance startPos actually moved after clamping, so the span
            // between them is kept unless endPos itself hits 0 or maxPos.
            endPos -= oldStart - startPos;
            if (endPos < 0) {
                endPos = 0;
            } else if (endPos > maxPos) {
                endPos = maxPos;
            }
            centerOnStartPos();
        }
        refreshPlayback();
    }

    /**
     * Built once and not dismissible by touching outside it. A new CallbackDispatcher4(this, 2)
     * listener is attached on every show.
     */
    public final void showEditDialog() {
        if (editDialog == null) {
            WeakReference<AudioClipActivity> wf = new WeakReference<AudioClipActivity>(this);
            EditProgressDialog b = new EditProgressDialog();
            b.title = this.getString(R.string.dialog_title_edit);
            b.initDialog(wf.get());
            editDialog = b;
            editDialog.setOutsideCancelable(false);
        }
        editDialog.listener = new CallbackDispatcher4(AudioClipActivity.this, 2);
        editDialog.show();
    }

    //录制音频
    public final void toggleRecord() {
        // First call: start recording. Before the record fragment starts, the original file's
        // sample rate is copied to its wave canvas so the live waveform uses the same rate.
        if (!recordingFlag) {//录制
            ToastUtil.s(getString(R.string.toast_start_record));
            recordingFlag = true;
            if (null != recordFragment) {
                String filePath = audioBean.getFilePath();
                if (null != recordFragment.waveCanvas && MiscUtils.fileExists(filePath)) {
                    MediaExtractor extractor = new MediaExtractor();
                    FileInputStream fis = null;
                    // The extractor first tries the path directly; if that throws, it retries
                    // through a FileInputStream's descriptor. If both fail, the track read below
                    // also fails and the default rate is kept.
                    try {
                        extractor.setDataSource(filePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            fis = new FileInputStream(filePath);
                            extractor.setDataSource(fis.getFD());
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            LogUtil.e("设置解码音频文件路径错误");
                        }
                    }
                    // The configured rate is the fallback when track 0 cannot be read or has no
                    // sample-rate key.
                    int sampleRate = AppConfig.getCustomHz();
                    try {
                        MediaFormat srcFormat = extractor.getTrackFormat(0);
                        if (srcFormat.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
                            sampleRate = srcFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The extractor and any stream are released before the rate is used, so
                    // nothing stays open while recording.
                    extractor.release();
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    recordFragment.waveCanvas.sampleRate = (sampleRate);
                }
                recordFragment.updateRecordState(true, false);
            }
        } else {//录制结束--开始拼接
            // Second call: stop recording and start joining. The progress dialog is shown and
            // driven with code 1003 over the audio's length, and recordingFlag is cleared before
            // the fragment is told to stop. Throws NumberFormatException if time_length is not a
            // whole number.
            String mixTitle = getString(R.string.dialog_title_mix);
            long timeLength = Long.parseLong(audioBean.getTime_length());
            showFFmpegProgressDialog(mixTitle);
            startAutoChangeProgress(1003, timeLength);
            recordingFlag = false;
            if (null != recordFragment) {
                recordFragment.updateRecordState(false, false);
            }
        }
    }

    /**
     * Runs one update step, synchronized with stopPlayback and seekAndPlay. While playing, it
     * first reads the current time in milliseconds from the source that plays in this mode. Then,
     * unless a touch is in progress, it moves scrollOffset by fling or by easing. It always ends
     * by pushing positions into the waveform.
     */
    public final synchronized void refreshPlayback() {
        if (this.isPlaying) {
            int endTime;
            if (this.currentMode == 4) {
                // In mode 4 the time comes from the speed fragment's progress, and it is always
                // treated as valid.
                endTime = this.speedFragment.progress;
                this.startTimeText.setText(TimeUtils.toTime(endTime));
                this.playbackActive = true;
            } else if (this.currentMode == 9) {
                // A zero progress is replaced by maxProgress, and both fields end up holding the
                // same value. The time counts as valid only when that value is non-zero.
                this.voiceFragment.maxProgress = this.voiceFragment.progress = (this.voiceFragment.progress == 0) ? this.voiceFragment.maxProgress : this.voiceFragment.progress;
                LogUtil.e("2当前播放时间：" + this.voiceFragment.progress);
                endTime = this.voiceFragment.progress;
                if (endTime == 0) {
                    this.playbackActive = false;
                } else {
                    this.playbackActive = true;
                    this.startTimeText.setText(TimeUtils.toTime(endTime));
                }
            } else {
                // Every other mode reads the SamplePlayer's position.
                endTime = this.samplePlayer.getCurrentPosition();
                this.playbackActive = true;
                // The play time (and the clip page's) shows the player's position.
                new UiUpdateRunnable(new PlaybackCompletionListener(this), endTime, 0).run();
            }

            // The playback pixel becomes the scroll target, so the view keeps the line
            // halfViewWidth / 2 pixels from its left edge. Label highlighting follows the same
            // time.
            if (this.playbackActive) {
                int newX = this.mWaveformView.timeToPixel(endTime);
                this.mWaveformView.setPlayback(newX);
                this.setTargetScroll(newX - this.halfViewWidth / 2);
                this.updateLabelPlayback(endTime);
            }

            // In clip mode, playback stops at the end of the range chosen by seekAndPlay.
            if (endTime >= this.selectionEnd && this.currentMode == 2) {
                this.stopPlayback(false);
            }
        }

        if (!this.isTouching) {
            int ds;
            // Fling step: the view moves by velocity / 30, and the velocity drops by 80 toward
            // zero. Starting at 500 the steps are 16, 14, 11 and so on; any speed within ±80 is
            // zeroed after one last step. Hitting either end stops the fling, and the target
            // follows so that easing does not pull back.
            if (this.scrollVelocity != 0) {
                ds = this.scrollVelocity / 30;
                if (this.scrollVelocity > 80) {
                    this.scrollVelocity -= 80;
                } else if (this.scrollVelocity < -80) {
                    this.scrollVelocity += 80;
                } else {
                    this.scrollVelocity = 0;
                }

                this.scrollOffset += ds;
                if (this.scrollOffset + this.halfViewWidth / 2 > this.maxPos) {
                    this.scrollOffset = this.maxPos - this.halfViewWidth / 2;
                    this.scrollVelocity = 0;
                }

                if (this.scrollOffset < 0) {
                    this.scrollOffset = 0;
                    this.scrollVelocity = 0;
                }

                this.targetScrollOffset = this.scrollOffset;
            } else {
                // Easing step: the view moves a tenth of the remaining distance, rounded toward
                // zero, but at least one pixel. A gap of 55 moves 5, a gap of 7 moves 1, and a gap
                // of -25 moves -2.
                ds = this.targetScrollOffset - this.scrollOffset;
                int dc = 0;
                if (ds > 10) {
                    dc = ds / 10;
                } else if (ds > 0) {
                    dc = 1;
                } else if (ds < -10) {
                    dc = ds / 10;
                } else if (ds < 0) {
                    dc = -1;
                }

                this.scrollOffset += dc;
            }
        }

        this.updateWaveMarkers();
    }

    /**
     * Called when a waveform touch ends. In both branches the touch ends and the scroll target is
     * frozen at the current offset, which cancels any easing still pending.
     */
    public final void onWaveformTouchEnd() {
        if (!replaceMode && !isPlaying) {
            isTouching = false;
            targetScrollOffset = scrollOffset;
            // A release within 300 ms of lastTouchTime counts as a tap and starts playback at the
            // tapped point. The pixel is touchOffsetX + scrollOffset, converted to milliseconds
            // where a mode plays by time.
            if (System.nanoTime() / 1000000L - lastTouchTime < 300L) {
                if (isPlaying) {
                    int seekMsec = mWaveformView.pixelToTime((int) (touchOffsetX + scrollOffset));
                    if (seekMsec >= selectionStart && seekMsec < selectionEnd) {
                        if (currentMode == 4) {
                            LogUtil.e("点击播放的位置seekMsec：" + seekMsec);
                            speedFragment.play(seekMsec);
                            return;
                        }
                        if (currentMode == 9) {
                            voiceFragment.applySelectedVoice();
                            return;
                        }
                        samplePlayer.seekTo(seekMsec);
                        return;
                    }
                    stopPlayback(false);
                    return;
                }
                // Speed mode plays from the tapped time through the fragment, then updates the
                // view and the button itself because seekAndPlay is not used.
                if (currentMode == 4) {
                    int seekMsec = mWaveformView.pixelToTime((int) (touchOffsetX + scrollOffset));
                    isPlaying = true;
                    speedFragment.play(seekMsec);
                    refreshPlayback();
                    updatePlayButton();
                    return;
                }
                // Voice beautifier mode restarts the selected voice; the tapped time is computed
                // but not passed on.
                if (currentMode == 9) {
                    mWaveformView.pixelToTime((int) (touchOffsetX + scrollOffset));
                    isPlaying = true;
                    voiceFragment.applySelectedVoice();
                    refreshPlayback();
                    updatePlayButton();
                    return;
                }
                // Other modes go through seekAndPlay, whose range rules decide where playback
                // stops.
                seekAndPlay((int) (touchOffsetX + scrollOffset), false);
                StringBuilder builder = new StringBuilder("mTouchStart + mOffset=").append(touchOffsetX);
                MiscHelpers.logBuilder(scrollOffset, builder);
            }
        } else {
            // In replace mode, or while playing, a release moves the insert point to the touched
            // pixel instead. This is skipped during recording or while insertPointLocked is set.
            isTouching = false;
            targetScrollOffset = scrollOffset;
            if (!recordingFlag && !insertPointLocked) {
                mWaveformView.setTouch(true);
                touchTimeMs = mWaveformView.pixelToTime((int) (touchOffsetX + scrollOffset));
                // The waveform's replace offset gets the unclamped pixel, while startPos is capped
                // at maxPos. touchTimeMs keeps the time of the raw touch.
                int insertPos = (int) touchOffsetX + scrollOffset;
                startPos = insertPos;
                if (insertPos > maxPos) {
                    startPos = maxPos;
                }
                mWaveformView.setReplaceModeOffset(insertPos);
                refreshPlayback();
                Log.e(TAG, "触摸 " + touchTimeMs / 1000.0F + "秒处,以此作插入点.");
            }
        }
    }

    /**
     * Marks a touch as in progress, which freezes setTargetScroll and the scroll step in
     * refreshPlayback. It also saves the touch x and the current insert point as the base for
     * onMarkerPositionChanged.
     */
    @Override
    public final void onZoomChanged(float x) {
        isTouching = true;
        touchOffsetX = x;
        touchStartMarkerPos = startPos;
    }

    /**
     * Adds a label at the insert point, using touchTimeMs as its time, to both the waveform and
     * the label fragment.
     */
    public final void addLabel() {
        LogUtil.e("当前移动的时间点：" + touchTimeMs);
        if (mWaveformView != null) {
            List<LabelInfo> labelList = mWaveformView.getLabelList();
            for (LabelInfo label : labelList) {
                // Refused with a toast when an existing label lies within 10 pixels either side of
                // startPos. At startPos 500, labels at 490 through 510 block it.
                if (label.getPoint() <= startPos + 10 && label.getPoint() >= startPos - 10) {
                    ToastUtil.s(getString(R.string.toast_add_mark_fail));
                    return;
                }
            }
            if (labelIds == null) {
                labelIds = new ArrayList<>();
            }
            labelIds.clear();
            // Number for the new label: one more than the largest number found after the
            // two-character prefix of the existing names. Names ending in 3 and 7 give 8, and no
            // labels gives 1. A name that does not parse stops the scan, leaves maxId at 1 and is
            // otherwise ignored.
            int maxId = 1;
            try {
                for (LabelInfo labelInfo : labelList) {
                    String labelNumber = labelInfo.getName().substring(2);
                    LogUtil.e("转为数字：" + labelNumber);
                    labelIds.add(Integer.parseInt(labelNumber));
                }
                if (labelIds.size() > 0) {
                    maxId = Collections.max(labelIds) + 1;
                }
            } catch (Exception ignored) {
            }
            // The name is the same two-character prefix followed by maxId, so later calls can
            // parse it back.
            LabelInfo labelInfo = new LabelInfo((long) touchTimeMs, startPos, CommonUtils3.appendInt("标签", maxId), audioBean.getFilePath());
            labelInfo.setContent("");
            // 按位置顺序插入波形的标签列表
            ArrayList waveLabels = mWaveformView.labels;
            // Insertion goes before the first label with a greater point, so equal points go after
            // existing ones. Points [100, 300] with a new 200 give index 1; with no greater point
            // it goes at the end.
            int insertIndex = waveLabels.size();
            for (int i = 0; i < waveLabels.size(); i++) {
                if (((LabelInfo) waveLabels.get(i)).getPoint() > labelInfo.getPoint()) {
                    insertIndex = i;
                    break;
                }
            }
            waveLabels.add(insertIndex, labelInfo);
            mWaveformView.invalidate();
            // The fragment's list is re-sorted with SortComparator(7), created on first use, and
            // scrolled to where the new label landed.
            if (labelFragment != null) {
                labelFragment.labels.add(labelInfo);
                if (labelFragment.labelComparator == null) {
                    labelFragment.labelComparator = new SortComparator(7);
                }
                Collections.sort(labelFragment.labels, labelFragment.labelComparator);
                labelFragment.labelAdapter.notifyDataSetChanged();
                if (labelFragment.labels.size() > 0) {
                    labelFragment.noDataView.setVisibility(View.GONE);
                    int pos = labelFragment.labels.indexOf(labelInfo);
                    MiscUtils3.logIntMessage("标签.位置：", pos);
                    labelFragment.labelList.smoothScrollToPosition(pos);
                }
            }
        }
    }

    /**
     * Files whose type is not aac go straight to the login check. For aac files, translate flag
     * "0" shows the convert dialog; any other flag opens AudioToTextActivity on the existing
     * result.
     */
    public final void onTranslateClick() {
        String supportedType = audioBean.getType().toLowerCase();
        if (!supportedType.equals("aac")) {
            checkLoginAndTranslate();
            return;
        }
        String translateFlag = audioBean.getTranslate();
        if (translateFlag.equals("0")) {
            if (null == convertDialog) {
                WeakReference<AudioClipActivity> wf = new WeakReference<AudioClipActivity>(this);
                AskDialog b = new AskDialog();
                b.title = getString(R.string.dialog_title_toast);
                b.message = getString(R.string.dialog_a2t_content);
                b.cancelText = getString(R.string.dialog_a2t_left);
                b.sureText = getString(R.string.dialog_a2t_right);
                b.initDialog(wf.get());
                convertDialog = b;
            }
            convertDialog.show();
            // The listener is replaced on every click, after show has already been called.
            convertDialog.listener = new ActionDispatcher5(AudioClipActivity.this, 2);
        } else {
            AudioToTextActivity.launch(this, audioBean, 1, listPosition, "1");
            NetworkUtils.sendEventWithType(this, "audio_to_text", "音频管理-音频列表-入口");
        }
    }

    /**
     * true swaps the main controls for the clip container, hides the time labels and the checkout
     * and share actions, and shows the complete button. false restores the main view, clears the
     * title and hides every editing fragment. Each direction fades in the part it reveals.
     */
    public final void setEditControlsVisible(boolean editing) {
        if (editing) {
            controlLayout.setVisibility(View.GONE);
            clipSpace.setVisibility(View.GONE);
            clipContainer.setVisibility(View.VISIBLE);
            startTimeText.setVisibility(View.INVISIBLE);
            endTimeText.setVisibility(View.INVISIBLE);
            checkoutText.setVisibility(View.GONE);
            shareText.setVisibility(View.GONE);
            completeButton.setVisibility(View.VISIBLE);
            backButton.setImageResource(R.drawable.icon_clip_back);
            AnimUtils.getInstance().alphaAnim(clipContainer);
        } else {
            controlLayout.setVisibility(View.VISIBLE);
            clipSpace.setVisibility(View.VISIBLE);
            clipContainer.setVisibility(View.GONE);
            startTimeText.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.VISIBLE);
            checkoutText.setVisibility(View.VISIBLE);
            shareText.setVisibility(View.VISIBLE);
            completeButton.setVisibility(View.GONE);
            backButton.setImageResource(R.drawable.icon_back_black);
            titleText.setText("");
            // Each hide commits its own transaction. Hiding the record fragment also hides its
            // content.
            hideFragment(clipFragment);
            hideFragment(null);
            hideFragment(speedFragment);
            hideFragment(recordFragment);
            hideFragment(musicFragment);
            hideFragment(splitFragment);
            hideFragment(labelFragment);
            hideFragment(voiceFragment);
            AnimUtils.getInstance().alphaAnim(controlLayout);
        }
    }

    /**
     * Called while the insert marker is dragged. The new point is the start point plus how far x
     * has moved from the touch start: from 200, a move from x 50 to x 80 gives 230. It is clamped
     * to [0, maxPos].
     */
    @Override
    public final void onMarkerPositionChanged(MarkerView marker, float x) {
        float delta = x - touchOffsetX;
        if (marker == insertMarker) {
            mWaveformView.setTouch(true);
            startPos = (int) (touchStartMarkerPos + delta);
            if (startPos < 0) {
                startPos = 0;
            } else if (startPos > maxPos) {
                startPos = maxPos;
            }
            if (startPos > maxPos) {
                startPos = maxPos;
            }
            touchTimeMs = mWaveformView.pixelToTime(startPos);
            // The time in milliseconds is capped at the audio length stored in the bean. Throws
            // NumberFormatException if time_length is not numeric.
            float timeLengthFloat = Float.parseFloat(audioBean.getTime_length());
            if (touchTimeMs > timeLengthFloat) {
                touchTimeMs = timeLengthFloat;
            }
            mWaveformView.setReplaceModeOffset(startPos);
            // The replace offset is set before this cap, so the waveform's line can pass endPos
            // while startPos stops at it.
            if (startPos >= endPos) {
                startPos = endPos;
            }
        }
        refreshPlayback();
        Log.e(TAG, "移动至 " + touchTimeMs / 1000.0F + "秒处,以此作插入点. mStartPos" + startPos + " mMaxPos" + maxPos);
    }

    /**
     * Turns the insert marker on or off, resets the waveform's replace offset to 0, and enables
     * touch on the waveform to match.
     */
    public final void setReplaceMode(boolean enabled) {
        replaceMode = enabled;
        insertMarker.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        mWaveformView.setReplaceStatus(enabled);
        mWaveformView.setReplaceModeOffset(0);
        // Margin that centres the marker on pixel 0: a width of 40 gives -18. The marker is 7 dp
        // above the waveform, and the negative right and bottom margins stop it from taking layout
        // space.
        markerOffsetX = -(insertMarker.getWidth() / 2) + 2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(markerOffsetX, -DisplayUtil.dip2px(this, 7), -insertMarker.getWidth(), -insertMarker.getHeight());
        insertMarker.setLayoutParams(layoutParams);
        mWaveformView.setTouch(enabled);
        mWaveformView.invalidate();
    }

    /**
     * Needs API 24 or later; older devices only get a toast. The title is set and currentMode
     * becomes 9 even when soundFile is null and the fragment is not shown.
     */
    public final void showVoiceBeautifier() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setEditControlsVisible(true);
            titleText.setText(getString(R.string.main_home_voice_beautifier));

            if (soundFile == null) {
                ToastUtil.s(getString(R.string.toast_file_decode_fail));
            } else {
                if (isPlaying) {
                    stopPlayback(false);
                }
                startTimeText.setVisibility(View.VISIBLE);
                endTimeText.setVisibility(View.VISIBLE);
                FragmentTransaction transaction = fragmentManager().beginTransaction();
                if (voiceFragment == null) {
                    AudioBean bean = audioBean;
                    VoiceBeautifierFragment newFragment = new VoiceBeautifierFragment();
                    Bundle params = new Bundle();
                    params.putSerializable("sound_file", bean);
                    newFragment.setArguments(params);
                    voiceFragment = newFragment;
                    transaction.add(R.id.clip_container, newFragment);
                } else {
                    // On first use, the fragment gets the AudioBean under the sound_file key. When
                    // it is shown again it gets convertToPcm instead.
                    voiceFragment.convertToPcm();
                }
                transaction.show(voiceFragment);
                commitTransactionSafely(transaction);
            }
            currentMode = 9;
        } else {
            ToastUtil.s(getString(R.string.toast_voice_beautifier_notuse));
        }
    }

    /**
     * For types that AppConfig says need it, the file is first converted to a .wav named by the
     * current time in the edit temp dir, and TaskDispatcher(1, this, bean) handles the result.
     * Other types are exported directly by the presenter.
     */
    public final void processAudio(AudioBean bean) {
        if (AppConfig.isNonWavOnOppo(bean.getType())) {
            String wavPath = AudioPathUtils.getEditTempDir() + System.currentTimeMillis() + ".wav";
            NetworkUtils.executor.convertToWav(bean.getFilePath(), wavPath, new TaskDispatcher(1, this, bean));
            return;
        }
        ((AudioExportPresenter) getPresenter()).exportAudio(this, bean);
    }

    /**
     * The presenter is an AudioExportPresenter, which processAudio relies on when it casts
     * getPresenter().
     */
    @Override
    public final BasePresenter createPresenter() {
        return new AudioExportPresenter();
    }

    @Override
    public final BaseView createView() {
        return this;
    }

    /**
     * Export result. Success sends an analytics event, shows the checkout dialog (built once) and
     * notifies AppConfig; failure shows a toast. Event 21 is posted in both cases.
     */
    @Override
    public final void onResult(Boolean success) {
        if (success) {
            NetworkUtils.sendEvent("audio_manager_checkout_suc");
            if (null == checkoutDialog) {
                WeakReference<AudioClipActivity> wf = new WeakReference<AudioClipActivity>(this);
                ToastDialog b = new ToastDialog();
                b.title = getString(R.string.dialog_checkout_suc);
                b.content = "out";
                b.initDialog(wf.get());
                checkoutDialog = b;
            }
            checkoutDialog.show();
            AppConfigHolder.defaultConfig.onCheckoutSuccess();
        } else {
            ToastUtil.s(getString(R.string.toast_file_checkout_fail_nopath));
        }
        MiscUtils3.postEvent(21, EventBus.getDefault());
    }

    /**
     * The first call enters replace mode: it stops playback, shows the marker and the edit
     * controls, and opens the record fragment. Once replace mode is on, each further call toggles
     * recording.
     */
    public final void startReplaceEdit() {
        NetworkUtils.sendEvent("audio_edit_replace");
        currentMode = 6;
        Log.e(TAG, "isPlaying" + isPlaying);
        if (isPlaying) {
            stopPlayback(false);
        }
        if (!replaceMode) {
            setReplaceMode(true);
            setEditControlsVisible(true);
            showRecordFragment(false);
        } else {
            toggleRecord();
        }
    }

    /**
     * Removes every label from the fragment list and from the waveform, then clears the highlight.
     * It works on the in-memory lists only.
     */
    public final void clearLabels() {
        if (labelFragment != null && labelFragment.labels != null && labelFragment.labels.size() > 0) {
            labelFragment.labels.clear();
            labelFragment.selectedIndex = -1;
            if (null != labelFragment.labelAdapter) {
                labelFragment.labelAdapter.notifyDataSetChanged();
            }
        }
        if (null != mWaveformView) {
            mWaveformView.labels.clear();
            mWaveformView.invalidate();
        }
        selectLabel(null);
    }

    /**
     * Updates the icon and the accessibility description to match isPlaying.
     */
    public final void updatePlayButton() {
        if (playButton != null) {
            if (isPlaying) {
                playButton.setImageResource(R.drawable.icon_edit_pause);
                playButton.setContentDescription("停止");
            } else {
                playButton.setImageResource(R.drawable.icon_edit_play);
                playButton.setContentDescription("开始");
                // Each switch to the stopped state posts AudioClipRunnable(this, 1) 200 ms later.
                handler.postDelayed(new AudioClipRunnable(this, 1), 200L);
            }
        }
    }

    /**
     * Called once the audio is decoded. It builds the player, sizes the waveform and resets
     * scrolling, then opens the tool for the starting mode and runs pendingAction. Nothing happens
     * before the views are bound, that is while controlLayout is null.
     */
    public final void onAudioLoaded(boolean isEditing) {
        if (controlLayout != null) {
            if (!replaceMode) {
                controlLayout.setVisibility(View.VISIBLE);
                if (!isNeedAnim) {
                    //显示动画
                    AnimUtils.getInstance().alphaAnim(controlLayout);
                }
            }
            samplePlayer = new SamplePlayer(soundFile);

            mWaveformView.setSoundFile(soundFile);

            // The frame count at the current zoom is the width of the waveform in pixels and the
            // upper bound for every position.
            maxPos = mWaveformView.frameCounts[mWaveformView.zoomLevel];

            long timeLength = Long.parseLong(audioBean.getTime_length());
            int max = mWaveformView.pixelToTime(maxPos);
            LogUtil.e("最大时间值：" + max + ",duration==" + timeLength);

            // Cross-checks the decoded length against the stored length. For audio over 10 s, a
            // gap of more than 2 s shows the wave load error and caches this path with a null
            // SoundFile; 60000 ms stored against 57000 ms decoded triggers it.
            long reduceR = Math.abs(timeLength - max);
            if (timeLength > 10 * 1000 && reduceR > 2 * 1000) {
                AppConfigHolder.defaultConfig.addSoundCache(new SoundCache(audioBean.getFilePath(), null));
                ToastUtil.s(getString(R.string.toast_wave_load_error));
            }
            prevStartFrame = -1;
            prevEndFrame = -1;
            isTouching = false;
            scrollOffset = 0;
            targetScrollOffset = 0;
            scrollVelocity = 0;
            // The time factor here is 0.0, so this places the insert point at frame 0.
            startPos = (int) (mWaveformView.zoomScales[mWaveformView.zoomLevel] * 0.0 * mWaveformView.sampleRate / mWaveformView.samplesPerFrame + 0.5);
            // endPos converts maxPos to seconds through formatTime and back to frames with
            // rounding. The result is then capped at maxPos in case rounding pushed it one frame
            // past the end.
            endPos = (int) (mWaveformView.zoomScales[mWaveformView.zoomLevel] * Double.parseDouble(formatTime(maxPos)) * mWaveformView.sampleRate / mWaveformView.samplesPerFrame + 0.5);
            Log.e("clip_wave", "mMaxPos==" + maxPos + ",,fortmat==" + formatTime(maxPos));
            if (endPos > maxPos) {
                endPos = maxPos;
            }
            refreshPlayback();
            // Opens the tool named by audio_state. Mode 1 and any other value leave the plain
            // view.
            switch (currentMode) {
                case 2:
                    titleText.setText(getString(R.string.xml_clip_jiequ));
                    showClipFragment(isEditing);
                    setEditControlsVisible(true);
                    break;
                case 5:
                    titleText.setText(getString(R.string.xml_clip_music));
                    setEditControlsVisible(true);
                    showMusicFragment();
                    break;
                case 6:
                    setReplaceMode(true);
                    setEditControlsVisible(true);
                    showRecordFragment(isEditing);
                    break;
                case 7:
                    titleText.setText(getString(R.string.xml_clip_split));
                    setEditControlsVisible(true);
                    showSplitFragment();
                    break;
                case 8:
                    setReplaceMode(true);
                    titleText.setText(getString(R.string.xml_clip_label));
                    setEditControlsVisible(true);
                    showLabelFragment();
                    break;
            }
            // pendingAction 0 opens transcription and 19 opens the voice beautifier. Either one
            // returns before the switch below.
            if (pendingAction == 0) {
                onTranslateClick();
                return;
            }
            if (pendingAction == 19) {
                showVoiceBeautifier();
                return;
            }

            // The remaining actions open a tool on top of the starting mode. 8 and 9 both use the
            // speed fragment (speed versus voice) and set mode 4 after it is shown.
            switch (pendingAction) {
                case 6:
                    startReplaceEdit();
                    return;
                case 7:
                    NetworkUtils.sendEvent("audio_edit_intercept");
                    currentMode = 2;
                    titleText.setText(getString(R.string.xml_clip_jiequ));
                    setEditControlsVisible(true);
                    showClipFragment(false);
                    return;
                case 8:
                    NetworkUtils.sendEvent("audio_edit_speed");
                    titleText.setText(getString(R.string.xml_clip_speed));
                    setEditControlsVisible(true);
                    showSpeedFragment(true);
                    currentMode = 4;
                    return;
                case 9:
                    NetworkUtils.sendEvent("audio_edit_voice");
                    titleText.setText(getString(R.string.xml_clip_voice));
                    setEditControlsVisible(true);
                    showSpeedFragment(false);
                    currentMode = 4;
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_audio_clip;
    }

    /**
     * At the end of a marker touch, the view scrolls back to the insert point and a refresh
     * runnable is posted 100 ms later.
     */
    @Override
    public final void onMarkerTouchEnd(MarkerView marker) {
        markerActive = false;
        if (marker == insertMarker) {
            setTargetScroll(startPos - halfViewWidth / 2);
        }
        handler.postDelayed(new AudioClipRunnable(this, 1), 100L);
    }

    /**
     * Converts waveform pixels to seconds: pixels × samplesPerFrame / (sampleRate × zoom scale).
     * 1000 pixels at 1024 samples per frame, 44100 Hz and scale 1 come to about 23.22.
     */
    public final String formatTime(int pixels) {
        if (mWaveformView != null && mWaveformView.loaded) {
            return TimeUtils.formatDecimal((double) pixels * (double) mWaveformView.samplesPerFrame /
                    ((double) mWaveformView.sampleRate * mWaveformView.zoomScales[mWaveformView.zoomLevel]));
        } else {
            return "";
        }
    }

    /**
     * Sets up the screen. It binds the views and listeners, registers for events, reads the
     * intent, finds any cached decode, sets the volume, builds the tool grid, and finally starts
     * loading the audio.
     */
    @Override
    public final void initDatas() {
        backButton = findViewById(R.id.top_left_close);
        titleText = findViewById(R.id.top_title_text);
        checkoutText = findViewById(R.id.top_right_text_one);
        shareText = findViewById(R.id.top_right_text_two);
        completeButton = findViewById(R.id.top_right_view);
        mWaveformView = findViewById(R.id.clip_waveform);
        playButton = findViewById(R.id.clip_play);
        startTimeText = findViewById(R.id.clip_start_time);
        this.endTimeText = findViewById(R.id.clip_end_time);
        clipContainer = findViewById(R.id.clip_container);
        controlLayout = findViewById(R.id.clip_control_layout);
        clipSpace = findViewById(R.id.clip_space);
        waveSurfaceView = findViewById(R.id.audio_record_sfv);
        insertMarker = findViewById(R.id.clip_insert_marker);
        toolList = findViewById(R.id.clip_tool_list);
        backButton.setOnClickListener(this);
        checkoutText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        playButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        // Registration is guarded so that a later registerEventBus call in onResume meets an
        // existing subscription.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without an AudioBean the activity finishes at once, and none of the setup below runs.
        audioBean = (AudioBean) getIntent().getSerializableExtra("audio_bean");
        if (null == this.audioBean) {
            finish();
            return;
        }
        editMode = getIntent().getBooleanExtra("audio_isedit", false);
        isNeedAnim = getIntent().getBooleanExtra("is_need_anim", true);
        currentMode = getIntent().getIntExtra("audio_state", 1);
        listPosition = getIntent().getIntExtra("list_position", -1);
        pendingAction = getIntent().getIntExtra("home_come_edit_type", -1);

        // 从缓存中查找已解码的文件
        AppConfig config = AppConfigHolder.defaultConfig;
        String filePath = audioBean.getFilePath();
        // The shared cache list is created if missing, then searched for the first entry with this
        // exact path. A match lets onAudioLoaded skip decoding.
        List caches = config.soundCaches;
        if (caches == null) {
            caches = new ArrayList();
        }
        config.soundCaches = caches;
        SoundFile cachedFile = null;
        for (Object item : config.soundCaches) {
            SoundCache cache = (SoundCache) item;
            if (cache.getFilePath().equals(filePath)) {
                cachedFile = cache.getSoundFile();
                break;
            }
        }
        soundFile = cachedFile;

        handler = new Handler();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        //调整音量，onDestroy中恢复
        VolumeUtil.getInstance().resetVolume(audioBean.getType().toUpperCase(), audioManager);

        backButton.setVisibility(View.VISIBLE);
        checkoutText.setVisibility(View.VISIBLE);
        shareText.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        completeButton.setVisibility(View.GONE);

        backButton.setImageResource(R.drawable.icon_back_black);
        completeButton.setImageResource(R.drawable.icon_clip_complete);

        checkoutText.setText(getString(R.string.audio_checkout));
        shareText.setText(getString(R.string.audio_share));
        //设置音频总长度
        endTimeText.setText(TimeUtils.toTime(Long.parseLong(this.audioBean.getTime_length())));
        int padding = DisplayUtil.dip2px(this, 14);
        backButton.setPadding(padding, padding, padding, padding);
        completeButton.setPadding(padding, padding, padding, padding);

        if (waveSurfaceView != null) {
            // The recording surface draws on top of the window and has a translucent format, so
            // the views behind it show through.
            waveSurfaceView.setZOrderOnTop(true);// 使曲线绘制在surfaceview之上
            waveSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);// 使surface拥有透明色;
        }

        insertMarker.setListener(this);
        insertMarker.setAlpha(1f);
        insertMarker.setFocusable(true);
        insertMarker.setFocusableInTouchMode(true);
        isMarkerShown = true;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The button's stopped branch uses the handler, so handler must already exist before this
        // call.
        updatePlayButton();

        mWaveformView.setListener(this);
        maxPos = 0;
        prevStartFrame = -1;
        prevEndFrame = -1;

        // A cached SoundFile is attached now so maxPos is valid before the first refresh.
        // onAudioLoaded sets it again later.
        if (soundFile != null && null == mWaveformView.soundFile) {
            mWaveformView.setSoundFile(soundFile);
            maxPos = mWaveformView.frameCounts[mWaveformView.zoomLevel];
        }
        refreshPlayback();
        handler.postDelayed(refreshRunnable, 100);

        //渠道定制，变更一些参数
        if ("biyadi".equals(AppConfig.getChannel(this))) {
            // For this one channel only, the waveform is made 180 dp tall and the tool container
            // gets a 10 dp top margin.
            RelativeLayout.LayoutParams waveLp = (RelativeLayout.LayoutParams) mWaveformView.getLayoutParams();
            waveLp.height = DisplayUtil.dip2px(this, 180);
            mWaveformView.setLayoutParams(waveLp);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) clipContainer.getLayoutParams();
            lp.topMargin = DisplayUtil.dip2px(this, 10);
            clipContainer.setLayoutParams(lp);
        }

        //设置底部工具按钮
        ArrayList<EditTool> tools = new ArrayList<>();
        // Each tool carries an integer id that ActionDispatcher6 receives with the list. The ids
        // do not follow the order of the grid.
        tools.add(new EditTool(5, getString(R.string.xml_clip_tihuan), R.drawable.icon_audio_tihuan));
        tools.add(new EditTool(1, getString(R.string.xml_clip_jiequ), R.drawable.icon_audio_clip));
        tools.add(new EditTool(6, getString(R.string.xml_clip_split), R.drawable.icon_audio_chaifen));
        tools.add(new EditTool(11, getString(R.string.xml_tag_convert), R.drawable.icon_edit_a2t));
        tools.add(new EditTool(7, getString(R.string.xml_clip_label), R.drawable.icon_audio_label));
        tools.add(new EditTool(4, getString(R.string.xml_clip_music), R.drawable.icon_audio_music));
        tools.add(new EditTool(2, getString(R.string.xml_clip_speed), R.drawable.icon_audio_speed));
        tools.add(new EditTool(8, getString(R.string.main_home_voice_beautifier), R.drawable.icon_edit_beautifier));
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // Space left over in a 4-column row after 10 dp side margins and four 70 dp cells, split
        // into eight parts for the decoration. For example, 1080 px at 3× density leaves 1080 − 60
        // − 840 = 180, so 22 px.
        int equalSpace = DisplayUtil.getScreenWidth(this) - DisplayUtil.dip2px(this, 10) * 2 - DisplayUtil.dip2px(this, 70) * 4;
        toolList.addItemDecoration(new EvenItemDecoration(equalSpace / 8));
        toolList.setLayoutManager(manager);
        EditToolAdapter adapter = new EditToolAdapter(R.layout.item_edit_tool, tools);
        adapter.openLoadAnimation(2);
        toolList.setAdapter(adapter);
        adapter.setOnItemClickListener(new ActionDispatcher6(0, this, tools));

        // A previously edited copy is loaded when AppConfig has one. Otherwise an AAC file shows
        // the progress dialog and defers its work by one second through CallbackDispatcher(this,
        // 5), and any other type decodes the original path.
        String editedPath = AppConfigHolder.defaultConfig.getEditedPath(audioBean);
        if (TextUtil.isEmpty(editedPath)) {
            if (audioBean.getType().toUpperCase().equals("AAC")) {
                showEditDialog();
                titleText.postDelayed(new CallbackDispatcher(AudioClipActivity.this, 5), 1000);
            } else {
                loadAudioFile(audioBean.getFilePath());
            }
        } else {
            loadAudioFile(editedPath);
        }
    }

    public final FragmentManager fragmentManager() {
        if (this.cachedFragmentManager == null) {
            this.cachedFragmentManager = getSupportFragmentManager();
        }
        return this.cachedFragmentManager;
    }

    /**
     * With editMode set this only asks for confirmation. Otherwise it restores the main view,
     * stops playback, leaves replace mode, and resets the mode to 1 and the insert point to 0.
     */
    public final void exitEdit() {
        if (editMode) {
            confirmExit();
            return;
        }
        setEditControlsVisible(false);
        if (isPlaying) {
            stopPlayback(false);
        }
        if (replaceMode) {
            setReplaceMode(false);
        }
        currentMode = 1;
        startPos = 0;
    }

    /**
     * Back navigation. In mode 1 it clears the global bean and finishes. In other modes it first
     * stops whatever the current tool is doing, and it can return early to confirm or to leave
     * sort mode. It ends in exitEdit.
     */
    public final void handleBack() {
        StringBuilder builder = new StringBuilder("编辑返回====");
        MiscHelpers.logBuilder(this.currentMode, builder);
        int mode = this.currentMode;
        if (mode == 1) {
            AppConfigHolder.defaultConfig.audioBean = null;
            finish();
            return;
        }
        // Stopping a replacement recording here passes true as the second flag, unlike the stop in
        // toggleRecord, and does not start any mixing.
        if (mode == 6) {
            if (recordingFlag) {
                recordingFlag = false;
                recordFragment.updateRecordState(false, true);
            }
        } else if (mode == 5) {
            if (musicFragment != null && musicFragment.isPlaying) {
                musicFragment.stopPlay();
            }
        } else if (mode == 7) {
            // In split mode, back first stops playback. Leaving sort mode counts as the whole back
            // action. Editable segments ask for confirmation before leaving.
            if (splitFragment != null) {
                Split2Layout playLayout = splitFragment.splitLayout;
                if (playLayout != null && playLayout.playing) {
                    playLayout.stopPlay();
                }
                Split2Layout splitLayout = splitFragment.splitLayout;
                if (splitLayout != null && splitLayout.sortMode) {
                    splitLayout.showWaveView();
                    return;
                }
                if (splitLayout != null) {
                    Wave2Adapter waveAdapter = splitLayout.waveAdapter;
                    if (waveAdapter != null && waveAdapter.editable) {
                        confirmExit();
                        return;
                    }
                }
            }
        } else if (mode == 8) {
            // Labels count as changed when the saved set and the current set differ. Sizes must
            // match, and each saved label must have some current label with the same point. Saved
            // [100, 200] against current [200, 100] is unchanged. No saved labels and a non-empty
            // current list is changed.
            if (labelFragment != null) {
                List<LabelInfo> labels = LitePalUtils.getInstance().loadLabelBean(labelFragment.audioBean.getFilePath());
                boolean isLabelChange = false;
                if (labels != null && labels.size() > 0) {
                    boolean same = false;
                    if (labels.size() == labelFragment.labels.size()) {
                        int sameCnt = 0;
                        for (int i = 0; i < labels.size(); i++) {
                            for (int j = 0; j < labelFragment.labels.size(); j++) {
                                if (labels.get(i).getPoint() == labelFragment.labels.get(j).getPoint()) {
                                    sameCnt++;
                                    break;
                                }
                            }
                        }
                        if (labels.size() == sameCnt) {
                            same = true;
                        }
                    }
                    isLabelChange = !same;
                } else {
                    if (labelFragment.labels.size() > 0) {
                        isLabelChange = true;
                    }
                }
                if (isLabelChange) {
                    confirmExit();
                    return;
                }
            }
            // Unchanged labels are discarded from memory before leaving. Saved ones remain in the
            // database.
            clearLabels();
        } else if (mode == 4) {
            // Speed mode stops the FMOD player and any running FFmpeg conversion, and detaches the
            // cut task's callback so it does not report back.
            if (speedFragment != null) {
                FmodPlayer player = speedFragment.player;
                if (null != player) {
                    player.stopTask();
                }
                AudioCutTask task = CutTaskHolder.cutTask;
                FfmpegCommandRunner.stopConversion();
                task.callback = null;
            }
        } else if (mode == 9) {
            if (voiceFragment != null) {
                AudioProcessor processor = voiceFragment.voiceProcessor;
                if (processor != null) {
                    processor.stop();
                }
            }
        }
        exitEdit();
    }

    /**
     * Decodes on AudioLoadThread when nothing is cached; AudioClipCallback(this, 2) gets the
     * result. When a SoundFile is already present, it goes straight to onAudioLoaded(false) and
     * closes the progress dialog. The path is stored as the bean's tran path either way.
     */
    public final void loadAudioFile(String path) {
        try {
            if (soundFile == null) {
                isDecoding = true;
                loadingFlag = false;
                if (!silentLoad) {
                    showEditDialog();
                }
                AudioClipCallback listener = new AudioClipCallback(AudioClipActivity.this, 2);
                mDecodeThread = new AudioLoadThread(AudioClipActivity.this, path, listener);
                mDecodeThread.start();
            } else {
                onAudioLoaded(false);
                if (editDialog != null) {
                    editDialog.dismiss();
                }
            }
            audioBean.setTranPath(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized with refreshPlayback and seekAndPlay. It stops whatever plays in the current
     * mode, then clears the playback line, isPlaying and the button in the same way for every
     * mode.
     */
    public final synchronized void stopPlayback(boolean isEnd) {
        switch (currentMode) {
            case 2:
                // In clip mode the fragment is told to stop unless isEnd is true. The SamplePlayer
                // is paused in both cases.
                if (null != clipFragment && !isEnd) {
                    clipFragment.stopPlayback(false);
                }
                if (samplePlayer != null && samplePlayer.isPlaying()) {
                    samplePlayer.pause();
                }
                break;
            case 3:
                break;
            case 4:
                if (null != speedFragment) {
                    speedFragment.stopPlayback();
                }
                break;
            case 9:
                if (voiceFragment != null) {
                    if (voiceFragment.voiceProcessor != null) {
                        voiceFragment.voiceProcessor.stop();
                    }
                }
                break;
            case 8:
                // Label mode also resets each label's clicked and playing flags, scrolls the list
                // to the top, drops the highlight, and recentres on the insert point.
                // lastLabelIndex goes back to -1 so the next playback highlights afresh.
                if (labelFragment != null) {
                    if (labelFragment.labels != null && labelFragment.labels.size() > 0) {
                        for (LabelInfo info : labelFragment.labels) {
                            info.setClicked(false);
                            info.setPlaying(false);
                        }
                        labelFragment.labelList.smoothScrollToPosition(0);
                        if (null != labelFragment.labelAdapter) {
                            labelFragment.labelAdapter.notifyDataSetChanged();
                        }
                    }
                    labelFragment.selectedIndex = -1;
                }
                if (samplePlayer != null && samplePlayer.isPlaying()) {
                    samplePlayer.pause();
                }
                centerOnStartPos();
                lastLabelIndex = -1;
                if (mWaveformView != null) {
                    mWaveformView.selectedLabel = null;
                    mWaveformView.invalidate();
                }
                break;
            default:
                if (samplePlayer != null && samplePlayer.isPlaying()) {
                    samplePlayer.pause();
                }
        }
        if (mWaveformView != null) {
            mWaveformView.setPlayback(-1);
        }
        isPlaying = false;
        updatePlayButton();
        // In replace mode the insert point moves to where the player stopped, so recording or
        // replacing continues from there.
        if (currentMode == 6) {
            startPos = mWaveformView.timeToPixel(samplePlayer.getCurrentPosition());
            updateWaveMarkers();
        }
    }

    /**
     * Each call commits its own transaction, including calls with null, which commit an empty one.
     * The record fragment also hides its content view.
     */
    public final void hideFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager().beginTransaction();
        if (fragment != null) {
            transaction.hide(fragment);
        }
        if (fragment instanceof AudioRecordFragment) {
            this.recordFragment.setContentVisible(false);
        }
        commitTransactionSafely(transaction);
    }

    /**
     * Back goes only through handleBack, and any exception from it is printed and swallowed. Plain
     * back therefore finishes only from mode 1.
     */
    @Override
    public final void onBackPressed() {
        try {
            this.handleBack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The click is ignored when this returns true.
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        final int id = view.getId();
        if (id == R.id.top_left_close) {//返回
            handleBack();
        } else if (id == R.id.top_right_text_one) {
            NetworkUtils.sendEvent("audio_checkout");
            // Checkout and share open the same dialog with codes 9 and 8. The boolean after
            // isHasEdit is true for checkout and false for share, and each gets its own
            // AudioClipCallback.
            DialogUtils.getInstance().showExportOrShareVipDialog(this, audioBean.getTagType(), 9,
                    openTypeTag, audioBean.isHasEdit(), true, new AudioClipCallback(this, 0));
        } else if (id == R.id.top_right_text_two) {//分享
            NetworkUtils.sendEvent("audio_share");
            DialogUtils.getInstance().showExportOrShareVipDialog(this, audioBean.getTagType(), 8,
                    openTypeTag, audioBean.isHasEdit(), false, new AudioClipCallback(this, 1));
        } else if (id == R.id.clip_play) {//播放/停止
            // The play button toggles: while anything plays it only stops. Otherwise it starts the
            // player that belongs to the current mode.
            if (isPlaying) {
                stopPlayback(false);
                return;
            }
            switch (currentMode) {
                case 1:
                case 6:
                    seekAndPlay(startPos, false);
                    break;
                case 2:
                    // Clip mode plays from the clip fragment's own start position and hands that
                    // method true.
                    if (clipFragment != null) {
                        clipFragment.startPlayback(clipFragment.startPos, true);
                    }
                    break;
                // Speed mode always plays from the beginning, not from the insert point.
                case 4:
                    if (null != speedFragment) {
                        isPlaying = true;
                        speedFragment.play(0);
                        refreshPlayback();
                        updatePlayButton();
                    }
                    break;
                // Music mode runs its own player, so it toggles it and sets the icon directly
                // without touching isPlaying. It mixes the base track with the picked music, or
                // plays the base track alone when none has been picked.
                case 5:
                    if (musicFragment != null) {
                        if (musicFragment.isPlaying) {
                            musicFragment.stopPlay();
                            playButton.setImageResource(R.drawable.icon_edit_play);
                            return;
                        }
                        if (musicFragment.waveLayout != null) {
                            LogUtil.e("开始播放.第一段路径：" + musicFragment.musicPath + ",第二段状态." + musicFragment.pickedMusic);
                            if (musicFragment.pickedMusic != null) {
                                musicFragment.waveLayout.play(musicFragment.musicPath, musicFragment.pickedMusic.getMusic_url());
                            } else {
                                musicFragment.waveLayout.play(musicFragment.musicPath, null);
                            }
                            musicFragment.isPlaying = true;
                        }
                        playButton.setImageResource(R.drawable.icon_edit_pause);
                    }
                    break;
                // Split mode also toggles its own player and icon. Starting playback first leaves
                // sort mode, and with no split layout it shows a failure toast.
                case 7:
                    if (splitFragment != null) {
                        Split2Layout splitLayout = splitFragment.splitLayout;
                        if (splitLayout != null && splitLayout.playing) {
                            splitLayout.stopPlay();
                            playButton.setImageResource(R.drawable.icon_edit_play);
                            return;
                        }
                        if (splitLayout != null && splitLayout.sortMode) {
                            splitLayout.showWaveView();
                        }
                        Split2Fragment currentSplitFragment = splitFragment;
                        boolean started = false;
                        if (currentSplitFragment.splitLayout != null) {
                            currentSplitFragment.splitLayout.startPlay();
                            started = true;
                        } else {
                            ToastUtil.s(currentSplitFragment.getString(R.string.toast_audio_play_fail));
                        }
                        playButton.setImageResource(started ?
                                R.drawable.icon_edit_pause : R.drawable.icon_edit_play);
                    }
                    break;
                // Label mode plays from the selected label's point, or from the insert point when
                // nothing is selected or the label sits at point 0. All label states are then
                // reset.
                case 8:
                    if (labelFragment != null) {
                        int pos = 0;
                        if (labelFragment.selectedIndex != -1) {
                            LabelInfo labelInfo = labelFragment.labels.get(labelFragment.selectedIndex);
                            pos = (int) labelInfo.getPoint();
                        }
                        if (pos == 0) {
                            seekAndPlay(startPos, false);
                        } else {
                            seekAndPlay(pos, false);
                        }
                        if (labelFragment.labels != null && labelFragment.labels.size() > 0) {
                            for (LabelInfo info : labelFragment.labels) {
                                info.setClicked(false);
                                info.setPlaying(false);
                            }
                            labelFragment.labelList.smoothScrollToPosition(0);
                            if (null != labelFragment.labelAdapter) {
                                labelFragment.labelAdapter.notifyDataSetChanged();
                            }
                            labelFragment.selectedIndex = -1;
                        }
                    } else {
                        seekAndPlay(startPos, false);
                    }
                    break;
                // Voice beautifier mode restarts the selected voice and marks playback as running.
                case 9:
                    if (voiceFragment != null) {
                        voiceFragment.applySelectedVoice();
                        isPlaying = true;
                        refreshPlayback();
                        updatePlayButton();
                    }
                    break;
            }
        } else if (id == R.id.top_right_view) {//完成
            // The complete button stops playback, then finishes the current tool's work.
            if (isPlaying) {
                stopPlayback(false);
            }
            switch (currentMode) {
                case 5:
                    if (musicFragment != null) {
                        if (musicFragment.isPlaying) {
                            musicFragment.stopPlay();
                        }
                        // Once music is ready, the picked track must exist; it is copied to
                        // mix_temp_file2.mp3 in the edit temp dir, and MusicCopyCallback continues
                        // from there. Otherwise, in edit mode, the bean is marked edited, saved,
                        // stored globally and cached, and events 1 and 27 are posted.
                        if (musicFragment.ready) {
                            if (null == musicFragment.waveLayout || null == musicFragment.audioBean || null == musicFragment.pickedMusic) {
                                ToastUtil.s(musicFragment.getString(R.string.toast_must_add_music));
                                return;
                            }
                            musicFragment.showFFmpegProgressDialog(musicFragment.getString(R.string.dialog_title_edit));
                            File copyCachFile = new File(AudioPathUtils.getEditTempDir(), "mix_temp_file2.mp3");
                            CopyUtil.getInstance().copySingleFile(musicFragment.pickedMusic.getMusic_url(), copyCachFile, new MusicCopyCallback(musicFragment));
                        } else {
                            // The saved state is "1" when AppConfig reports an ad loaded,
                            // otherwise "0". The same rule applies in the split and replace saves.
                            if (musicFragment.audioBean == null) {
                                return;
                            }
                            if (musicFragment.clipActivity.editMode) {
                                musicFragment.audioBean.setHasEdit(true);
                                if (AppConfigHolder.defaultConfig.isAdLoaded) {
                                    musicFragment.audioBean.setState("1");
                                } else {
                                    musicFragment.audioBean.setState("0");
                                }
                                musicFragment.audioBean.save();
                                AppConfigHolder.defaultConfig.audioBean = musicFragment.audioBean;
                                AppConfigHolder.defaultConfig.addSoundCache(new SoundCache(musicFragment.audioBean.getFilePath(), musicFragment.soundFile));
                                EventBus.getDefault().post(new EventMessage(1));
                                MiscUtils3.postEvent(27, EventBus.getDefault());
                                ToastUtil.s(musicFragment.getString(R.string.toast_save_audio_suc));
                            } else {
                                ToastUtil.s(musicFragment.getString(R.string.toast_must_add_music));
                            }
                        }
                    }
                    break;
                // Clip mode works only in edit mode. It targets the app files dir as title.type
                // and lets CopyCallback finish the work.
                case 2:
                    if (clipFragment != null) {
                        if (clipFragment.audioBean == null) {
                            return;
                        }
                        if (clipFragment.activity.editMode) {
                            String srcFile = clipFragment.audioBean.getFilePath();
                            String targetFile = AudioPathUtils.getAppFilesDir() + clipFragment.audioBean.getTitle() + "." + clipFragment.audioBean.getType().toLowerCase();
                            AudioPathUtils.moveFile(new File(srcFile), new File(targetFile));
                            CopyUtil.getInstance().copySingleFile(srcFile, new File(targetFile), new CopyCallback(clipFragment, targetFile));
                        } else {
                            ToastUtil.s(clipFragment.getString(R.string.toast_must_edit));
                        }
                    }
                    break;
                case 4:
                    if (speedFragment != null) {
                        // Nothing changed means voice mode 0 in voice change or speed 1.0 in speed
                        // change. That case only posts event 27, which closes the editor without
                        // asking.
                        if ((!speedFragment.isSpeed && speedFragment.voiceMode == 0) || (speedFragment.isSpeed && speedFragment.playSpeed == 1f)) {
                            MiscUtils3.postEvent(27, EventBus.getDefault());
                            return;
                        }
                        if (null == speedFragment.player && speedFragment.audioBean == null) {
                            return;
                        }
                        if (speedFragment.isSpeed) {
                            LogUtil.e("变速的速度是=" + speedFragment.playSpeed);
                            String outPath = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(), speedFragment.audioBean.getTitle(), ".wav");
                            // Speed change runs locally on Android 7 when an editor exists, on a
                            // one-thread executor. Calling shutdown right after execute lets that
                            // single task finish before the thread ends. Otherwise the presenter
                            // uploads the audio with the chosen speed.
                            if (AppUtil.isAndroid7() && speedFragment.audioEditor != null) {
                                speedFragment.showFFmpegProgressDialog(speedFragment.getString(R.string.dialog_title_speed));
                                ExportDelegate audioEditor = speedFragment.audioEditor;
                                audioEditor.callback = new ChangeSpeedCallback(speedFragment, outPath);
                                ExecutorService speedExecutor = Executors.newFixedThreadPool(1);
                                speedExecutor.execute(new ArgDispatchRunnable(17, outPath, audioEditor));
                                speedExecutor.shutdown();
                            } else {
                                speedFragment.startProgress(speedFragment.getString(R.string.dialog_title_speed), true);
                                ((AudioUploadPresenter) speedFragment.getPresenter()).uploadAudio(speedFragment.audioPath, outPath, speedFragment.playSpeed);
                            }
                        } else {
                            // Voice modes 1 and 2 go through the presenter. Other modes save
                            // through the FMOD player: as one file when there are no cut segments,
                            // or segment by segment with saveVoiceParalle.
                            if (speedFragment.cutPaths == null || speedFragment.cutPaths.size() <= 0 || speedFragment.voiceMode == 1 || speedFragment.voiceMode == 2) {
                                String outPath = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(), speedFragment.audioBean.getTitle(), ".wav");
                                speedFragment.startProgress(speedFragment.getString(R.string.dialog_title_voice), true);
                                if (speedFragment.voiceMode == 1 || speedFragment.voiceMode == 2) {
                                    ((AudioUploadPresenter) speedFragment.getPresenter()).uploadAudioByType(speedFragment.voiceMode, speedFragment.audioPath, outPath);
                                } else {
                                    speedFragment.player.saveVoice(speedFragment.audioPath, speedFragment.voiceMode, outPath);
                                }
                            } else {
                                speedFragment.startProgress(speedFragment.getString(R.string.dialog_title_voice), false);
                                speedFragment.player.saveVoiceParalle(speedFragment.cutPaths, speedFragment.voiceMode);
                            }
                        }
                    }
                    break;
                case 6:
                    // A running recording is stopped first through toggleRecord, and the button
                    // returns. Outside recording, in edit mode the bean is saved as a replacement
                    // and cached; then edit mode is cleared and the editor closes.
                    if (recordingFlag) {
                        pendingRecordReplace = true;
                        toggleRecord();
                        return;
                    }
                    if (editMode) {
                        replaceAudio(audioBean);
                        AppConfigHolder.defaultConfig.addSoundCache(new SoundCache(audioBean.getFilePath(), soundFile));
                    }
                    editMode = false;
                    exitEdit();
                    break;
                case 7:
                    // A pending split is exported through the split layout first. Otherwise, in
                    // edit mode, the edited bean is saved and announced in the same way as a music
                    // save.
                    if (splitFragment != null) {
                        if (splitFragment.splitPending) {
                            if (splitFragment.splitLayout != null) {
                                splitFragment.splitLayout.exportAudio(new SplitProgressListener(splitFragment));
                            }
                            return;
                        }
                        Split2Fragment split2Fragment = splitFragment;
                        if (split2Fragment.audioBean == null) {
                            return;
                        }
                        if (split2Fragment.clipActivity.editMode) {
                            if (splitFragment.splitLayout != null && splitFragment.splitLayout.playing && splitFragment.splitLayout != null) {
                                splitFragment.splitLayout.stopPlay();
                            }
                            splitFragment.audioBean.setHasEdit(true);
                            if (AppConfigHolder.defaultConfig.isAdLoaded) {
                                splitFragment.audioBean.setState("1");
                            } else {
                                splitFragment.audioBean.setState("0");
                            }
                            splitFragment.audioBean.save();
                            AppConfigHolder.defaultConfig.audioBean = splitFragment.audioBean;
                            AppConfigHolder.defaultConfig.addSoundCache(new SoundCache(splitFragment.audioBean.getFilePath(), splitFragment.soundFile));
                            EventBus.getDefault().post(new EventMessage(1));
                            MiscUtils3.postEvent(27, EventBus.getDefault());
                            ToastUtil.s(splitFragment.getString(R.string.toast_save_audio_suc));
                        } else {
                            ToastUtil.s(splitFragment.getString(R.string.toast_audio_must_edit));
                        }
                    }
                    break;
                case 8:
                    // Labels marked for removal are deleted from the database and current ones are
                    // saved with their flags reset. The bean is marked edited once and event 1 is
                    // posted.
                    if (labelFragment != null) {
                        if (labelFragment.labels.size() != 0 || labelFragment.labelCache.size() != 0) {
                            for (LabelInfo info : labelFragment.labelCache) {
                                info.delete();
                            }
                            for (LabelInfo info : labelFragment.labels) {
                                info.setPlaying(false);
                                info.setClicked(false);
                                info.save();
                            }
                            if (!labelFragment.audioBean.isHasEdit()) {
                                labelFragment.audioBean.setHasEdit(true);
                                LitePalUtils.getInstance().saveLocalAudioToSQLite(labelFragment.audioBean, labelFragment.audioBean.getFilePath());
                                MiscUtils3.postEvent(1, EventBus.getDefault());
                            }
                        }
                    }
                    // It then leaves through handleBack. That method's mode 8 comparison now runs
                    // against the labels just saved.
                    handleBack();
                    break;
                case 9:
                    // Voice beautifier mode hands off to CoinExpendDialogActivity with act_type
                    // 19.
                    Intent intent = new Intent(this, CoinExpendDialogActivity.class);
                    intent.putExtra("act_type", 19);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Teardown. Order matters: events stop first, then the decode thread, playback and recording.
     * After that come temp files, volume, background tasks, posted runnables and dialogs, and
     * super runs last.
     */
    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        // isDecoding is cleared before join. join blocks the main thread until the decode thread
        // ends, and an interrupt just stops the wait.
        isDecoding = false;
        if (mDecodeThread != null && mDecodeThread.isAlive()) {
            try {
                mDecodeThread.join();
            } catch (InterruptedException ignored) {
            }
        }
        mDecodeThread = null;
        if (null != editDialog) {
            editDialog.dismiss();
            editDialog.release();
            editDialog = null;
        }
        // The player is stopped if it is playing or paused, then released and set to null so no
        // later call reaches it.
        if (samplePlayer != null) {
            if (samplePlayer.isPlaying() || samplePlayer.isPaused()) {
                samplePlayer.stop();
            }
            samplePlayer.release();
            samplePlayer = null;
        }
        if (recordFragment != null) {
            recordFragment.updateRecordState(false, false);
            recordFragment = null;
        }
        // The FMOD temp folder is deleted, and any error is ignored.
        try {
            FileUtil.deleteFolder(AudioPathUtils.getFmodTempDir());
        } catch (Exception e) {
        }

        recordListener = null;
        if (null != audioManager) {
            VolumeUtil.getInstance().recoverVolume(audioManager);
        }
        // Pending executor work is cancelled. All handler callbacks are removed so that refresh
        // runnables posted earlier do not run after destroy.
        NetworkUtils.executor.cancelTasks();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }

        if (null != editDialog) {
            editDialog.release();
            editDialog = null;
        }
        if (null != errorDialog) {
            errorDialog.release();
            errorDialog = null;
        }
        if (null != exitDialog) {
            this.exitDialog.release();
            this.exitDialog = null;
        }
        if (null != checkoutDialog) {
            this.checkoutDialog.release();
            this.checkoutDialog = null;
        }
        if (null != loginDialog) {
            this.loginDialog.release();
            this.loginDialog = null;
        }
        if (null != convertDialog) {
            this.convertDialog.release();
            this.convertDialog = null;
        }
        if (null != bottomDialog) {
            this.bottomDialog.release();
            this.bottomDialog = null;
        }

        LogUtil.e("开始...关闭。");
        // The audio service is stopped after all dialogs are released and just before the platform
        // teardown.
        AudioTools.stopAudioService();
        super.onDestroy();
    }

    /**
     * Handles app events on the main thread. Type 27 leaves edit without asking; 28 stops and
     * recentres; 32 and 95 mark speed or voice playback as started; 48 opens a follow-up for a
     * matching open type; 61 stores a transcription result; 65 finishes; 111 restarts the selected
     * voice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        int eventType = message.getEventType();
        if (eventType == 27) {
            editMode = false;
            exitEdit();
            return;
        }
        if (eventType == 28) {
            stopPlayback(false);
            centerOnStartPos();
            return;
        }
        if (eventType == 32) {
            if (speedFragment != null) {
                isPlaying = true;
                speedFragment.play(0);
                refreshPlayback();
                updatePlayButton();
            }
            return;
        }
        if (eventType == 48) {
            String openType = message.getOpenType();
            LogUtil.e("openType==" + openType + ",本地type=" + openTypeTag);
            if (openTypeTag.equals(openType)) {
                handler.postDelayed(new MultiTaskRunnable(this, 2), 200);
            }
            return;
        }
        // A failed transcription resets the bean's translate flag to "0" and its audio id to "-1".
        // A success stores flag "4" and the returned id. The result file path is stored in both
        // cases.
        if (eventType == 61) {
            String audioTempId = message.getAudioTempId();
            if (message.isTranFail()) {
                audioBean.setTranslate("0");
                audioBean.setAudio_id("-1");
            } else {
                audioBean.setTranslate("4");
                audioBean.setAudio_id(audioTempId);
            }
            audioBean.setTranslateFilePath(message.getTranslateFilePath());
            return;
        }
        if (eventType == 65) {
            AppConfigHolder.defaultConfig.audioBean = null;
            finish();
            return;
        }
        if (eventType == 95) {
            if (voiceFragment != null) {
                isPlaying = true;
                refreshPlayback();
                updatePlayButton();
            }
            return;
        }
        // The current processing is stopped first. converting is set before the delayed post, and
        // DispatchRunnable2(5, ...) applies the voice 150 ms later.
        if (eventType == 111) {
            if (voiceFragment != null) {
                VoiceBean currentVoice = voiceFragment.selectedVoice;
                if (currentVoice != null) {
                    if (voiceFragment.voiceProcessor != null) {
                        voiceFragment.voiceProcessor.stop();
                    }
                    // converting is set before the delayed post, and processing is stopped first
                    // so the new voice starts from a stopped state.
                    voiceFragment.converting = true;
                    voiceFragment.handler.postDelayed(new DispatchRunnable2(5, voiceFragment, currentVoice), 150);
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-registers for events on every resume.
        registerEventBus(this);
    }

    /**
     * Shows the replacement recorder, creating it once with recordListener as its controller. With
     * stopImmediately true the commit is made without the exception guard. Content is made visible
     * after the commit either way.
     */
    public final void showRecordFragment(boolean stopImmediately) {
        if (soundFile == null) {
            ToastUtil.s(getString(R.string.toast_file_decode_fail));
            return;
        }
        FragmentTransaction transaction = fragmentManager().beginTransaction();
        if (recordFragment == null) {
            AudioRecordFragment newFragment = new AudioRecordFragment();
            recordFragment = newFragment;
            newFragment.recordController = (recordListener);
            transaction.add(R.id.clip_container, newFragment);
        }
        transaction.show(recordFragment);
        if (stopImmediately) {
            transaction.commitAllowingStateLoss();
        } else {
            commitTransactionSafely(transaction);
        }
        recordFragment.setContentVisible(true);
    }

    /**
     * Stops playback and shows the clip fragment, creating it once with the AudioBean under
     * sound_file. replaceAfter true commits without the exception guard.
     */
    public final void showClipFragment(boolean replaceAfter) {
        if (soundFile == null) {
            ToastUtil.s(getString(R.string.toast_file_decode_fail));
            return;
        }
        if (isPlaying) {
            stopPlayback(false);
        }
        FragmentTransaction transaction = fragmentManager().beginTransaction();
        if (clipFragment == null) {
            AudioBean bean = audioBean;
            ClipFragment newFragment = new ClipFragment();
            Bundle params = new Bundle();
            params.putSerializable("sound_file", bean);
            newFragment.setArguments(params);
            clipFragment = newFragment;
            transaction.add(R.id.clip_container, newFragment);
        }
        transaction.show(clipFragment);
        if (replaceAfter) {
            transaction.commitAllowingStateLoss();
        } else {
            commitTransactionSafely(transaction);
        }
    }

    /**
     * Stops playback and shows the label fragment, created once with the AudioBean as its
     * argument.
     */
    public final void showLabelFragment() {
        if (soundFile == null) {
            ToastUtil.s(getString(R.string.toast_file_decode_fail));
            return;
        }
        if (isPlaying) {
            stopPlayback(false);
        }
        FragmentTransaction transaction = fragmentManager().beginTransaction();
        if (labelFragment == null) {
            AudioBean bean = audioBean;
            LabelFragment newFragment = new LabelFragment();
            Bundle params = new Bundle();
            params.putSerializable("sound_file", bean);
            newFragment.setArguments(params);
            labelFragment = newFragment;
            transaction.add(R.id.clip_container, newFragment);
        }
        transaction.show(labelFragment);
        commitTransactionSafely(transaction);
    }

    /**
     * Stops playback and shows the music fragment, created once with the AudioBean as its
     * argument.
     */
    public final void showMusicFragment() {
        if (soundFile == null) {
            ToastUtil.s(getString(R.string.toast_file_decode_fail));
            return;
        }
        if (isPlaying) {
            stopPlayback(false);
        }
        FragmentTransaction transaction = fragmentManager().beginTransaction();
        if (musicFragment == null) {
            AudioBean bean = audioBean;
            MusicFragment newFragment = new MusicFragment();
            Bundle params = new Bundle();
            params.putSerializable("sound_file", bean);
            newFragment.setArguments(params);
            musicFragment = newFragment;
            transaction.add(R.id.clip_container, newFragment);
        }
        transaction.show(musicFragment);
        commitTransactionSafely(transaction);
    }

    /**
     * Loading requests from the presenter use the base activity's custom dialog.
     */
    @Override
    public final void showLoadingDialog(String message) {
        showCustomDialog(message);
    }

    @Override
    public final void showToast(String message) {
        ToastUtil.s(message);
    }

    /**
     * Stops playback and shows the split fragment, created once with the AudioBean as its
     * argument.
     */
    public final void showSplitFragment() {
        if (soundFile == null) {
            ToastUtil.s(getString(R.string.toast_file_decode_fail));
            return;
        }
        if (isPlaying) {
            stopPlayback(false);
        }
        FragmentTransaction transaction = fragmentManager().beginTransaction();
        if (splitFragment == null) {
            AudioBean bean = audioBean;
            Split2Fragment newFragment = new Split2Fragment();
            Bundle params = new Bundle();
            params.putSerializable("sound_file", bean);
            newFragment.setArguments(params);
            splitFragment = newFragment;
            transaction.add(R.id.clip_container, newFragment);
        }
        transaction.show(splitFragment);
        commitTransactionSafely(transaction);
    }

    /**
     * One fragment serves both speed and voice change. The isspeed argument is set only when it is
     * created, but isSpeed and the voice list are reset on every show, so switching between the
     * two reuses it.
     */
    public final void showSpeedFragment(boolean forSpeed) {
        if (soundFile == null) {
            ToastUtil.s(getString(R.string.toast_file_decode_fail));
            return;
        }
        if (isPlaying) {
            stopPlayback(false);
        }
        startTimeText.setVisibility(View.VISIBLE);
        endTimeText.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = fragmentManager().beginTransaction();
        if (speedFragment == null) {
            AudioBean bean = audioBean;
            FmodChangeFragment newFragment = new FmodChangeFragment();
            Bundle params = new Bundle();
            params.putSerializable("sound_file", bean);
            params.putBoolean("isspeed", forSpeed);
            newFragment.setArguments(params);
            speedFragment = newFragment;
            transaction.add(R.id.clip_container, newFragment);
        }
        speedFragment.isSpeed = (forSpeed);
        speedFragment.setupVoiceList();
        transaction.show(speedFragment);
        commitTransactionSafely(transaction);
    }

    //设置波形移动标线的位置
    public final void updateWaveMarkers() {
        // In replace mode the marker's left margin follows the insert point. With startPos 300,
        // scrollOffset 100 and width 40, that is 300 − 100 − 20 − 2 = 178, capped at the
        // waveform's width.
        if (replaceMode) {
            insertMarker.setContentDescription(getResources().getText(R.string.start_marker) + " " + formatTime(startPos));
            int newLeft = startPos - scrollOffset - insertMarker.getWidth() / 2 - 2;
            if (newLeft >= mWaveformView.getMeasuredWidth()) {
                newLeft = mWaveformView.getMeasuredWidth();
            }
            Log.e(TAG, "mStartMarker: " + newLeft);
            // While any part of the marker is on screen, a hidden marker gets
            // AudioClipRunnable(this, 0) posted. Once it is fully off the left edge, it is hidden
            // with alpha 0 and pinned at margin 0.
            if (newLeft + insertMarker.getWidth() >= 0) {
                if (!isMarkerShown) {
                    handler.postDelayed(new AudioClipRunnable(this, 0), 0);
                }
            } else {
                if (isMarkerShown) {
                    insertMarker.setAlpha(0.0f);
                    isMarkerShown = false;
                }
                newLeft = 0;
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(newLeft, -DisplayUtil.dip2px(this, 7), -insertMarker.getWidth(), -insertMarker.getHeight());
            insertMarker.setLayoutParams(layoutParams);
        }
        // The waveform gets the start, end and scroll positions plus a replace line at half the
        // marker's height (0 before the marker is measured), and redraws.
        if (mWaveformView != null) {
            int right = 0;
            if (insertMarker.getHeight() != 0) {
                right = insertMarker.getHeight() / 2;
            }
            mWaveformView.replaceLineY = right;
            mWaveformView.start = startPos;
            mWaveformView.end = endPos;
            mWaveformView.offset = scrollOffset;
            mWaveformView.invalidate();
        }
    }

    /**
     * At the end of a scroll, the marker is released and one refresh step runs.
     */
    @Override
    public final void onScrollStop() {
        markerActive = false;
        refreshPlayback();
    }

    /**
     * Toggle: when something is playing it only stops. Otherwise it plays from startPosition, a
     * waveform pixel, to an end chosen by where that pixel lies relative to the insert point and
     * endPos. It returns without doing anything when no player has been built yet.
     */
    public final synchronized void seekAndPlay(int startPosition, boolean fromTouch) {
        if (isPlaying) {
            stopPlayback(false);
            return;
        }
        if (samplePlayer == null) {
            return;
        }
        try {
            // In clip mode a touch start is converted with the clip fragment's zoom level, or
            // level 0 without its waveform. For example, 1000 px × 1024 / (44100 × 1) × 1000 ≈
            // 23219.95 ms, which rounds to 23220.
            if (currentMode == 2 && null != clipFragment && fromTouch) {
                double ms = 1000.0 * startPosition * (double) mWaveformView.samplesPerFrame / ((double) mWaveformView.sampleRate * mWaveformView.zoomScales[clipFragment.waveformView != null ? clipFragment.waveformView.getZoomLevel() : 0]);
                int startMs = (int) (ms + 0.5);
                selectionStart = startMs;
            } else {
                selectionStart = mWaveformView.pixelToTime(startPosition);
            }
            int endTime;
            // End rule: starting before the insert point plays up to the insert point; past endPos
            // plays to the end of the audio; otherwise it plays to endPos. With startPos 500,
            // endPos 2000 and maxPos 3000, a start at 300 ends at 500, at 2500 ends at 3000, and
            // at 1000 ends at 2000.
            if (startPosition < this.startPos) {
                if (currentMode == 2 && null != clipFragment && fromTouch) {
                    double ms = 1000.0 * this.startPos * (double) mWaveformView.samplesPerFrame / ((double) mWaveformView.sampleRate * mWaveformView.zoomScales[clipFragment.waveformView != null ? clipFragment.waveformView.getZoomLevel() : 0]);
                    int startMs = (int) (ms + 0.5);
                    endTime = startMs;
                } else {
                    endTime = mWaveformView.pixelToTime(this.startPos);
                }
            } else if (startPosition > this.endPos) {
                endTime = mWaveformView.pixelToTime(this.maxPos);
            } else {
                endTime = mWaveformView.pixelToTime(this.endPos);
            }

            selectionEnd = endTime;

            // A new completion listener is attached on every start, and isPlaying is set before
            // the seek so that the refresh below already follows playback.
            samplePlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            isPlaying = true;
            samplePlayer.seekTo(selectionStart);
            samplePlayer.start();
            refreshPlayback();
            updatePlayButton();

            // When playback did not start from a touch, the clip fragment is told to start its own
            // view from the same pixel.
            if (currentMode == 2 && null != clipFragment && !fromTouch) {
                clipFragment.startPlayback(startPosition, false);
            }
        } catch (Exception e) {
            String errorMessage = e.getMessage();
            LogUtil.e("finalErr2===" + errorMessage);
            showErrorDialog(e, getString(R.string.dialog_content_fromat_error), false);
        }
    }

    /**
     * A release at the exact x where the touch began counts as a tap; in label mode it adds a
     * label at the insert point and clears the selection. Any movement ends the touch and
     * recentres on the insert marker.
     */
    @Override
    public final void onMarkerDragged(MarkerView marker, float x) {
        if (touchOffsetX == x) {
            if (currentMode == 8) {
                addLabel();
                if (labelFragment != null) {
                    labelFragment.selectedIndex = -1;
                }
            }
        } else {
            isTouching = false;
            if (marker == insertMarker) {
                centerOnStartPos();
            }
        }
    }

    /**
     * Logged-in users with translate flag "0" get the bottom dialog. It is built once, and its
     * type and AudioClipCallback(this, 3) listener are set on every show. Other flags open
     * AudioToTextActivity directly. Logged-out users get the login dialog with a
     * DispatchCallback(this, 3) listener.
     */
    public final void checkLoginAndTranslate() {
        if (AppConfig.isUserLoggedIn()) {
            String translateFlag = audioBean.getTranslate();
            if (translateFlag.equals("0")) {
                if (null == bottomDialog) {
                    WeakReference<AudioClipActivity> wf = new WeakReference<AudioClipActivity>(this);
                    BottomDialog b = new BottomDialog();
                    b.initDialog(wf.get());
                    bottomDialog = b;
                }
                bottomDialog.setDialogType(speedLevel);
                bottomDialog.listener = new AudioClipCallback(AudioClipActivity.this, 3);
                bottomDialog.showNullBackground();
            } else {
                AudioToTextActivity.launch(AudioClipActivity.this, audioBean, 1, listPosition, "1");
                NetworkUtils.sendEventWithType(AudioClipActivity.this, "audio_to_text", "音频编辑-功能按钮-入口");
            }
        } else {
            if (null == loginDialog) {
                WeakReference<AudioClipActivity> wf = new WeakReference<AudioClipActivity>(this);
                AskDialog b = new AskDialog();
                b.title = (getString(R.string.dialog_title_toast));
                b.message = (getString(R.string.dialog_content_change_login));
                b.sureText = (getString(R.string.login_title_name));
                b.initDialog(wf.get());
                loginDialog = b;
            }
            loginDialog.show();
            loginDialog.listener = new DispatchCallback(AudioClipActivity.this, 3);
        }
    }

    /**
     * Moves the insert point right by x pixels, capped at maxPos, and shifts endPos by the amount
     * actually moved, also capped. It then recentres.
     */
    @Override
    public final void onMarkerTapped(MarkerView marker, int x) {
        markerActive = true;
        if (marker == insertMarker) {
            int oldStart = startPos;
            startPos += x;
            if (startPos > maxPos) {
                startPos = maxPos;
            }
            endPos += startPos - oldStart;
            if (endPos > maxPos) {
                endPos = maxPos;
            }
            centerOnStartPos();
        }
        refreshPlayback();
    }

    /**
     * Highlights the label that playback has reached, in label mode only. The position is floored
     * to 100 ms (1234 becomes 1200), so the later % 100 check passes for every non-negative time
     * and skips negative ones.
     */
    public final void updateLabelPlayback(int position) {
        if (position > 0) {
            position = (position / 100) * 100;
        }
        if (currentMode == 8 && labelFragment != null && mWaveformView != null && position % 100 == 0) {
            List<LabelInfo> labels = mWaveformView.getLabelList();
            int targetIndex = -1;
            // targetIndex ends as the last label in list order whose time is at or before the
            // position. With times [1000, 3000, 5000] and a position of 3400, it is 1; before the
            // first label, it is -1.
            for (int i = 0; i < labels.size(); i++) {
                long labelTime = labels.get(i).getTime();
                if (position >= labelTime) {
                    targetIndex = i;
                }
            }
            if (lastLabelIndex != targetIndex) {
                if (targetIndex != -1) {
                    LogUtil.e("播放标签：变化==positon=" + targetIndex);
                    LabelInfo labelInfo = labels.get(targetIndex);
                    mWaveformView.selectedLabel = labelInfo;
                    mWaveformView.invalidate();
                    // Nothing happens unless the index changed. A first label whose point is under
                    // 500 is handled through a DispatchRunnable 10 ms later; any other change goes
                    // to setPlayingPosition at once.
                    if (targetIndex == 0 && labelInfo.getPoint() < 500) {
                        handler.postDelayed(new DispatchRunnable(AudioClipActivity.this, targetIndex, 2), 10);
                    } else {
                        labelFragment.setPlayingPosition(targetIndex);
                    }
                }
            }
            // lastLabelIndex is stored even when it is -1, so reaching the first label later
            // counts as a change again.
            lastLabelIndex = targetIndex;
        }
    }

    /**
     * Saves the given bean as the result of a replacement. It copies the translation state from
     * the current bean, marks it edited, sets its state from the ad flag, and makes it the global
     * bean. It also updates the record name base and posts event 1.
     */
    public final void replaceAudio(AudioBean audioBean) {
        dismissProgressDialog();
        audioBean.setHasEdit(true);
        audioBean.setTranslate(this.audioBean.getTranslate());
        audioBean.setTranslateFilePath(this.audioBean.getTranslateFilePath());
        if (AppConfigHolder.defaultConfig.isAdLoaded) {
            audioBean.setState("1");
        } else {
            audioBean.setState("0");
        }
        audioBean.save();
        AppConfigHolder.defaultConfig.setRecordNameBase(audioBean.getTitle());
        MiscUtils3.postEvent(1, EventBus.getDefault());
        AppConfigHolder.defaultConfig.audioBean = (audioBean);
        ToastUtil.s(getString(R.string.toast_tihuan_suc));
    }

    /**
     * Handles results from the replace flow. audio_action_cover and audio_action_record are acted
     * on only when both msg and path are non-empty; everything else is just logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AudioMsg audioMsg) {
        if (audioMsg != null && audioMsg.type.equals("audio_action_cover") && !TextUtils.isEmpty(audioMsg.msg) && !TextUtils.isEmpty(audioMsg.path)) {
            Log.e(TAG, audioMsg.msg + "  " + audioMsg.path);
            dismissDialog();
            // A finished cover closes the dialog and starts TaskRunnable4 on a new thread, off the
            // main thread.
            Thread bThread = new Thread(new TaskRunnable4(1, this, audioMsg));
            bThread.start();
        } else if (audioMsg != null && audioMsg.type.equals("audio_action_record") && !TextUtils.isEmpty(audioMsg.msg) && !TextUtils.isEmpty(audioMsg.path)) {
            File recordFile = new File(audioMsg.path);
            recordPath = audioBean.getFilePath();
            File noRecordFile = new File(recordPath);

            // A finished recording is inserted only when both the recording and the original exist
            // and the recording is not empty. The cover service gets the insert time and both
            // durations in seconds, plus both paths and the title.
            if (noRecordFile.exists() && recordFile.exists() && recordFile.length() > 0) {
                float recordYinPinTime = MediaPlayerWrapper.extractDuration(audioMsg.path);
                float noRecordYinPinTime = MediaPlayerWrapper.extractDuration(noRecordFile.getPath());
                AppHelper.startCoverService(this, touchTimeMs / 1000.0f, recordYinPinTime / 1000.0f, noRecordYinPinTime / 1000.0f, noRecordFile.getPath(), audioMsg.path, audioBean.getTitle());
            } else {
                ToastUtil.s(getString(R.string.toast_no_file));
            }
        } else {
            if (audioMsg != null && !TextUtils.isEmpty(audioMsg.msg)) {
                Log.e(TAG, audioMsg.msg);
            }
        }
    }
}
