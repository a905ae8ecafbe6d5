/*
 * Drives paged loading of sound search results from list scrolling. Both callbacks act only when
 * the search box holds text. Each one advances the fragment's page index, requests that page with
 * the current search parameters and then marks a search as running. onScrollStateChanged fetches
 * when scrolling comes to rest at the last fully visible row. onScrolled fetches on a downward
 * move at that row once the fragment reports loading finished, and it also raises the
 * playback-pending flag.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滚动监听
 *
 */
class AudioMaterialScrollListener extends RecyclerView.OnScrollListener {
    final AudioMaterialSearchPanelFragment this$;
    public AudioMaterialScrollListener(AudioMaterialSearchPanelFragment audioMaterialSearchPanelFragment) {
        this.this$ = audioMaterialSearchPanelFragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Paging on idle is tried only once the adapter shows at least as many items as its data
        // size, for example 20 shown against 20 held.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && AudioMaterialSearchPanelFragment.getSoundEffectAdapter(this$).getItemCount()
                >= AudioMaterialSearchPanelFragment.getSoundEffectAdapter(this$).getDataSize()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            String searchWords = AudioMaterialSearchPanelFragment.getSearchEditText(this$).getText().toString();
            // The isSearching check keeps a second request from starting while the searching flag
            // is set; that flag is set below, right after a request.
            if (!TextUtils.isEmpty(searchWords) && !AudioMaterialSearchPanelFragment.isSearching(this$) && layoutManager != null) {
                if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    // The index is incremented before the request, so page 1 becomes 2 and page 2
                    // is the one requested.
                    AudioMaterialSearchPanelFragment.incrementPageIndex(this$);
                    AudioMaterialSearchPanelFragment.getSearchViewModel(this$)
                            .requestSearch(AudioMaterialSearchPanelFragment.getSearchParams(this$),
                            AudioMaterialSearchPanelFragment.getPageIndex(this$));
                    AudioMaterialSearchPanelFragment.setSearching(this$, true);
                }
            }
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dX, int dY) {
        super.onScrolled(recyclerView, dX, dY);
        String s = AudioMaterialSearchPanelFragment.getSearchEditText(this$).getText().toString();
        if (TextUtils.isEmpty(s)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The gate here is isLoadFinished rather than isSearching, and only a positive dY, a move
        // toward later rows, triggers the fetch.
        if (AudioMaterialSearchPanelFragment.isLoadFinished(this$) &&
                (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1)) {
            // 加载更多
            if (dY > 0) {
                AudioMaterialSearchPanelFragment.incrementPageIndex(this$);
                AudioMaterialSearchPanelFragment.getSearchViewModel(this$)
                        .requestSearch(AudioMaterialSearchPanelFragment.getSearchParams(this$),
                        AudioMaterialSearchPanelFragment.getPageIndex(this$));
                AudioMaterialSearchPanelFragment.setSearching(this$, true);
            }
        }
        if (layoutManager != null) {
            int childCount = layoutManager.getChildCount();
            // The flag is raised only when at least one row is laid out and visible, the content
            // list is not empty, and the flag is not already set.
            boolean isVisible = layoutManager.findFirstVisibleItemPosition() != RecyclerView.NO_POSITION;
            if (isVisible && childCount > 0 && !AudioMaterialSearchPanelFragment.isPlaybackPending(this$)
                    && AudioMaterialSearchPanelFragment.getContentList(this$).size() > 0) {
                AudioMaterialSearchPanelFragment.setPlaybackPending(this$, true);
            }
        }
    }
}
