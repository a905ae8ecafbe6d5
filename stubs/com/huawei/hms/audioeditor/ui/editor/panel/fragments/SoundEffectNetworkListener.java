// Part of the audio-editor UI kit's sound-effect page that the bundled code lacks (not served):
// when the network comes back after a failed load, the page loads its current page again.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup;

class SoundEffectNetworkListener implements NetworkStartup.NetworkChangeListener {
    private final SoundEffectItemFragment fragment;

    SoundEffectNetworkListener(SoundEffectItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkChange() {
        if (NetworkStartup.isNetworkConn() && SoundEffectItemFragment.isNetworkError(fragment)
                && SoundEffectItemFragment.getHostActivity(fragment) != null) {
            SoundEffectItemFragment.bridgeUpdateNetworkError(fragment, false);
            SoundEffectItemFragment.getHostActivity(fragment).runOnUiThread(() ->
                    SoundEffectItemFragment.getSoundEffectViewModel(fragment).loadMaterials(
                            SoundEffectItemFragment.getColumn(fragment), SoundEffectItemFragment.getPageIndex(fragment)));
        }
    }
}
