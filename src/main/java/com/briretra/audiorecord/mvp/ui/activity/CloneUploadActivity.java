/*
 * Prepares an audio file and submits it with its metadata through
 * CloneUploadViewModel.submitCloneWithKey. initDatas reads the audio path, sets up the top bar and
 * subscribes to the view model's message and dialog events. It then either uploads a wav file
 * directly or first converts other formats to wav through ConverterHolder. uploadAudio checks the
 * file, builds the request fields and starts the loading animation, and failures go to
 * showUploadError, which shows a retry dialog. The loading animation and the main-thread handler
 * are shared state that showUploadError and onDestroy both stop and clear.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.base.mvvm.SingleLiveData;
import com.briretra.audiorecord.databinding.ActivityCloneUploadBinding;
import com.briretra.audiorecord.databinding.IncludeAppTopBarBinding;
import com.briretra.audiorecord.mvvm.viewmodel.CloneUploadViewModel;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.CircleBarView;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AppConfigHolder;
import unnamed.AppVersionHolder;
import unnamed.CallbackHandler;
import unnamed.CloneUploadCallback;
import unnamed.CloneUploadCloseListener;
import unnamed.ConverterHolder;
import unnamed.CloneUploadRetryListener;
import unnamed.AudioPathUtils;
import unnamed.FunctionObserver;
import unnamed.MediaPlayerWrapper;
import unnamed.MessageRouter;
import unnamed.MiscUtils3;
import unnamed.RetryDialog;
import unnamed.ThrowHelper2;
import unnamed.CloneSubmitCallback;
import unnamed.ViewModelFactory;
import unnamed.SynchronizedLazyValue;

public final class CloneUploadActivity extends ViewBindingBaseActivity implements View.OnClickListener {

    public static final int DEFAULT_CODE = 0;
    // 音频路径
    public String audioPath = "";
    // 动画
    public AnimationDrawable loadingAnim;
    // 处理
    public final Handler handler;
    // 超时时间
    public final int timeoutMs = 8000;
    // 进度变化
    public int progressStep = 50;
    // 进度间隔
    public long progressInterval = 100L;
    // uploadViewModel
    public final SynchronizedLazyValue viewModel;
    public RetryDialog errorDialog;

    /**
     * The view model is created lazily through ViewModelFactory on the first getValue call. The
     * handler delivers its messages on the main thread through MessageRouter, and both exist
     * before any lifecycle callback runs.
     */
    public CloneUploadActivity() {
        super();
        ViewModelFactory factory = new ViewModelFactory(this, 5);
        viewModel = new SynchronizedLazyValue(factory);
        MessageRouter callback = new MessageRouter(this, 3);
        handler = new Handler(Looper.getMainLooper(), callback);
    }

    @Override
    public final ViewBinding getViewBinding() {
        // Builds the binding by hand. Each required child is looked up in turn and viewId always
        // holds the last ID tried, so when a lookup returns null the thrown message names the
        // first missing view.
        View view = getLayoutInflater().inflate(R.layout.activity_clone_upload, null, false);
        int viewId = R.id.mCompleteView;
        ImageView completeView = ViewBindings.findChildViewById(view, viewId);
        if (completeView != null) {
            viewId = R.id.mIntroText;
            TextView introText = ViewBindings.findChildViewById(view, viewId);
            if (introText != null) {
                viewId = R.id.mProgressBar;
                CircleBarView progressBar = ViewBindings.findChildViewById(view, viewId);
                if (progressBar != null) {
                    viewId = R.id.mProgressText;
                    TextView progressText = ViewBindings.findChildViewById(view, viewId);
                    if (progressText != null) {
                        viewId = R.id.mProgressView;
                        ImageView progressView = ViewBindings.findChildViewById(view, viewId);
                        if (progressView != null) {
                            viewId = R.id.mTopBar;
                            View topBarView = ViewBindings.findChildViewById(view, viewId);
                            if (topBarView != null) {
                                IncludeAppTopBarBinding topBarBinding = IncludeAppTopBarBinding.bind(topBarView);
                                return new ActivityCloneUploadBinding((ConstraintLayout) view, completeView, introText, progressBar, progressText, progressView, topBarBinding);
                            }
                        }
                    }
                }
            }
        }
        ThrowHelper2.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        return null;
    }

    @Override
    public final void initDatas() {
        // String.valueOf turns a missing extra into the text "null" instead of a null reference,
        // so later path and extension calls always receive a string.
        audioPath = String.valueOf(getIntent().getStringExtra("audio_bean"));
        super.setOpenBar(false);
        ((ActivityCloneUploadBinding) getBinding()).topBar.topLeftView.setVisibility(View.VISIBLE);
        ((ActivityCloneUploadBinding) getBinding()).topBar.topTitleView.setVisibility(View.INVISIBLE);
        ((ActivityCloneUploadBinding) getBinding()).topBar.topRightView.setVisibility(View.GONE);
        ((ActivityCloneUploadBinding) getBinding()).topBar.topBarLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_app_root));
        ((ActivityCloneUploadBinding) getBinding()).topBar.topLeftView.setOnClickListener(this);
        setStatusBar(R.color.color_app_root);

        // The progress view's background is expected to be an AnimationDrawable. If the cast
        // fails, loadingAnim stays null, which is why every later use checks it.
        try {
            Drawable background = ((ActivityCloneUploadBinding) getBinding()).progressView.getBackground();
            loadingAnim = (AnimationDrawable) background;
        } catch (Exception e) {
            e.printStackTrace();
            loadingAnim = null;
        }

        // The three observers are tied to this activity's lifecycle, so they stop receiving the
        // view model's message, show-dialog and dismiss-dialog events once it is destroyed.
        Observer observer = new FunctionObserver(0, new CloneUploadCallback(this, 1));
        SingleLiveData msgEvent = ((CloneUploadViewModel) viewModel.getValue()).getUiChange().getMsgEvent();
        msgEvent.observe(this, observer);
        observer = new FunctionObserver(0, new CloneUploadCallback(this, 2));
        SingleLiveData showDialog = ((CloneUploadViewModel) viewModel.getValue()).getUiChange().getShowDialog();
        showDialog.observe(this, observer);
        observer = new FunctionObserver(0, new CloneUploadCallback(this, 3));
        SingleLiveData dismissDialog = ((CloneUploadViewModel) viewModel.getValue()).getUiChange().getDismissDialog();
        dismissDialog.observe(this, observer);
        String extension = AudioPathUtils.getFileExtension(this.audioPath);
        // Locale.ROOT keeps lowercasing independent of the device locale, so WAV and Wav both
        // match the wav check.
        Locale locale = Locale.ROOT;
        String logText = extension.toLowerCase(locale);
        logText = "格式：" + logText;
        LogUtil.e(logText);

        String lowerExtension = extension.toLowerCase(locale);
        if ("wav".equals(lowerExtension)) {
            uploadAudio();
        } else {
            // Other formats are converted to wav first. The converter gets the extension in its
            // original case as the source format, and a CallbackHandler bound to this activity.
            showFFmpegProgressDialog(getString(R.string.dialog_title_format));
            CallbackHandler callback = new CallbackHandler(this, 12);
            ConverterHolder.instance.convert(audioPath, extension, "wav", callback);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks act only when MiscUtils3.allowClickNonNull returns false, and only the back arrow
        // is handled.
        if (!MiscUtils3.allowClickNonNull(view)) {
            int viewId = view.getId();
            if (viewId == R.id.top_left_view) {
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Stopping the animation and removing every pending handler callback and message (a null
        // token matches all) keeps queued work from running after the activity is gone.
        AnimationDrawable drawable = this.loadingAnim;
        if (drawable != null) {
            drawable.stop();
        }

        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void showUploadError(String content) {
        RetryDialog retryDialog = errorDialog;
        // The dialog is built once, through a weak reference to this activity, and reused on later
        // failures.
        if (retryDialog == null) {
            Reference activityReference = new WeakReference(this);
            retryDialog = new RetryDialog();
            retryDialog.title = "音色创建失败";
            retryDialog.content = "音色创建失败，需要重试吗？";
            retryDialog.cancelText = "放弃";
            retryDialog.retryText = "重试";
            retryDialog.initDialog((Activity) activityReference.get());
            errorDialog = retryDialog;
        }

        BaseDialog dialog = errorDialog;
        if (dialog != null) {
            dialog.show();
        }

        // The discard and retry listeners are set again on every call, replacing the earlier ones,
        // and only when the dialog has those buttons.
        retryDialog = errorDialog;
        if (retryDialog != null) {
            CloneUploadCloseListener listener = new CloneUploadCloseListener(this);
            View discardView = retryDialog.discardButton;
            if (retryDialog.discardButton != null) {
                discardView.setOnClickListener(listener);
            }
        }

        retryDialog = errorDialog;
        if (retryDialog != null) {
            CloneUploadRetryListener listener = new CloneUploadRetryListener(this);
            View retryView = retryDialog.retryButton;
            if (retryDialog.retryButton != null) {
                retryView.setOnClickListener(listener);
            }
        }

        // After the dialog is shown, the message is toasted and the progress animation and pending
        // handler work are stopped, as in onDestroy.
        ToastUtil.showString(content);
        AnimationDrawable drawable = loadingAnim;
        if (drawable != null) {
            drawable.stop();
        }

        handler.removeCallbacksAndMessages(null);
    }

    public final void uploadAudio() {
        File file = new File(audioPath);
        boolean success;
        // The upload goes ahead only for a file that exists and is longer than zero bytes; a
        // missing or empty file ends in showUploadError.
        if (file.exists()) {
            success = false;
            if (file.length() > 0L) {
                success = true;
            }
        } else {
            success = false;
        }

        if (success) {
            AppConfig config = AppConfigHolder.defaultConfig;
            List list = config.getSharedAudios();
            long duration = MediaPlayerWrapper.probeDuration(audioPath);
            HashMap params = new HashMap();
            params.put("member_id", config.getUserId());
            // The title numbers the new entry after the saved shared audios, so with 2 saved it
            // becomes 音色3.
            params.put("voice_title", "音色" + (list.size() + 1));
            params.put("type", AudioPathUtils.getFileExtension(audioPath));
            // Size and duration are sent as decimal strings, and size is the file length in bytes.
            params.put("size", String.valueOf(file.length()));
            params.put("time_length", String.valueOf(duration));
            params.put("target", "a_lyds");
            params.put("channel", AppConfig.getChannel(this));
            params.put("current_version", AppVersionHolder.appVersion);
            // The start time is captured just before submitting and handed to CloneSubmitCallback;
            // CloneUploadCallback with 0 is passed as the other callback.
            long uploadStartMs = System.currentTimeMillis();
            ((CloneUploadViewModel) viewModel.getValue()).submitCloneWithKey(params,
                    audioPath,
                    new CloneUploadCallback(this, 0),
                    new CloneSubmitCallback(this, uploadStartMs, 1));
            // The loading animation starts only after the request is submitted, and only if the
            // background cast succeeded.
            AnimationDrawable drawable = loadingAnim;
            if (drawable != null) {
                drawable.start();
            }
        } else {
            showUploadError("文件上传失败");
        }
    }
}
