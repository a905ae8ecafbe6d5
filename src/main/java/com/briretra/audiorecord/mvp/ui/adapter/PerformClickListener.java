/*
 * Click handler that forwards a tap to the row's rowView through performClick, after storing the
 * row position and whether opening should be suppressed.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

import com.briretra.audiorecord.bean.audio.AudioBean;

import unnamed.MiscUtils3;

public final class PerformClickListener implements View.OnClickListener {
    public final AudioAdapter.AudioViewHolder viewHolder;
    public final int position;
    public final AudioBean bean;
    public final AudioAdapter adapter;

    public PerformClickListener(int index, AudioBean audioBean, AudioAdapter.AudioViewHolder holder, AudioAdapter audioAdapter) {
        viewHolder = holder;
        position = index;
        bean = audioBean;
        adapter = audioAdapter;
    }

    @Override
    public void onClick(View view) {
        // A true result from MiscUtils3.allowClick(view) drops the click before any adapter state
        // is touched.
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        // triggerView is stored on the adapter before performClick runs.
        this.adapter.triggerView = viewHolder.rowView;

        this.adapter.playingPosition = position;

        // Beans with tag type 2 set suppressOpen; every other tag type clears it, so a true value
        // from an earlier row does not carry over.
        if (bean.getTagType() == 2) {
            this.adapter.suppressOpen = true;
        } else {
            this.adapter.suppressOpen = false;
        }

        // If rowView is null, the state is still updated but no click is dispatched.
        if (this.adapter.triggerView != null) {
            this.adapter.triggerView.performClick();
        }
    }
}
