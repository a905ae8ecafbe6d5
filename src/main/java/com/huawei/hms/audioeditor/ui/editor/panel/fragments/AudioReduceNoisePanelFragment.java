/*
 * Panel for choosing a noise-reduction option and applying it to one track or all tracks.
 * initViews binds an ExportViewModel to the activity's EditorViewModel and builds a horizontal
 * option list; setListeners observes the options and the current mode through
 * NoiseFragmentObserver and then asks the view model to load both. Tapping an option toggles the
 * adapter and sets allTracksSelected, which the confirm button passes to the all-tracks or
 * single-track call before playback, selection reset, commit and closing.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SelectableItemBean;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.ItemActionListener;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.ReduceNoiseAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.ExportViewModel;

import java.util.List;

import unnamed.NoiseFragmentObserver;

public class AudioReduceNoisePanelFragment extends BaseFragment implements ItemActionListener<SelectableItemBean> {
    private ImageView sureButton;
    private TextView titleText;
    private RadioButton singleTrackRadio;
    private RadioButton allTrackRadio;
    private RecyclerView styleRecyclerView;
    private ImageView cancelButton;

    private ReduceNoiseAdapter reduceNoiseAdapter;
    private EditorViewModel activityViewModel;
    private ExportViewModel noiseViewModel;
    /**
     * Set only by onItemSelected, never by applyNoiseMode; it starts false, so confirming without
     * a tap passes false whatever mode was loaded.
     */
    private boolean allTracksSelected = false;

    // Entry points used by NoiseFragmentObserver.
    public static void handleNoiseStyles(AudioReduceNoisePanelFragment fragment, List list) {
        fragment.updateStyles(list);
    }

    public static void handleNoiseMode(AudioReduceNoisePanelFragment fragment, Integer mode) {
        fragment.applyNoiseMode(mode);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_music_style_panel;
    }

    @Override
    public void initViews() {
        noiseViewModel = new ViewModelProvider(this, viewModelFactory).get(ExportViewModel.class);
        activityViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        noiseViewModel.bindEditorViewModel(activityViewModel);

        // The adapter starts with whatever noiseStyles already holds, and updateStyles replaces
        // its options when the observer fires.
        reduceNoiseAdapter = new ReduceNoiseAdapter(getContext(), noiseViewModel.noiseStyles.getValue(), this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        styleRecyclerView.setLayoutManager(linearLayoutManager);
        styleRecyclerView.setAdapter(reduceNoiseAdapter);

        // A null or empty selected-track value hides the single-track choice, so onSureClicked
        // then takes the all-tracks path.
        if (activityViewModel.getSelectedTrack().getValue() == null || "".equals(activityViewModel.getSelectedTrack().getValue())) {
            singleTrackRadio.setVisibility(View.GONE);
            // always select all modes when no track is selected
            singleTrackRadio.setChecked(false);
            allTrackRadio.setChecked(true);
        }
    }

    @Override
    public void bindViews(View currentView) {
        sureButton = currentView.findViewById(R.id.iv_panel_sure);
        titleText = currentView.findViewById(R.id.tv_panel_nav_title);
        singleTrackRadio = currentView.findViewById(R.id.rbt_single_track);
        allTrackRadio = currentView.findViewById(R.id.rbt_all_track);
        styleRecyclerView = currentView.findViewById(R.id.rv_music_style);
        cancelButton = currentView.findViewById(R.id.iv_panel_cancel);
    }

    @Override
    public void initData() {
        sureButton.setOnClickListener(this::onSureClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        registerBackPress();
    }

    @Override
    public void setListeners() {
        titleText.setText(R.string.reduce_noise);
        // Both observers are registered before the two load calls; LiveData would also hand the
        // latest value to an observer added afterwards.
        noiseViewModel.noiseStyles.observe(getViewLifecycleOwner(), new NoiseFragmentObserver(this, 0));
        noiseViewModel.noiseMode.observe(getViewLifecycleOwner(), new NoiseFragmentObserver(this, 1));

        noiseViewModel.loadNoiseStyles();
        noiseViewModel.loadNoiseMode();
    }

    private void onSureClicked(View view) {
        // The checked radio picks the apply call; then playFrom from BaseFragment runs, any
        // selected track is cleared with an empty id, changes are committed and the panel pops
        // itself off the back stack.
        if (allTrackRadio.isChecked()) {
            noiseViewModel.applyNoiseToAllTracks(allTracksSelected);
        } else {
            noiseViewModel.applyNoiseToSingleTrack(allTracksSelected);
        }

        playFrom(activityViewModel);
        if (activityViewModel.hasSelectedTrack()) {
            activityViewModel.resetSelection("");
        }
        activityViewModel.commitChanges();
        navController.popBackStack();
    }

    private void onCancelClicked(View view) {
        navController.popBackStack();
    }

    private void updateStyles(List<SelectableItemBean> styles) {
        reduceNoiseAdapter.setNoiseOptions(styles);
        reduceNoiseAdapter.notifyDataSetChanged();
    }

    private void applyNoiseMode(Integer mode) {
        // Mode 0 turns the adapter's noise toggle off and mode 1 turns it on; any other value
        // leaves it unchanged.
        if (mode == 0) {
            reduceNoiseAdapter.toggleNoise(false);
        }
        if (mode == 1) {
            reduceNoiseAdapter.toggleNoise(true);
        }
    }

    @Override
    public void onItemSelected(int pos, SelectableItemBean item) {
        // Positions 0 and 1 toggle as applyNoiseMode does, and the flag is true only for position
        // 1, so tapping position 2 sets it false without toggling.
        if (pos == 0) {
            reduceNoiseAdapter.toggleNoise(false);
        }
        if (pos == 1) {
            reduceNoiseAdapter.toggleNoise(true);
        }
        allTracksSelected = pos == 1;
    }
}
