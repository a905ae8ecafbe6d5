/*
 * Starts two background jobs and returns at once. sendAudio runs ConvertTask in mode 1 on a path
 * and a list and reports to a CheckInCallback that also keeps the path. loadAudios runs
 * AudioLoadTask over the shared RecordModel and reports to an AudioListCallback.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.base.BasePresenter;

import java.util.ArrayList;

import unnamed.AudioListCallback;
import unnamed.CheckInCallback;
import unnamed.ConvertTask;
import unnamed.RecordModel;
import unnamed.AudioLoadTask;

public class AudioPresenter extends BasePresenter {
    public final Context context;
    public final RecordModel model = new RecordModel();
    public AudioPresenter(Context context) {
        this.context = context;
    }

    public final void sendAudio(String path, ArrayList arrayList) {
        CheckInCallback callback = new CheckInCallback(this,path);
        new ConvertTask(1, callback, path, arrayList).execute();
    }

    public final void loadAudios() {
        AudioListCallback callback = new AudioListCallback(this);
        new AudioLoadTask(model, callback, context, 0).execute();
    }
}
