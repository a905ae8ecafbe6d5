// Part of the audio-editor UI kit that the bundled edit menu lacks (not served): the copy panel the
// menu's copy item opens. The user picks "copy audio only" (the copy keeps the clip's trim, with
// volume, speed, pitch, fades, voice type and noise reduction back at their defaults) or "copy audio
// and effects" (a full copy); sure puts the copy of the selected audio asset, at the same time, on
// a new lane and selects it.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

public class AudioCopyPanelFragment extends BaseFragment {
    private ImageView sureButton;
    private ImageView cancelButton;
    private TextView titleText;
    private View onlyAudioView;
    private View audioEffectView;
    private EditorViewModel editorViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_copy_panel;
    }

    @Override
    public void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        titleText = view.findViewById(R.id.tv_panel_nav_title);
        onlyAudioView = view.findViewById(R.id.tv_copy_only_audio);
        audioEffectView = view.findViewById(R.id.tv_copy_audio_effect);
    }

    @Override
    public void initViews() {
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        onlyAudioView.setAccessibilityDelegate(new CopyOnlyAccessibilityDelegate(this));
        audioEffectView.setAccessibilityDelegate(new CopyAudioAccessibilityDelegate(this));
        select(false);
    }

    @Override
    public void setListeners() {
        titleText.setText(R.string._duplicating);
        onlyAudioView.setOnClickListener(v -> select(false));
        audioEffectView.setOnClickListener(v -> select(true));
    }

    @Override
    public void initData() {
        sureButton.setOnClickListener(v -> {
            copySelectedAsset(audioEffectView.isSelected());
            navController.navigate(R.id.audioEditMenuFragment);
        });
        cancelButton.setOnClickListener(v -> navController.navigate(R.id.audioEditMenuFragment));
    }

    private void select(boolean withEffects) {
        onlyAudioView.setSelected(!withEffects);
        audioEffectView.setSelected(withEffects);
        onlyAudioView.setBackground(ContextCompat.getDrawable(requireContext(), withEffects
                ? R.drawable.audio_panel_list_item_corner_style : R.drawable.audio_panel_list_item_corner_checked_style));
        audioEffectView.setBackground(ContextCompat.getDrawable(requireContext(), withEffects
                ? R.drawable.audio_panel_list_item_corner_checked_style : R.drawable.audio_panel_list_item_corner_style));
    }

    private void copySelectedAsset(boolean withEffects) {
        HAEAsset selected = editorViewModel.getSelectedAsset();
        if (!(selected instanceof HAEAudioAsset) || editorViewModel.getTimeLine() == null) {
            return;
        }
        HAEAudioAsset copy = ((HAEAudioAsset) selected).copy();
        if (!withEffects) {
            copy.setVolume(1f);
            copy.setSpeed(1f);
            copy.setPitch(1f);
            copy.setFadeInTimeMs(0);
            copy.setFadeOutTimeMs(0);
            copy.setVoiceType(VoiceTypeCommon.NORMAL);
            copy.setReduceNoise(false);
        }
        editorViewModel.getTimeLine().appendAudioLane().insertAsset(copy, 0);
        editorViewModel.setSelectedUuid(copy.getUuid());
        editorViewModel.refreshTimeLine();
    }

    public static View getOnlyAudioView(AudioCopyPanelFragment fragment) {
        return fragment.onlyAudioView;
    }

    public static View getAudioEffectView(AudioCopyPanelFragment fragment) {
        return fragment.audioEffectView;
    }
}
