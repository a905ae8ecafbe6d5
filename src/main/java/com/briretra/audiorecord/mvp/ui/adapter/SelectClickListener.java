/*
 * Selection click handler for a row. It sets the row as the adapter's playingPosition and passes
 * the bean and that position to the callback's onSelectClick.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

import com.briretra.audiorecord.bean.audio.AudioBean;

import unnamed.AudioActionCallback;
import unnamed.MiscUtils3;

public final class SelectClickListener implements View.OnClickListener {
    public final int position;
    public final AudioBean bean;
    public final AudioAdapter adapter;

    public SelectClickListener(int position, AudioBean bean, AudioAdapter adapter) {
        this.position = position;
        this.bean = bean;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // A true return from MiscUtils3.allowClick(view) ends the click with nothing changed.
        if (MiscUtils3.allowClick(view)) {
            return;
        }

        adapter.playingPosition = position;

        // When no callback is set, only the playing position changes.
        AudioActionCallback localListener = adapter.itemListener;
        if (localListener != null) {
            localListener.onSelectClick(bean, adapter.playingPosition);
        }
    }
}
