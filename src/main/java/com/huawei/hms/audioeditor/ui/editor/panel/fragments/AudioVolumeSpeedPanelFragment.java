/*
 * Lets the user set the playback speed and pitch of the selected audio asset with two seek bars.
 * setListeners reads both values from the asset, defaulting to 1.0. It writes the labels and
 * spoken descriptions and places the bars. The seek listeners and accessibility delegates, created
 * with this fragment, reach the speed and pitch fields, the bars and the labels through the static
 * accessors at the end. Confirming passes both values to EditorViewModel.setSpeedAndPitch. It
 * commits on success or shows a toast on failure, starts playback, and returns to the edit menu.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.CustomToast;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.common.utils.ScreenUtils;
import com.huawei.hms.audioeditor.ui.model.DensityUtil;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.model.StringBuilderUtil;

public class AudioVolumeSpeedPanelFragment extends BaseFragment {
    /**
     * Computed once when the class loads. It is the factor in every conversion between speed and
     * speed-bar progress.
     */
    private static final float maxSpeed = DensityUtil.scale(9.5f, 100.0f);
    private ImageView cancelButton;
    private ImageView sureButton;
    private TextView speedDetailText;
    private TextView pitchDetailText;
    private TextView titleText;
    private SeekBar speedSeekBar;
    private SeekBar pitchSeekBar;
    protected EditorViewModel audioViewModel;
    /**
     * Working values that seek listeners change and onSureClick applies. Both are reloaded from
     * the asset each time setListeners runs.
     */
    private float speed = 1.0f;
    private float pitch = 1.0f;

    @Override
    public void bindViews(View view) {
        // Full width and 40.5% of the screen height, for example 2000 px -> 810 px.
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtils.getScreenHeight(activity) * 0.405f)));
        sureButton = view.findViewById(R.id.iv_panel_sure);
        titleText = view.findViewById(R.id.tv_panel_nav_title);
        speedDetailText = view.findViewById(R.id.seek_bar_sonic_detail_audio_speed);
        speedSeekBar = view.findViewById(R.id.seek_bar_sonic_audio_speed);
        pitchDetailText = view.findViewById(R.id.seek_bar_tone_detail_audio_speed);
        pitchSeekBar = view.findViewById(R.id.seek_bar_tone_audio_speed);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
    }

    @Override
    public void setListeners() {
        // setListeners reads audioViewModel, so initViews must have run before it.
        titleText.setText(requireContext().getResources().getString(R.string.sonic_pitch));
        HAEAsset asset = audioViewModel.getSelectedAsset();
        speed = asset != null && asset.getType() == HAEAsset.HAEAssetType.AUDIO
            ? ((HAEAudioAsset) asset).getSpeed() : 1.0f;
        boolean isRtl = DensityUtil.isRtl();
        // In right-to-left layouts the multiplier sign comes first, giving "x1.5" instead of
        // "1.5x".
        if (isRtl) {
            speedDetailText.setText(
                StringBuilderUtil.create("x").append(DigitalLocal.format((double) speed)).toString());
        } else {
            speedDetailText.setText(
                DigitalLocal.format((double) speed) + "x");
        }
        String plurals = getContext().getResources()
            .getQuantityString(R.plurals.show_times, (int) speed, DigitalLocal.format(speed));
        speedDetailText.setContentDescription(plurals);
        float minProgress = DensityUtil.scale(0.5f, maxSpeed);
        // A speed of 0 or below falls back to the progress for 0.5. Otherwise 0.5 is subtracted
        // before scaling, so the bar's zero point matches speed 0.5.
        float speedProgress = speed > 0 ? DensityUtil.scale(speed - 0.5f, maxSpeed) : minProgress;
        speedSeekBar.setProgress((int) speedProgress);

        asset = audioViewModel.getSelectedAsset();
        pitch = asset != null && asset.getType() == HAEAsset.HAEAssetType.AUDIO
            ? ((HAEAudioAsset) asset).getPitch() : 1.0f;
        // The pitch label always carries a leading plus sign, for example "+1.2".
        pitchDetailText.setText(StringBuilderUtil.create("+").append(DigitalLocal.format((double) pitch)).toString());
        pitchDetailText.setContentDescription(String.format(context.getResources().getString(R.string.pitch_speak), DigitalLocal.format( pitch)));
        // Pitch bar units are tenths, so 1.0 maps to 10 and 1.5 to 15. A pitch of 0 or below falls
        // back to 10.
        pitchSeekBar.setProgress(pitch > 0 ? (int) (pitch * 10) : 10);
        speedSeekBar.setAccessibilityDelegate(new SpeedAccessibilityDelegate(this));
        pitchSeekBar.setAccessibilityDelegate(new PitchAccessibilityDelegate(this));
    }

    @Override
    public void initData() {
        // Listeners are attached once here; reshowing the panel only reruns setListeners.
        speedSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        pitchSeekBar.setOnSeekBarChangeListener(new PitchSeekListener(this));
        sureButton.setOnClickListener(new OnClickRepeatedListener(this::onSureClick));
        registerBackPress();
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initViews() {
        audioViewModel = new ViewModelProvider(activity, viewModelFactory).get(EditorViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Refreshes speed, pitch, labels and bar positions from the currently selected asset.
            setListeners();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_volume_speed_panel;
    }

    private void onCancelClick(View ignoredView) {
        navController.navigate(R.id.audioEditMenuFragment);
    }

    /**
     * The inverse of the mapping in setListeners: unscale by maxSpeed, then add back the 0.5
     * offset. Zero or negative input gives 0.5.
     */
    private float speedToProgress(float orgSpeed) {
        if (orgSpeed > 0) {
            float progress = (float) (DensityUtil.unscale(orgSpeed, maxSpeed));
            return progress + 0.5f;
        }
        return 1.0f * 0.5f;
    }

    private void onSureClick(View ignoredView) {
        // Navigation back to the menu happens even when applying fails.
        applySpeedAndPitch(speed, pitch);
        navController.navigate(R.id.audioEditMenuFragment);
    }

    /**
     * The parameters shadow the fields of the same names; callers pass the fields.
     */
    private void applySpeedAndPitch(float speed, float pitch) {
        HAEAsset asset = audioViewModel.getSelectedAsset();
        if (asset != null && asset.getType() == HAEAsset.HAEAssetType.AUDIO) {
            // setSpeedAndPitch reports success as a boolean. Only success leads to a commit;
            // failure shows a toast, and playback restarts in both cases.
            boolean ret = audioViewModel.setSpeedAndPitch(speed, pitch);
            SmartLog.i("AudioVolumeSpeedPanelFragment", "set voice speed and tone ：" + ret);
            if (ret) {
                audioViewModel.commitChanges();
            } else {
                CustomToast.makeText(activity, activity.getString(R.string.set_seeped_fail), Toast.LENGTH_SHORT).show();
            }
            playFrom(audioViewModel);
        } else {
            // With no audio asset selected, nothing is applied or played; only an error is logged.
            SmartLog.e("AudioVolumeSpeedPanelFragment", "SelectedAsset not exit");
        }
    }

    // Accessors for the panel's seek-bar listeners and accessibility delegates.
    static float getSpeed(AudioVolumeSpeedPanelFragment f) { return f.speed; }
    static void setSpeed(AudioVolumeSpeedPanelFragment f, float speed) { f.speed = speed; }
    static float getPitch(AudioVolumeSpeedPanelFragment f) { return f.pitch; }
    static void setPitch(AudioVolumeSpeedPanelFragment f, float pitch) { f.pitch = pitch; }
    static float getMaxSpeed() { return maxSpeed; }
    static SeekBar getSpeedSeekBar(AudioVolumeSpeedPanelFragment f) { return f.speedSeekBar; }
    static SeekBar getPitchSeekBar(AudioVolumeSpeedPanelFragment f) { return f.pitchSeekBar; }
    static TextView getSpeedDetailText(AudioVolumeSpeedPanelFragment f) { return f.speedDetailText; }
    static TextView getPitchDetailText(AudioVolumeSpeedPanelFragment f) { return f.pitchDetailText; }
    static android.content.Context getPanelContext(AudioVolumeSpeedPanelFragment f) { return f.context; }
    /**
     * Unlike getPanelContext, which returns the stored field, requireContext throws when the
     * fragment is not attached.
     */
    static android.content.Context getPitchContext(AudioVolumeSpeedPanelFragment f) { return f.requireContext(); }
    /**
     * The integer progress is widened to float before conversion, so 95 is treated as 95.0.
     */
    static float speedToProgressOf(AudioVolumeSpeedPanelFragment f, int progress) { return f.speedToProgress(progress); }
    /**
     * Widens to double and formats the value for the current locale, as the labels in setListeners
     * do.
     */
    static String formatValue(float value) { return DigitalLocal.format((double) value); }
}
