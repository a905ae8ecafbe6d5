// Part of the audio-editor UI kit that the bundled edit menu lacks (not served): the effect panel
// the menu's effect item opens. Its tabs (tag = tab index) list the sound fields (tab 0, types
// 0-3) and the styles (tab 1, equalizer presets 1-4), each with "none"; a tap picks one per tab,
// sure sets them on the selected audio asset (HAEAudioLane.setSurroundType / setLbaModule) and
// goes back to the menu.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.SoundFieldCommonStyleBean;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;
import com.huawei.hms.audioeditor.ui.common.listener.ItemActionListener;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.EffectTypeAdapter;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.List;

public class AudioEffectFragment extends BaseFragment implements ItemActionListener<SoundFieldCommonStyleBean> {
    private static final int[][] NAMES = {
        {R.string.effect_none, R.string.sound_field_wide, R.string.sound_field_front_back,
            R.string.sound_field_stereo, R.string.ultra_surround},
        {R.string.effect_none, R.string.style_pop, R.string.style_rock, R.string.style_classical,
            R.string.style_jazz}};
    private static final int[][] VALUES = {{-1, 0, 1, 2, 3}, {-1, 1, 2, 3, 4}};

    private ImageView sureButton;
    private ImageView cancelButton;
    private TextView titleText;
    private TabLayout tabLayout;
    private RecyclerView effectList;
    private EffectTypeAdapter adapter;
    private EditorViewModel editorViewModel;
    private int lastSelectedTabIndex;
    /** The chosen sound field and style; -1 is none. */
    private final int[] chosen = {-1, -1};

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_effect_panel;
    }

    @Override
    public void bindViews(View view) {
        sureButton = view.findViewById(R.id.iv_panel_sure);
        cancelButton = view.findViewById(R.id.iv_panel_cancel);
        titleText = view.findViewById(R.id.tv_panel_nav_title);
        tabLayout = view.findViewById(R.id.tab_audio_effect);
        effectList = view.findViewById(R.id.rv_audio_effect);
    }

    @Override
    public void initViews() {
        editorViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(EditorViewModel.class);
        HAEAsset asset = editorViewModel.getSelectedAsset();
        if (asset instanceof HAEAudioAsset) {
            RequestParas paras = ((HAEAudioAsset) asset).getRequestParas();
            chosen[0] = paras.getSurroundModule() == 0 ? -1 : paras.getSurroundType();
            chosen[1] = paras.getLbaModule() == 0 ? -1 : paras.getLbaModule();
        }
        adapter = new EffectTypeAdapter(getContext(), new ArrayList<>(), this);
        effectList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        effectList.setAdapter(adapter);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.effect_tab_sound_field).setTag(0));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.effect_tab_style).setTag(1));
    }

    @Override
    public void setListeners() {
        titleText.setText(R.string.menu_name_effect);
        tabLayout.addOnTabSelectedListener(new AudioEffectTabListener(this));
        showTabContent(this, lastSelectedTabIndex);
    }

    @Override
    public void initData() {
        sureButton.setOnClickListener(v -> {
            applyToSelectedAsset();
            navController.navigate(R.id.audioEditMenuFragment);
        });
        cancelButton.setOnClickListener(v -> navController.navigate(R.id.audioEditMenuFragment));
    }

    @Override
    public void onItemSelected(int pos, SoundFieldCommonStyleBean item) {
        chosen[lastSelectedTabIndex] = item.getSortOrder();
        adapter.selectByValue(item.getSortOrder());
    }

    private void applyToSelectedAsset() {
        HAEAsset asset = editorViewModel.getSelectedAsset();
        if (!(asset instanceof HAEAudioAsset) || editorViewModel.getTimeLine() == null) {
            return;
        }
        HAEAudioLane lane = editorViewModel.getTimeLine().getAudioLane(asset.getLaneIndex());
        if (lane != null) {
            lane.setSurroundType(asset.getIndex(), chosen[0]);
            lane.setLbaModule(asset.getIndex(), chosen[1]);
            editorViewModel.refreshTimeLine();
        }
    }

    static void setLastSelectedTabIndex(AudioEffectFragment fragment, int index) {
        fragment.lastSelectedTabIndex = index;
    }

    static int getLastSelectedTabIndex(AudioEffectFragment fragment) {
        return fragment.lastSelectedTabIndex;
    }

    /** Lists the tab's choices, the chosen one selected. */
    static void showTabContent(AudioEffectFragment fragment, int index) {
        List<SoundFieldCommonStyleBean> items = new ArrayList<>();
        for (int i = 0; i < NAMES[index].length; i++) {
            int icon = i == 0 ? R.drawable.ic_audio_sound_off : R.drawable.ico_audio_spacial_effect;
            items.add(new SoundFieldCommonStyleBean(fragment.getString(NAMES[index][i]), icon, VALUES[index][i],
                    VALUES[index][i] == fragment.chosen[index]));
        }
        fragment.adapter.setEffectTypes(items);
        fragment.adapter.notifyDataSetChanged();
    }
}
