// Part of the audio-editor UI kit's sound-effect panel that the bundled code lacks (not served):
// one page of effects per column.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;

import java.util.List;

class SoundEffectPagerAdapter extends FragmentStateAdapter {
    private final List<MaterialsCutContent> columns;

    SoundEffectPagerAdapter(SoundEffectPanelFragment fragment, FragmentManager fragmentManager, Lifecycle lifecycle,
            List<MaterialsCutContent> columns) {
        super(fragmentManager, lifecycle);
        this.columns = columns;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return SoundEffectItemFragment.newInstance(columns.get(position));
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }
}
