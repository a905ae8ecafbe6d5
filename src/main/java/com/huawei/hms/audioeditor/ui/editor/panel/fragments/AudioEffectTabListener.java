/*
 * Keeps the effect fragment's stored tab index in step with the tab layout and shows the matching
 * content when a tab is selected. Unselect and reselect do nothing.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.google.android.material.tabs.TabLayout;

class AudioEffectTabListener implements TabLayout.OnTabSelectedListener {

    final AudioEffectFragment this$;
    /**
     * 音频特效tab点击回调
     *
     */
    public AudioEffectTabListener(AudioEffectFragment this$) {
        this.this$ = this$;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab's tag must hold an Integer index, or the cast fails.
        AudioEffectFragment.setLastSelectedTabIndex(this$, ((Integer) tab.getTag()));
        AudioEffectFragment.showTabContent(this$, AudioEffectFragment.getLastSelectedTabIndex(this$));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
