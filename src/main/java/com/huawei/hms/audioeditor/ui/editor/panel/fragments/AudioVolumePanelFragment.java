/*
 * Edits one volume value, held as the integer volumeProgress, with a seek bar. The "isGlobal"
 * argument picks the target: the system music stream, whose own range sets the bar's maximum, or
 * the selected audio asset on a 0 to 200 bar. setListeners converts the current volume into
 * progress, and a VolumeChangeListener attached in initData reports seek changes. onSureClick
 * converts the progress back and writes it to the chosen target. Each time the panel is shown,
 * onHiddenChanged reruns initViews, setListeners and initData in that order, and it detaches the
 * seek listener when the panel is hidden.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.utils.AudioSeekBar;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.model.DensityUtil;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.model.StringBuilderUtil;

import java.text.NumberFormat;

import unnamed.MiscUtils;
import unnamed.MiscUtils3;

public class AudioVolumePanelFragment extends BaseFragment {
    private static final String logTag = "AudioVolumePanelFragment";
    protected EditorViewModel audioViewModel;
    private ImageView sureButton;
    private AudioSeekBar volumeSeekBar;
    private TextView titleText;
    private ImageView cancelButton;
    private AudioManager audioManager;
    private TextView startText;
    private TextView endText;
    /**
     * Seek position in the bar's units, from 0 to 200 for an asset and from 0 to the stream
     * maximum in global mode.
     */
    private int volumeProgress = 100;
    // true: the panel changes the system media volume, otherwise the volume of the selected audio asset.
    public boolean isGlobal = false;

    @Override
    public void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        titleText = view.findViewById(R.id.tv_panel_nav_title);
        volumeSeekBar = view.findViewById(R.id.audio_volume_seek_bar_audio_volume);
        // In right-to-left layouts the bar is mirrored horizontally so that it fills from the
        // right.
        if (DensityUtil.isRtl()) {
            volumeSeekBar.setScaleX(-1.0f);
        } else {
            volumeSeekBar.setScaleX(1.0f);
        }
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        startText = view.findViewById(R.id.tv_seek_start);
        endText = view.findViewById(R.id.tv_seek_end);
        // Range labels are formatted for the current locale, for example 0 and 200.
        startText.setText(NumberFormat.getInstance().format(0));
        endText.setText(NumberFormat.getInstance().format(200));
    }

    @Override
    public void setListeners() {
        titleText.setText(R.string.volume);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isGlobal = bundle.getBoolean("isGlobal");
        }
        if (!isGlobal) {
            float volume = getSelectedAssetVolume();
            if (volume > 1) {
                // For a volume of 1 or less the second branch multiplies by 100, so 0.5 becomes
                // progress 50. Larger volumes are scaled by 20 instead.
                volumeProgress = (int) (volume * 20);
            } else {
                volumeProgress = (int) (volume / 0.01f);
            }
            String tag = logTag + this.hashCode();
            MiscUtils.smartLogDebug(StringBuilderUtil.create("initData mProgress is "), tag, volumeProgress);
        } else {
            // audioManager is assigned only here, so setSystemVolume works only after setListeners
            // has run in global mode.
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            volumeProgress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            // The stream is set again to the value just read, and the bar's range changes to the
            // stream's own maximum.
            setSystemVolume(volumeProgress);
        }

        volumeSeekBar.setProgress(volumeProgress);
        // The spoken description uses the locale-formatted progress.
        volumeSeekBar.setContentDescription(String.format(context.getResources().getString(R.string.volum_speak), DigitalLocal.format(volumeProgress), context.getResources().getString(R.string.control_single_touch_finger)));
    }

    @Override
    public void initData() {
        volumeSeekBar.setListener(new VolumeChangeListener(this));
        sureButton.setOnClickListener(this::onSureClick);

        cancelButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initViews() {
        Bundle safeBundle = getArguments();
        if (safeBundle == null) {
            safeBundle = new Bundle();
        }
        try {
            safeBundle.getInt("audio_main", 0);
        } catch (Exception e) {
            MiscUtils3.logException(e, new StringBuilder("getInt exception: "), "SafeBundle");
        }
        audioViewModel = new ViewModelProvider(activity, viewModelFactory).get(EditorViewModel.class);
        // Resets the bar to 0 to 200 at progress 0. setListeners must follow, because it sets the
        // real progress and, in global mode, a different maximum.
        volumeSeekBar.setMax(200);
        volumeSeekBar.setProgress(0);
    }

    public float getSelectedAssetVolume() {
        float volume = 0;
        HAEAsset asset = audioViewModel.getSelectedAsset();
        // With no selection, or a non-audio one, the result is 0, so the bar opens at progress 0.
        if (asset != null && asset.getType() == HAEAsset.HAEAssetType.AUDIO) {
            volume = ((HAEAudioAsset) asset).getVolume();
        }
        return volume;
    }

    public void navigateToMenu() {
        navController.navigate(R.id.audioEditMenuFragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initViews();
            setListeners();
            initData();
        } else {
            // Detaching the listener while hidden keeps seek changes from reaching volumeProgress.
            volumeSeekBar.setListener(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_volume_panel;
    }

    private void onCancelClick(View ignoredView) {
        navigateToMenu();
    }

    private void onSureClick(View ignoredView) {
        // Progress above 100 is divided by 20, so 150 gives 7.5; otherwise it is multiplied by
        // 0.01, so 80 gives 0.8 and 100 gives 1.0.
        float volume = (volumeProgress > 100) ? volumeProgress / 20.0f : volumeProgress * 0.01f;
        if (isGlobal) {
            setSystemVolume(volumeProgress);
        } else {
            HAEAsset asset = audioViewModel.getSelectedAsset();
            if (asset != null && asset.getType() == HAEAsset.HAEAssetType.AUDIO && asset instanceof HAEAudioAsset) {
                // The result of setVolume is only logged. The asset's uuid is passed to
                // setSelectedUuid either way.
                boolean isBool = ((HAEAudioAsset) asset).setVolume(volume);
                SmartLog.d(logTag, "change volume : " + isBool);
                audioViewModel.setSelectedUuid(asset.getUuid());
            }
        }
        // Playback restarts only when both fields inherited from the base class are set;
        // navigation happens regardless.
        if (audioEditor != null && clipViewModel != null) {
            playFrom(audioViewModel);
        }
        navigateToMenu();
    }

    /**
     * Stores progress from outside the instance without any range check; onSureClick later
     * converts whatever was stored.
     */
    static void setVolumeProgress(AudioVolumePanelFragment fragment, int progress) {
        fragment.volumeProgress = progress;
    }

    public void setSystemVolume(int progress) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 12);
    }
}
