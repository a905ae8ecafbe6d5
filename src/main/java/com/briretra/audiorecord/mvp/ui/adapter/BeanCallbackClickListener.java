/*
 * Click handler that passes its captured AudioBean to the adapter's item callback through
 * onBeanClick.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

import com.briretra.audiorecord.bean.audio.AudioBean;

import unnamed.AudioActionCallback;
import unnamed.MiscUtils3;

public final class BeanCallbackClickListener implements View.OnClickListener {
    public final AudioBean bean;
    public final AudioAdapter adapter;

    public BeanCallbackClickListener(AudioAdapter adapter1, AudioBean bean) {
        this.bean = bean;
        this.adapter = adapter1;
    }

    @Override
    public void onClick(View view) {
        // When MiscUtils3.allowClick(view) returns true, the click is dropped before any callback
        // runs.
        if (MiscUtils3.allowClick(view)) {
            return;
        }

        // The callback is read at click time, so one set after binding is still used; when it is
        // null the click does nothing.
        AudioActionCallback localCb = adapter.itemListener;
        if (localCb != null) {
            localCb.onBeanClick(bean);
        }
    }
}
