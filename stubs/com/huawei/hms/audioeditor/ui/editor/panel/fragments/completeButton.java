// Part of the audio-editor UI kit's sound-effect page that the bundled code lacks (not served):
// scrolling to the last row loads the column's next page, one load at a time.
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class completeButton extends RecyclerView.OnScrollListener {
    private final SoundEffectItemFragment fragment;

    completeButton(SoundEffectItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (dy <= 0 || manager == null || SoundEffectItemFragment.isLoadPending(fragment)
                || manager.findLastVisibleItemPosition() < manager.getItemCount() - 1) {
            return;
        }
        SoundEffectItemFragment.setLoadPending(fragment, true);
        SoundEffectItemFragment.getAndIncrementPageIndex(fragment);
        SoundEffectItemFragment.getSoundEffectViewModel(fragment).loadMaterials(
                SoundEffectItemFragment.getColumn(fragment), SoundEffectItemFragment.getPageIndex(fragment));
    }
}
