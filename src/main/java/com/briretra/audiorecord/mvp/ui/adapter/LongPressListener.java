/*
 * Long-press handler for an audio row that calls the adapter callback's onLongPress, unless the
 * adapter is already in select mode.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

import unnamed.AudioActionCallback;

public final class LongPressListener implements View.OnLongClickListener {
    public final AudioAdapter.AudioViewHolder viewHolder;

    public LongPressListener(AudioAdapter.AudioViewHolder audioViewHolder) {
        viewHolder = audioViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The adapter is reached through the view holder, so the callback current at press time is
        // used.
        AudioActionCallback audioActionCallback = viewHolder.adapter.itemListener;
        if (audioActionCallback == null) {
            return false;
        }
        if (!viewHolder.adapter.selectMode) {
            audioActionCallback.onLongPress();
        }
        // False is returned in every case, so the long press is never reported as consumed.
        return false;
    }
}
