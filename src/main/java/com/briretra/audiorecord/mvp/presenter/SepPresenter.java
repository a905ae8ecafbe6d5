/*
 * Runs ConvertTask in mode 11 on one AudioBean with a SeparateCallback. On Android versions below
 * Q it first creates the export folder when missing.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.utils.LogUtil;

import java.io.File;

import unnamed.ConvertTask;
import unnamed.AudioPathUtils;
import unnamed.RecordModel;
import unnamed.SeparateCallback;

public final class SepPresenter extends BasePresenter {
    public final Context context;
    public final RecordModel model;

    public SepPresenter(Context $context) {
        context = $context;
        model = new RecordModel();
    }

    public final void separateAudio(Context context ,@NonNull AudioBean audio) {
        // The context parameter shadows the field, so the callback and the task receive the
        // caller's context, not the one given to the constructor.
        SeparateCallback handler = new SeparateCallback(this,context);
        // Below Android 10 (Q) MUSIC_EXPORT_DIR is created here; the second log line carries the
        // mkdirs result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = new File(AudioPathUtils.MUSIC_EXPORT_DIR);
            if (!file.exists()) {
                LogUtil.e("\u4e0d\u5b58\u5728\uff0c\u521b\u5efa");
                LogUtil.e("\u662f\u5426\u521b\u5efa\u5b8c\u6210==" + file.mkdirs());
            }
        }
        new ConvertTask(11, handler, context, audio).execute();
    }
}
