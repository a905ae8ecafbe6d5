/*
 * Shows a four-column grid of voice types loaded by VoiceViewModel and switches the panel between
 * its loading, error and list states as that model's LiveData fire. The model also reports a
 * preselected voice type. That value and grid taps both write currentVoiceType, the one piece of
 * state the confirm button reads. initViews creates both view models and the adapter, so it has to
 * run before setListeners and initData, which use them. Confirming asks EditorViewModel whether
 * the type can be applied and commits it if so. It then starts playback and returns to the edit
 * menu, as cancel also does.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.VoiceTypeBean;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.ItemActionListener;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.LoadingIndicatorView;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.VoiceChangeAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.model.VoiceViewModel;

import java.util.ArrayList;
import java.util.List;

public class AudioVoiceChangeFragment extends BaseFragment
        implements ItemActionListener<VoiceTypeBean> {
    private ImageView cancelButton;
    private TextView titleText;
    private ImageView sureButton;
    private RecyclerView voiceTypeList;
    /**
     * Empty list handed to the adapter at creation; later contents arrive through replaceItems in
     * updateVoiceList.
     */
    private List<VoiceTypeBean> voiceTypes;
    private VoiceChangeAdapter voiceChangeAdapter;
    private RelativeLayout errorLayout;
    private RelativeLayout loadingLayout;
    private TextView errorText;
    private LoadingIndicatorView loadingIndicator;
    private VoiceViewModel voiceViewModel;
    private EditorViewModel audioViewModel;
    /**
     * Starts as NORMAL. Item taps and the loadingState observer overwrite it, and onSureClick
     * reads it.
     */
    private VoiceTypeCommon currentVoiceType = VoiceTypeCommon.NORMAL;

    /**
     * Retry handler for the error layout. It returns the panel to the loading look and asks for
     * the voice types again; showContent or showError later switches it back when the observers
     * fire.
     */
    private void showLoading(View ignoredView) {
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
        // INVISIBLE rather than GONE keeps the grid's space in the layout, so the panel does not
        // collapse while loading.
        voiceTypeList.setVisibility(View.INVISIBLE);
        voiceViewModel.loadVoiceTypes();
    }

    @Override
    public void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        titleText = view.findViewById(R.id.tv_panel_nav_title);
        voiceTypeList = view.findViewById(R.id.rv_voice_type);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        errorLayout = view.findViewById(R.id.error_layout);
        errorText = view.findViewById(R.id.error_text);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingIndicator = view.findViewById(R.id.indicator);
    }

    @Override
    public void setListeners() {
        // Loading starts before the observers attach. A LiveData value that is already set is
        // still delivered to an observer added afterwards.
        voiceViewModel.loadVoiceTypes();
        // Observers are tied to the view lifecycle, so they stop receiving values once the
        // fragment's view is destroyed.
        voiceViewModel.getLoadFinished().observe(this.getViewLifecycleOwner(), this::showContent);
        voiceViewModel.getErrorMessage().observe(this.getViewLifecycleOwner(), this::showError);

        titleText.setText(getString(R.string.change_of_voice));
        // contentState carries the list for the grid, and loadingState carries the bean whose
        // voice type is preselected.
        voiceViewModel.contentState.observe(this.getViewLifecycleOwner(), this::updateVoiceList);
        voiceViewModel.refresh();
        voiceViewModel.loadingState.observe(this.getViewLifecycleOwner(), this::setVoiceType);

        voiceViewModel.reload();
    }

    @Override
    public void initData() {
        errorLayout.setOnClickListener(new OnClickRepeatedListener(this::showLoading));
        registerBackPress();
        sureButton.setOnClickListener(this::onSureClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void initViews() {
        // Both models are scoped to the activity, so their state is shared with other panels of
        // the same activity. bindEditor links the voice model to the editor model.
        voiceViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(VoiceViewModel.class);
        audioViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        voiceViewModel.bindEditor(audioViewModel);
        voiceTypes = new ArrayList<>();
        // The adapter gets the starting selection NORMAL and this fragment as its listener, so
        // grid taps reach onItemSelected.
        voiceChangeAdapter = new VoiceChangeAdapter(getContext(), currentVoiceType, voiceTypes, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        voiceTypeList.setLayoutManager(gridLayoutManager);
        voiceTypeList.setAdapter(voiceChangeAdapter);
        // The spinner shows at once; the grid keeps its layout visibility until showContent runs.
        loadingLayout.setVisibility(View.VISIBLE);
        loadingIndicator.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the panel is shown again, the observers are bound and loading is requested
        // anew, and the views are reset to the loading state.
        if (!hidden) {
            setListeners();
            loadingLayout.setVisibility(View.VISIBLE);
            loadingIndicator.show();
            errorLayout.setVisibility(View.GONE);
            voiceTypeList.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_voice_change;
    }

    private void onCancelClick(View ignoredView) {
        navController.navigate(R.id.audioEditMenuFragment);
    }

    private void showContent(Boolean aBoolean) {
        // Only true switches to the list. False leaves the current state unchanged, and a null
        // value would fail when unboxed.
        if (!aBoolean) {
            return;
        }
        errorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        loadingIndicator.hide();
        voiceTypeList.setVisibility(View.VISIBLE);
    }

    private void showError(String message) {
        errorLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingIndicator.hide();
        // The message text from the model is shown unchanged, and tapping this layout retries
        // through showLoading.
        errorText.setText(message);
        voiceTypeList.setVisibility(View.INVISIBLE);
    }

    private void updateVoiceList(List<VoiceTypeBean> voiceTypeBeans) {
        // The adapter's items are replaced and the whole grid is redrawn, since no changed range
        // is known.
        voiceChangeAdapter.replaceItems(voiceTypeBeans);
        voiceChangeAdapter.notifyDataSetChanged();
    }

    private void setVoiceType(VoiceTypeBean voiceTypebean) {
        // A null bean resets the selection to NORMAL. Either way the adapter's highlight follows
        // currentVoiceType.
        if(voiceTypebean != null) {
            currentVoiceType = voiceTypebean.getVoiceType();
            voiceChangeAdapter.selectVoiceType(currentVoiceType);
        } else {
            currentVoiceType = VoiceTypeCommon.NORMAL;
            voiceChangeAdapter.selectVoiceType(currentVoiceType);
        }
    }

    private void onSureClick(View ignoredView) {
        // The voice type is committed only when the editor model accepts it. If a change is
        // pending, the model's message is set to an empty string first. Playback and navigation
        // below happen whether or not anything was committed.
        if (audioViewModel.canApplyVoiceType(currentVoiceType)) {
            if (audioViewModel.hasPendingChange()) {
                audioViewModel.setMessage("");
            }
            audioViewModel.commitChanges();
        }
        playFrom(audioViewModel);
        navController.navigate(R.id.audioEditMenuFragment);
    }

    @Override
    public void onItemSelected(int pos, VoiceTypeBean voiceType) {
        currentVoiceType = voiceType.getVoiceType();
        voiceChangeAdapter.selectVoiceType(voiceType.getVoiceType());
    }
}
