package com.briretra.audiorecord.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Background work that does not touch its input data.
 */
public class DelayedWorker extends Worker {
    public DelayedWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        // Posts an EventMessage with code 109 and always reports success, so WorkManager never
        // retries this work.
        LogUtil.e("=============关闭服务1========");
        EventBus.getDefault().post(new EventMessage(109));
        return Result.success();
    }
}
