// Part of the audio-editor UI kit's sound-effect panel that the bundled code lacks (not served): a
// swipe to another page selects that page's tab.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.audioeditor.ui.common.widget.tab.TabInfo;

import java.util.List;

class SoundEffectPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    private final SoundEffectPanelFragment fragment;

    SoundEffectPageChangeCallback(SoundEffectPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        List tabs = SoundEffectPanelFragment.getTabItems(fragment);
        if (tabs != null && position >= 0 && position < tabs.size()) {
            SoundEffectPanelFragment.getTabTopLayout(fragment).selectTab((TabInfo<?>) tabs.get(position));
        }
    }
}
