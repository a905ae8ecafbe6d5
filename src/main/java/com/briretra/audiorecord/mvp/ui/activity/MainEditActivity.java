/*
 * Opens an audio file passed in the intent for editing, settles which path the editing tools
 * should read, then shows one tool fragment and the waveform. initDatas reads the AudioBean and
 * state, then takes the path from saved config, from the original file, or from a delayed or
 * background step; only the first two paths call showToolFragment and setupWaveLayout directly. A
 * state of 21 selects the fade tool and any other value selects the compress tool, both in
 * showToolFragment and in resetPlayState. isPlaying, audioState and the main-thread handler are
 * shared across these methods, and onDestroy empties the handler so pending posts do not run
 * afterwards.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.ViewBindingBaseActivity;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.databinding.ActivityMainEditBinding;
import com.briretra.audiorecord.databinding.IncludeAppTopBarBinding;
import com.briretra.audiorecord.mvp.ui.fragment.AudioCompressFragment;
import com.briretra.audiorecord.mvp.ui.fragment.FadeInFragment;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.AudioWaveLayout;

import java.util.Locale;

import unnamed.AppConfigHolder;
import unnamed.DispatchTask;
import unnamed.EditPlaybackListener;
import unnamed.EditPlayClickListener;
import unnamed.EditTopBarClickListener;
import unnamed.CallbackDispatcher;
import unnamed.ThrowUtil;

/**
 * 音频编辑页面
 *
 */
public final class MainEditActivity extends ViewBindingBaseActivity {

    /**
     * Set from the "audio_bean" extra in initDatas; showToolFragment and setupWaveLayout
     * dereference it, so they may only run after initDatas has found it non-null.
     */
    public AudioBean audioBean;

    public static final int DEFAULT_STATE = 0;

    /**
     * Read from the "audio_state" extra, falling back to DEFAULT_STATE; 21 means the fade tool,
     * and anything else, including the default 0, means compress.
     */
    public int audioState = DEFAULT_STATE;

    /**
     * Cleared only in resetPlayState, which does nothing while this is already false.
     */
    public boolean isPlaying = false;

    /**
     * 压缩的fragment
     */
    public AudioCompressFragment compressFragment;
    /**
     * 淡入淡出的fragment
     */
    public FadeInFragment fadeInFragment;

    /**
     * Bound to the main looper so the delayed callback posted by initDatas for AAC files runs on
     * the UI thread; onDestroy removes everything still pending on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public FragmentManager fragmentManager;

    /**
     * Reveals the back button, fills the end time, sets the title and shows the tool fragment for
     * the current audioState. Each fragment is created and added to mToolContainer once, with the
     * AudioBean under "sound_file"; later calls reuse the stored instance and only show it, so
     * repeated calls do not stack duplicates. time_length must parse as a long, otherwise
     * Long.parseLong throws NumberFormatException before any fragment work.
     */
    public final void showToolFragment() {
        ((ActivityMainEditBinding) getBinding()).mTopBar.topLeftView.setVisibility(View.VISIBLE);
        ((ActivityMainEditBinding) getBinding()).mEndTime.setText(TimeUtils.toTimeLong(Long.parseLong(audioBean.getTime_length())));
        // 21: 淡入淡出
        if (audioState == 21) {
            ((ActivityMainEditBinding) getBinding()).mTopBar.topTitleText.setText(getString(R.string.main_home_danru));
            // The manager is fetched lazily on first use and then shared by both branches.
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (fadeInFragment == null) {
                fadeInFragment = new FadeInFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("sound_file", audioBean);
                fadeInFragment.setArguments(bundle);
                transaction.add(R.id.mToolContainer, fadeInFragment);
            }
            transaction.show(fadeInFragment);
            // commit() throws once the state has been saved. In that case the transaction is
            // committed with commitAllowingStateLoss instead, which accepts that the change may be
            // lost on restore.
            try {
                if (fragmentManager.isStateSaved()) {
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reached when commit itself throws; the same transaction is retried with state
                // loss allowed.
                transaction.commitAllowingStateLoss();
            }
        } else {
            //show compress
            ((ActivityMainEditBinding) getBinding()).mTopBar.topTitleText.setText(getString(R.string.main_home_compress));
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (compressFragment == null) {
                compressFragment = new AudioCompressFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("sound_file", audioBean);
                compressFragment.setArguments(bundle);
                transaction.add(R.id.mToolContainer, compressFragment);
            }
            transaction.show(compressFragment);
            // Same commit strategy as the fade branch.
            try {
                if (fragmentManager.isStateSaved()) {
                    transaction.commitAllowingStateLoss();
                } else {
                    transaction.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Hands the AudioBean to the waveform view, puts it in mode 1 and routes its playback events
     * to an EditPlaybackListener bound to this activity. Every call in initDatas comes after
     * tranPath has been set on the bean.
     */
    public final void setupWaveLayout() {
        AudioWaveLayout audioWaveLayout = ((ActivityMainEditBinding) getBinding()).mAudioWaveLayout;
        ((ActivityMainEditBinding) getBinding()).mAudioWaveLayout.setData(audioBean);
        ((ActivityMainEditBinding) getBinding()).mAudioWaveLayout.setMode(1);
        ((ActivityMainEditBinding) getBinding()).mAudioWaveLayout.setOnAudioControlListener(new EditPlaybackListener(this));
    }

    @Override
    public final ViewBinding getViewBinding() {
        // Builds the binding by hand: each required child is looked up in a fixed order, and i
        // always holds the id being checked, so a missing view can be reported by its exact
        // resource name.
        View inflate = getLayoutInflater().inflate(R.layout.activity_main_edit, null, false);
        int i = R.id.mAudioWaveLayout;
        AudioWaveLayout audioWaveLayout = ViewBindings.findChildViewById(inflate, i);
        if (audioWaveLayout != null) {
            i = R.id.mEndTime;
            TextView textView = ViewBindings.findChildViewById(inflate, i);
            if (textView != null) {
                i = R.id.mPlayButton;
                ImageView imageView = ViewBindings.findChildViewById(inflate, i);
                if (imageView != null) {
                    i = R.id.mStartTime;
                    TextView textView1 = ViewBindings.findChildViewById(inflate, i);
                    if (textView1 != null) {
                        i = R.id.mToolContainer;
                        FrameLayout frameLayout = ViewBindings.findChildViewById(inflate, i);
                        if (frameLayout != null) {
                            i = R.id.mTopBar;
                            View view = ViewBindings.findChildViewById(inflate, i);
                            if (view != null) {

                                IncludeAppTopBarBinding bind = IncludeAppTopBarBinding.bind(view);

                                // The layout root must be a LinearLayout for this cast to hold;
                                // the top bar include gets its own binding.
                                return new ActivityMainEditBinding((LinearLayout) inflate, audioWaveLayout, textView, imageView, textView1, bind);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; i still holds the id that failed, for example
        // mPlayButton when the waveform and end time were found.
        ThrowUtil.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void initDatas() {
        audioBean = (AudioBean) getIntent().getSerializableExtra("audio_bean");
        audioState = getIntent().getIntExtra("audio_state", DEFAULT_STATE);
        // Without a bean there is nothing to edit, so the activity finishes and returns before any
        // click listener is attached.
        if (audioBean == null) {
            ToastUtil.showString(getString(R.string.toast_file_decode_fail));
            finish();
            return;
        }

        // A non-empty saved edited path for this bean takes priority; otherwise the source file
        // decides how the path is obtained.
        String aacPath = AppConfigHolder.defaultConfig.getEditedPath(audioBean);
        if (TextUtil.isEmpty(aacPath)) {
            boolean needDecode = false;
            if (audioBean != null) {
                // The type is compared upper-cased, so "aac" and "AAC" both take the delayed
                // branch.
                String type = audioBean.getType().toUpperCase(Locale.getDefault());
                if (type.equals("AAC")) {
                    needDecode = true;
                }
            }
            if (needDecode) {
                // showToolFragment and setupWaveLayout are not called in this branch; the callback
                // is posted to run after 500 ms instead.
                handler.postDelayed(new CallbackDispatcher(this, 28), 500);
            } else if (FileUtil.isValidFatFilename(audioBean.getFilePath())) {
                audioBean.setTranPath(audioBean.getFilePath());
                showToolFragment();
                setupWaveLayout();
            } else {
                // Otherwise a dialog with the edit title is shown and DispatchTask is started; the
                // tools are not shown in this branch either.
                showCustomDialog(getString(R.string.dialog_title_edit));
                DispatchTask decodeTask = new DispatchTask(this, 5);
                decodeTask.execute();
            }
        } else {
            if (audioBean != null)
                audioBean.setTranPath(aacPath);
            showToolFragment();
            setupWaveLayout();
        }

        ((ActivityMainEditBinding) getBinding()).mTopBar.topLeftView.setOnClickListener(new EditTopBarClickListener(this));
        ((ActivityMainEditBinding) getBinding()).mPlayButton.setOnClickListener(new EditPlayClickListener(this));
    }

    /**
     * Returns the screen to its stopped state with the play icon, a zero start time and a reset
     * waveform. It is a no-op when nothing is playing or the binding is gone, so a second call
     * does nothing.
     */
    public final void resetPlayState() {
        if (!isPlaying) return;
        if (getBinding() == null) return;
        isPlaying = false;
        ((ActivityMainEditBinding) getBinding()).mPlayButton.setImageResource(R.drawable.icon_edit_play);
        ((ActivityMainEditBinding) getBinding()).mStartTime.setText("00:00:00");
        // In the fade state on API 24 and later, the HuaweiAudioEditor timeline is paused if the
        // fade fragment exists and waveform playback is finished, before the reset that both
        // branches share.
        if (audioState == 21) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (fadeInFragment != null) {
                    HuaweiAudioEditor.getInstance().pauseTimeLine();
                }
                ((ActivityMainEditBinding) getBinding()).mAudioWaveLayout.finishPlayback();
            }
            ((ActivityMainEditBinding) getBinding()).mAudioWaveLayout.resetPlayback();
        } else {
            ((ActivityMainEditBinding) getBinding()).mAudioWaveLayout.resetPlayback();
        }
    }

    @Override
    public final void onDestroy() {
        ((ActivityMainEditBinding) getBinding()).mAudioWaveLayout.resetPlayback();
        // Drops pending posts, such as the 500 ms callback from initDatas, so they cannot reach
        // this activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
