// Part of the audio-editor UI kit's material search panel that the bundled code lacks (not
// served): when the network comes back while a search is shown, the search runs again.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup;

class NetworkChangeListener implements NetworkStartup.NetworkChangeListener {
    private final AudioMaterialSearchPanelFragment fragment;

    NetworkChangeListener(AudioMaterialSearchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkChange() {
        if (!NetworkStartup.isNetworkConn() || AudioMaterialSearchPanelFragment.activityOf(fragment) == null) {
            return;
        }
        AudioMaterialSearchPanelFragment.activityOf(fragment).runOnUiThread(() -> {
            if (!TextUtils.isEmpty(AudioMaterialSearchPanelFragment.getSearchEditText(fragment).getText())) {
                AudioMaterialSearchPanelFragment.getSearchViewModel(fragment).requestSearch(
                        AudioMaterialSearchPanelFragment.getSearchParams(fragment),
                        AudioMaterialSearchPanelFragment.getPageIndex(fragment));
            }
        });
    }
}
