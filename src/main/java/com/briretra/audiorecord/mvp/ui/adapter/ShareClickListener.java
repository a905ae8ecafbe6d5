package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

import com.briretra.audiorecord.bean.audio.AudioBean;

import unnamed.AudioActionCallback;
import unnamed.MiscUtils3;

/** The share card of an audio row: the list's listener shares that row's audio. */
public final class ShareClickListener implements View.OnClickListener {
    public final int position;
    public final AudioBean bean;
    public final AudioAdapter adapter;

    public ShareClickListener(int position, AudioBean bean, AudioAdapter adapter) {
        this.position = position;
        this.bean = bean;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (MiscUtils3.allowClick(view)) {
            return;
        }
        AudioActionCallback localListener = adapter.itemListener;
        if (localListener != null) {
            localListener.onShareClick(bean, position);
        }
    }
}
