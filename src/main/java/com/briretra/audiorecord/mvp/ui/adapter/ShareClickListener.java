/*
 * Share click handler for a row. After setting the playing position, it warns about large files,
 * then opens the adapter's export dialog for the bean.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;

import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;

import unnamed.MiscUtils3;

/** The share card of an audio row: the export/share dialog for that row's audio. */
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

        AudioAdapter audioAdapter = this.adapter;
        audioAdapter.playingPosition = position;

        // 10485760 bytes is 10 MiB; a file at or above this size gets a toast suggesting QQ
        // sharing, and the dialog still opens. A missing file reports length 0 and gets no toast.
        if (new File(bean.getFilePath()).length() >= 10485760L) {
            ToastUtil.s("超过10M的文件请使用QQ分享");
        }
        // The dialog gets the playingPosition just stored, which equals this listener's position.
        audioAdapter.showExportDialog(bean, audioAdapter.playingPosition);
    }
}
