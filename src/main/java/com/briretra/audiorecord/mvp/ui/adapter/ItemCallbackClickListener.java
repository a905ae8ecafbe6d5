/*
 * Click handler that reports a row's AudioBean and its bind-time position to the adapter's item
 * callback via onItemClick.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

import com.briretra.audiorecord.bean.audio.AudioBean;

import unnamed.AudioActionCallback;
import unnamed.MiscUtils3;

public final class ItemCallbackClickListener implements View.OnClickListener {
    public final int position;
    public final AudioBean bean;
    public final AudioAdapter adapter;

    public ItemCallbackClickListener(int position, AudioBean bean, AudioAdapter adapter) {
        this.bean = bean;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // If MiscUtils3.allowClick(view) returns true, the click is dropped.
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        // The callback is fetched when the click happens; if none is set, the click does nothing.
        AudioActionCallback localListener = adapter.itemListener;
        if (localListener != null) {
            localListener.onItemClick(bean, position);
        }
    }
}
