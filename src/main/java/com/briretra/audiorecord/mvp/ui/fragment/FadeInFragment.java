/*
 * Lets the user pick fade-in and fade-out lengths for one audio file and export a faded copy.
 * onCreate reads the AudioBean from the arguments, and initCompleted parses its duration, caps the
 * fade length, builds a single-asset editor timeline on API 24 and above, and wires the plus,
 * minus and start buttons. Export starts when an EventMessage of type 111 arrives on the main
 * thread. It chooses the output format and file name, shows a progress dialog, then runs
 * FadeExportRunnable on a background thread (API 24+) or otherwise hands the work to the shared
 * fade command. onDestroy unregisters from the event bus and can stop the editor and the command
 * runner.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.base.mvvm.MvvmViewBindingBaseFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.databinding.FragmentFadeInBinding;
import com.briretra.audiorecord.mvp.ui.activity.MainEditActivity;
import com.briretra.audiorecord.utils.CopyUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdLoadErrorHandler;
import unnamed.ActionHandler;
import unnamed.FfmpegCommandRunner;
import unnamed.CoinDialogClickListener;
import unnamed.CoreUtilsKt;
import unnamed.CopyPathListener;
import unnamed.FadeExportRunnable;
import unnamed.FadeInClickListener;
import unnamed.FadeInAddClickListener;
import unnamed.FadeOutAddClickListener;
import unnamed.FadeOutMinusClickListener;
import unnamed.ToastHolder;
import unnamed.FfmpegFadeCommand;
import unnamed.AudioPathUtils;
import unnamed.MessageRouter;
import unnamed.NetworkUtils;
import unnamed.PlayCallbackListener;
import unnamed.ProgressDialog;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ThrowHelper2;

public final class FadeInFragment extends MvvmViewBindingBaseFragment {
    public MainEditActivity editActivity;
    public AudioBean audioBean;
    public HuaweiAudioEditor audioEditor;
    public HAETimeLine timeLine;
    public HAEAudioLane audioLane;
    public HAEAudioAsset audioAsset;
    /**
     * Read by onMessageEvent together with fadeInValue; export is refused while both are zero.
     */
    public int fadeOutValue;
    public int fadeInValue;
    /**
     * Parsed from the bean's time length and treated as milliseconds wherever it is divided by
     * 1000; it stays 0 if parsing fails.
     */
    public long durationMs;
    public ProgressDialog progressDialog;
    public boolean pending;
    public final int stepOne = 1;
    public final int stepTwo = 2;
    public final int stepThree = 3;
    public final int stepFour = 4;
    public final int stepFive = 5;
    public final int stepSix = 6;
    /**
     * Defaults to 5 and is lowered in initCompleted to half the whole-second duration when that is
     * smaller.
     */
    public int maxFadeSeconds = 5;
    public float fadeRatio = 0.2f;
    /**
     * When true, onDestroy also stops the editor singleton and releases the command runner.
     */
    public boolean releaseOnDestroy = true;
    /**
     * Bound to the main looper, with messages routed to a MessageRouter; onDestroy drops any
     * pending ones.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageRouter(this, 5));

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without attaching it to the container, so the caller decides
        // where the root goes.
        View root = inflater.inflate(R.layout.fragment_fade_in, container, false);
        int id;
        // Each lookup sets id before its null check, so a break leaves id pointing at the first
        // missing view and the exception below can name it. Some views are only checked for
        // presence and are not passed to the binding.
        missing:
        {
            id = R.id.mFadeInAdd;
            ImageView mFadeInAdd = ViewBindings.findChildViewById(root, id);
            if (mFadeInAdd == null) {
                break missing;
            }
            id = R.id.mFadeInAdjustLayout;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.mFadeInMs;
            TextView mFadeInMs = ViewBindings.findChildViewById(root, id);
            if (mFadeInMs == null) {
                break missing;
            }
            id = R.id.mFadeInMul;
            ImageView mFadeInMul = ViewBindings.findChildViewById(root, id);
            if (mFadeInMul == null) {
                break missing;
            }
            id = R.id.mFadeInTitle;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.mFadeOutAdd;
            ImageView mFadeOutAdd = ViewBindings.findChildViewById(root, id);
            if (mFadeOutAdd == null) {
                break missing;
            }
            id = R.id.mFadeOutAdjustLayout;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.mFadeOutMs;
            TextView mFadeOutMs = ViewBindings.findChildViewById(root, id);
            if (mFadeOutMs == null) {
                break missing;
            }
            id = R.id.mFadeOutMul;
            ImageView mFadeOutMul = ViewBindings.findChildViewById(root, id);
            if (mFadeOutMul == null) {
                break missing;
            }
            id = R.id.mFadeOutTitle;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            id = R.id.mFadeStart;
            TextView mFadeStart = ViewBindings.findChildViewById(root, id);
            if (mFadeStart == null) {
                break missing;
            }
            id = R.id.mFadeToast;
            if (ViewBindings.findChildViewById(root, id) == null) {
                break missing;
            }
            // Reached only when all twelve looked-up views exist.
            return new FragmentFadeInBinding((ConstraintLayout) root, mFadeInAdd, mFadeInMs, mFadeInMul,
                    mFadeOutAdd, mFadeOutMs, mFadeOutMul, mFadeStart);
        }
        ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initCompleted(Bundle savedInstanceState) {
        // Registration here pairs with unregistration in onDestroy, so onMessageEvent only
        // receives events between those two calls.
        registerEventBus(this);
        FragmentActivity activity = getActivity();
        // The cast assumes the host is a MainEditActivity; any other host throws
        // ClassCastException here.
        editActivity = (MainEditActivity) activity;
        AudioBean audioBean = this.audioBean;
        if (audioBean != null) {
            // Any failure in this block is printed and swallowed. Examples are a null or
            // non-numeric time length, or an error from the editor. Later fields may then stay
            // null, which playEditTimeline and onMessageEvent check before use.
            try {
                String timeLength = audioBean.getTime_length();
                Objects.requireNonNull(timeLength);
                this.durationMs = Long.parseLong(timeLength);
                long secondsValid = durationMs / 1000L;
                // Example: 7000 ms gives 7 s, and half of that is 3, which is below 5, so
                // maxFadeSeconds becomes 3. A duration under 1 s gives 0 and keeps the default.
                if (secondsValid > 0L && (secondsValid / 2L) < this.maxFadeSeconds) {
                    this.maxFadeSeconds = (int) (secondsValid / 2L);
                }

                // The editor, timeline, lane and asset are only built on API 24 (N) or higher.
                int currentSdk = Build.VERSION.SDK_INT;
                boolean sdkAdequate = currentSdk >= Build.VERSION_CODES.N;
                if (sdkAdequate) {
                    String filePath = audioBean.getFilePath();
                    Objects.requireNonNull(filePath);
                    this.audioEditor = HuaweiAudioEditor.create(getMContext());
                    HuaweiAudioEditor huaweiAudioEditor = this.audioEditor;
                    if (huaweiAudioEditor != null) {
                        huaweiAudioEditor.initEnvironment();
                    }
                    // Each stage is reset to null and filled only if the stage before it exists,
                    // so one missing link leaves every later field null.
                    this.timeLine = null;
                    HuaweiAudioEditor currentEditor = this.audioEditor;
                    if (currentEditor != null) {
                        this.timeLine = currentEditor.getTimeLine();
                    }
                    this.audioLane = null;
                    HAETimeLine currentTimeLine;
                    if (this.timeLine != null) {
                        currentTimeLine = timeLine;
                    } else {
                        currentTimeLine = null;
                    }
                    if (currentTimeLine != null) {
                        audioLane = timeLine.appendAudioLane();
                    }
                    this.audioAsset = null;
                    HAEAudioLane currentLane;
                    if (this.audioLane != null) {
                        currentLane = audioLane;
                    } else {
                        currentLane = null;
                    }
                    if (currentLane != null) {
                        long currentTime = this.timeLine.getCurrentTime();
                        // The file is added at the timeline's current time.
                        this.audioAsset = audioLane.appendAudioAsset(filePath, currentTime);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        ((FragmentFadeInBinding) getBinding()).mFadeInMul.setOnClickListener(new FadeInClickListener(this));
        ((FragmentFadeInBinding) getBinding()).mFadeInAdd.setOnClickListener(new FadeInAddClickListener(this));
        ((FragmentFadeInBinding) getBinding()).mFadeOutMul.setOnClickListener(new FadeOutMinusClickListener(this));
        ((FragmentFadeInBinding) getBinding()).mFadeOutAdd.setOnClickListener(new FadeOutAddClickListener(this));
        ((FragmentFadeInBinding) getBinding()).mFadeStart.setOnClickListener(new CoinDialogClickListener(this));
        // The play callback is attached only when the editor was actually created.
        int sdkInt = Build.VERSION.SDK_INT;
        boolean secondarySdkAdequate = sdkInt >= Build.VERSION_CODES.N;
        HuaweiAudioEditor editor;
        if (secondarySdkAdequate) {
            if (audioEditor != null) {
                editor = audioEditor;
            } else {
                editor = null;
            }
            if (editor != null) {
                editor.setPlayCallback(new PlayCallbackListener(this));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle secondaryBundle = getArguments();
        if (secondaryBundle != null) {
            // If arguments exist but lack the "sound_file" entry, the next line throws. With no
            // arguments at all, audioBean stays null and editor setup is skipped.
            Serializable serializable = secondaryBundle.getSerializable("sound_file");
            Objects.requireNonNull(serializable);
            this.audioBean = (AudioBean) serializable;
        }
    }

    @Override
    public final void onDestroy() {
        unregisterEventBus(this);
        if (this.releaseOnDestroy) {
            // This stops the editor through the singleton rather than the audioEditor field.
            HuaweiAudioEditor.getInstance().stopEditor();
            FfmpegCommandRunner.release();
        }
        BaseDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.release();
        }
        // Clearing the handler keeps queued messages from running after the fragment is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void playEditTimeline() {
        // Plays the whole timeline, from its start time to its end time, through the editor
        // singleton. It needs both the editor and the timeline from initCompleted, and otherwise
        // shows a toast.
        if (this.audioEditor != null && timeLine != null) {
            long startTime = timeLine.getStartTime();
            long endTime = timeLine.getEndTime();
            HuaweiAudioEditor.getInstance().playTimeLine(startTime, endTime);
        } else {
            ToastUtil.s("音频编辑工具创建失败，请退出APP重试");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EventMessage message) {
        Objects.requireNonNull(message);
        // Only event type 111 triggers export; every other event is ignored.
        if (message.getEventType() != 111) return;
        // At least one fade length must be non-zero, or export is refused with a toast.
        if (fadeInValue == 0 && fadeOutValue == 0) {
            ToastUtil.s(getString(R.string.toast_fade_must_set));
            return;
        }
        NetworkUtils.sendEventWithType(getMContext(), "2023_shouye_danchudanru", "统计用户在 淡出淡入 界面，点击 开始处理 按钮次数，点击一次，次数+1");
        // Preview playback is paused so it does not run alongside the export.
        HuaweiAudioEditor.getInstance().pauseTimeLine();

        // These values are used when no editor asset exists, for example below API 24 or after
        // setup failed.
        int sampleRate = 44100;
        int channelCount = 2;
        if (audioAsset != null) {
            sampleRate = audioAsset.getSampleRate();
            channelCount = audioAsset.getChannelCount();
        }

        // Output codec id and file suffix chosen from the source type
        String type = audioBean != null ? audioBean.getType() : null;
        // Any type other than MP3 or AAC, including a null type, keeps the WAV defaults.
        int audioFormat = 65536;
        String audioSuffix = ".wav";
        if (CoreUtilsKt.equalsNullSafe(type, "MP3")) {
            audioFormat = 86017;
            audioSuffix = ".mp3";
        } else if (CoreUtilsKt.equalsNullSafe(type, "AAC")) {
            audioFormat = 86018;
            audioSuffix = ".aac";
        }

        // The output name is built from the bean's title and the chosen suffix inside the app's
        // files directory.
        String fileNameExt = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(), audioBean != null ? audioBean.getTitle() : null, audioSuffix);
        FragmentActivity activity = getActivity();
        // The dialog is shown only while attached to an activity. It is created once and reused,
        // with progress reset to 0 on each run.
        if (activity != null) {
            if (progressDialog == null) {
                WeakReference weakRef = new WeakReference(activity);
                progressDialog = new ProgressDialog();
                ProgressDialog dialog = progressDialog;
                if (dialog != null) {
                    dialog.initDialog((Activity) weakRef.get());
                }
            }
            ProgressDialog dialog = progressDialog;
            if (dialog != null) {
                dialog.setProgress(0);
            }
            ProgressDialog dialogToShow = progressDialog;
            if (dialogToShow != null) {
                dialogToShow.show();
            }
            ProgressDialog dialogToLock = progressDialog;
            if (dialogToLock != null) {
                // A touch outside the dialog cannot dismiss it during export.
                dialogToLock.setOutsideCancelable(false);
            }
            ProgressDialog dialogToWatch = progressDialog;
            if (dialogToWatch != null) {
                dialogToWatch.callback = new AdLoadErrorHandler(this);
            }
        }

        // Each run gets its own one-thread executor. shutdown lets the queued task finish and then
        // lets the thread end, and the return keeps the fallback path below from also running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Objects.requireNonNull(fileNameExt);
            ExecutorService executor = Executors.newFixedThreadPool(1);
            FadeExportRunnable fadeExportRunnable = new FadeExportRunnable(audioFormat, sampleRate, channelCount, fileNameExt, this);
            executor.execute(fadeExportRunnable);
            executor.shutdown();
            return;
        }

        Objects.requireNonNull(fileNameExt);
        // This fallback runs only below API 24, where no editor asset exists. A null bean aborts
        // with a decode-failure toast.
        AudioBean audioAsset = audioBean;
        if (audioAsset == null) {
            ToastUtil.s(getString(R.string.toast_file_decode_fail));
            return;
        }
        FfmpegFadeCommand command = ToastHolder.fadeCommand;
        String filePath = audioAsset.getFilePath();
        Objects.requireNonNull(filePath);
        // Whole seconds are used, truncated: 7500 ms becomes 7.
        int durationSeconds = (int) (durationMs / 1000L);
        int fadeIn = fadeInValue;
        int fadeOut = fadeOutValue;
        // The result handler is set on the shared command before the fade is started, so it is in
        // place for this run.
        command.executor = new ActionHandler(fileNameExt, 9, this, false);
        // A path that passes the FAT filename check is faded directly. Otherwise the source is
        // first copied to a temp file named fade_audio_temp with the same extension. The copy
        // listener receives the same output name, duration and fade lengths.
        boolean validFilename = FileUtil.isValidFatFilename(filePath);
        if (validFilename) {
            command.applyFade(durationSeconds, fadeIn, fadeOut, filePath, fileNameExt);
        } else {
            String extension = AudioPathUtils.getFileExtension(filePath);
            File tempFile = new File(AudioPathUtils.getEditTempDir(), "fade_audio_temp.".concat(extension));
            CopyUtil.getInstance().copySingleFile(filePath, tempFile, new CopyPathListener(fileNameExt, durationSeconds, fadeIn, fadeOut));
        }
    }
}
