/*
 * Runs a noise meter screen: a microphone MediaRecorder is started on resume and torn down on
 * pause, while an EventBus message begins a measurement run. initCompleted subscribes to EventBus,
 * creates one TtsSynthesisListener holding the recorder's output path, poll task and this
 * fragment's main-looper handler, and wires the start button. Event 97, or event 111 once coarse
 * location is granted, builds the ad manager once and calls startCheck, which resets the samples
 * and start time. onDestroy unsubscribes, stops the dashboard animator, drops handler messages and
 * destroys the ad manager.
 */
package com.briretra.audiorecord.mvp.ui.fragment.noise;

import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.app.BaseApp;
import com.briretra.audiorecord.base.mvvm.MvvmViewBindingBaseFragment;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.databinding.FragmentNoiseBinding;
import com.briretra.audiorecord.mvp.ui.activity.PermissionDialogActivity;
import com.briretra.audiorecord.utils.GPSUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.permission.PermissionHelper;
import com.briretra.audiorecord.widget.noise.DashboardView;
import com.briretra.audiorecord.widget.noise.VoiceLineView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppAdManager;
import unnamed.GenericTypeHandler;
import unnamed.InterstitialAdManager;
import unnamed.MessageRouter;
import unnamed.NetworkUtils;
import unnamed.NoiseSaveClickListener;
import unnamed.SwitchTaskRunnable;
import unnamed.ThrowHelper2;
import unnamed.TtsSynthesisListener;

public final class NoiseFragment extends MvvmViewBindingBaseFragment  {

    /**
     * Raw list, emptied at the start of each measurement run.
     */
    public final ArrayList noiseSamples = new ArrayList<>();
    /**
     * True until startCheck sets it to false.
     */
    public boolean stopped = true;
    public float maxDb;
    public float minDb;
    public float calibration;
    public float currentDb;
    /**
     * Wall-clock milliseconds taken when startCheck runs.
     */
    public long startTime;
    /**
     * Created at most once by initSdk and destroyed in onDestroy.
     */
    public InterstitialAdManager sdkClient;
    /**
     * Starts empty, so it stays non-null when no GPSUtils instance is available.
     */
    public String province = "";
    /**
     * Created once in initCompleted; onPause and onResume act on its mediaRecorder field.
     */
    public TtsSynthesisListener recorder;

    /**
     * Main looper, so messages posted from any thread are handled on the UI thread by the
     * MessageRouter; the same handler is given to the recorder.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageRouter(this, 11));

    @Override
    public final ViewBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Each required view is looked up in order, and viewId keeps the last ID tried so the
        // error names the first missing one.
        View view = inflater.inflate(R.layout.fragment_noise, container, false);
        int viewId = R.id.mDashboardView;
        DashboardView dashboardView = ViewBindings.findChildViewById(view, viewId);
        if (dashboardView != null) {
            viewId = R.id.mMaxLayout;
            // The max and min layouts are only checked for presence and are not stored in the
            // binding.
            if ((LinearLayout) ViewBindings.findChildViewById(view, viewId) != null) {
                viewId = R.id.mMinLayout;
                if ((LinearLayout) ViewBindings.findChildViewById(view, viewId) != null) {
                    viewId = R.id.mNoiseMax;
                    TextView noiseMaxView = ViewBindings.findChildViewById(view, viewId);
                    if (noiseMaxView != null) {
                        viewId = R.id.mNoiseMin;
                        TextView noiseMinView = ViewBindings.findChildViewById(view, viewId);
                        if (noiseMinView != null) {
                            viewId = R.id.mStartCheck;
                            ImageView startCheckView = ViewBindings.findChildViewById(view, viewId);
                            if (startCheckView != null) {
                                viewId = R.id.mVoiceLineView;
                                VoiceLineView voiceLineView = ViewBindings.findChildViewById(view,
                                        viewId);
                                if (voiceLineView != null) {
                                    // The layout root must be a NestedScrollView for this cast to
                                    // succeed.
                                    return new FragmentNoiseBinding((NestedScrollView) view, dashboardView,
                                            noiseMaxView, noiseMinView, startCheckView, voiceLineView);
                                }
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
    public final void initCompleted(@Nullable Bundle savedInstanceState) {
        // Paired with unregisterEventBus in onDestroy; without it onMessageEvent never fires.
        registerEventBus(this);

        // The guard keeps the existing recorder if initCompleted runs again.
        if (recorder == null) {
            Context appContext = BaseApp.getInstance();

            TtsSynthesisListener noiseRecorder = new TtsSynthesisListener();
            noiseRecorder.pollTask = new SwitchTaskRunnable(noiseRecorder, 16);
            // Output file in the app cache directory, named by the current time in milliseconds
            // with an ".amr" suffix.
            noiseRecorder.outputPath = appContext.getCacheDir() + File.separator + System.currentTimeMillis() + ".amr";
            noiseRecorder.handler = handler;

            recorder = noiseRecorder;
        }

        ((FragmentNoiseBinding) getBinding()).startCheck.setOnClickListener(new NoiseSaveClickListener(this));
    }


    public final void initSdk() {
        if (sdkClient == null) {
            Context mContext = getMContext();

            // Only created on the first run; later runs reuse the same manager until onDestroy.
            sdkClient = AppAdManager.buildInterstitialAdManager(mContext, 109, "YOUR_AD_ID_1", "YOUR_AD_ID_2", "YOUR_AD_ID_3", "YOUR_AD_ID_4", "YOUR_APP_KEY", "YOUR_AD_ID_5", new GenericTypeHandler(11));
        }
    }

    public final void startCheck() {
        // An analytics event is sent on every start, before any state changes.
        NetworkUtils.sendEventWithType(getMContext(), "2023_shouye_zaoyinjiance", "统计用户在 噪音检测 界面，点击 开始测试 按钮次数，点击一次，次数+1");
        GPSUtils gpsUtils = GPSUtils.Companion.getInstance();
        if (gpsUtils != null) {
            // When no GPSUtils instance exists, province keeps its previous value.
            province = gpsUtils.getProvince();
        }
        ((FragmentNoiseBinding) getBinding()).startCheck.setImageResource(R.drawable.ic_noise_stop);
        // Each run clears old samples and marks the meter active; the recorder itself is not
        // touched here, since onResume starts it.
        noiseSamples.clear();
        stopped = false;

        startTime = System.currentTimeMillis();
        ToastUtil.s("检测开始");
    }

    @Override
    public final void onDestroy() {
        LogUtil.e("=======onDestroy=======");
        unregisterEventBus(this);
        // Needs the binding to still exist at this point in onDestroy.
        DashboardView dashboardView = ((FragmentNoiseBinding) getBinding()).dashboardView;
        ValueAnimator animator = dashboardView.animator;
        if (animator != null) {
            animator.cancel();
            // Update listeners are removed after cancel so the animator holds no callbacks into
            // the view.
            dashboardView.animator.removeAllUpdateListeners();
        }
        handler.removeCallbacksAndMessages(null);
        InterstitialAdManager interstitialAdManager = sdkClient;
        if (interstitialAdManager != null) {
            interstitialAdManager.destroy();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(@NonNull EventMessage eventMessage) {
        int eventType = eventMessage.getEventType();
        // Event types other than 97 and 111 are ignored.
        switch (eventType) {
            case 97:
                initSdk();
                startCheck();
                break;
            case 111:
                String permission = "android.permission.ACCESS_COARSE_LOCATION";
                boolean granted = PermissionHelper.checkPermission(getMContext(), permission);
                // Without coarse location a permission dialog activity opens with the noise title,
                // toast and content strings, and no run starts from this event.
                if (!granted) {
                    Context mContext = getMContext();

                    String title = getString(R.string.per_title_noise);
                    String toast = getString(R.string.per_title_noise_toast);
                    String content = getString(R.string.per_title_noise_content);
                    PermissionDialogActivity.startWithSubCount(mContext, title, toast, content, 6);
                    break;
                }

                initSdk();
                startCheck();
                break;
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        TtsSynthesisListener noiseRecorder = recorder;
        if (noiseRecorder == null)return;
        try {
            // stop can throw when the recorder never started; the finally block still resets,
            // releases and nulls it, and the outer catch prints the exception.
            if ((MediaRecorder) noiseRecorder.mediaRecorder != null) {
                System.currentTimeMillis();
                try {
                    ((MediaRecorder) noiseRecorder.mediaRecorder).stop();
                } finally {
                    ((MediaRecorder) noiseRecorder.mediaRecorder).reset();
                    ((MediaRecorder) noiseRecorder.mediaRecorder).release();
                    noiseRecorder.mediaRecorder = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        TtsSynthesisListener noiseRecorder = recorder;
        if (noiseRecorder == null)return;
        // A new MediaRecorder is built only when onPause has released the previous one or none
        // exists yet.
        if ((MediaRecorder) noiseRecorder.mediaRecorder == null) {
            noiseRecorder.mediaRecorder = new MediaRecorder();
        }

        // The MediaRecorder state order matters: source, output format, encoder, output file, max
        // duration of 600000 ms (10 minutes), prepare, start.
        try {
            ((MediaRecorder) noiseRecorder.mediaRecorder).setAudioSource(MediaRecorder.AudioSource.MIC);
            ((MediaRecorder) noiseRecorder.mediaRecorder).setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            ((MediaRecorder) noiseRecorder.mediaRecorder).setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            ((MediaRecorder) noiseRecorder.mediaRecorder).setOutputFile(noiseRecorder.outputPath);
            ((MediaRecorder) noiseRecorder.mediaRecorder).setMaxDuration(600000);
            ((MediaRecorder) noiseRecorder.mediaRecorder).prepare();
            ((MediaRecorder) noiseRecorder.mediaRecorder).start();
            System.currentTimeMillis();
            // Amplitude polling starts only after start succeeded.
            noiseRecorder.pollAmplitude();
        } catch (IllegalStateException e) {
            Log.e("NoiseRecorder", "IllegalStateException=" + e.getMessage());
        } catch (IOException e) {
            Log.e("NoiseRecorder", "IOException=" + e.getMessage());
        }
    }
}
