/*
 * Loads the lists a user picks from when choosing what goes into a private directory, and submits
 * that choice. Three requests go through BaseViewModel.launchFlow, each with a
 * DirChooseRequestCoroutine built from a copy of the caller's params and a mode number. The fourth
 * launches PrivateDirLoadJob directly in the view model's coroutine scope. Results reach the
 * caller's success callback, and every failure path calls the error callback and drops the failure
 * message.
 */
package com.briretra.audiorecord.mvvm.viewmodel;

import androidx.lifecycle.ViewModelKt;

import com.briretra.audiorecord.base.mvvm.BaseViewModel;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.AudioList;
import com.briretra.audiorecord.bean.call.CallRecordData;
import com.briretra.audiorecord.bean.call.CallRecordInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.AudioFileModel;
import unnamed.CallbackDispatcher2Kt;
import unnamed.DirChooseRequestCoroutine;
import unnamed.PrivateDirLoadJobKt;

public final class PrivateDirChooseViewModel extends BaseViewModel {
    public final AudioFileModel privateDirChooseSource;

    public PrivateDirChooseViewModel() {
        this.privateDirChooseSource = new AudioFileModel(7);
    }

    /** The user's call recordings (DirChooseRequestCoroutine mode 0) as audio items. */
    public final void reqCallRecorderList(Map<String, String> params, Function1<? super List<? extends AudioBean>, Unit> success, Function0<Unit> error) {
        // The params map is copied into a new HashMap, so later changes to the caller's map do not
        // reach the request.
        launchFlow(new DirChooseRequestCoroutine(this, new HashMap<>(params), null, 0), data -> {
            // Null data, or a CallRecordData with no list, reaches success as null rather than an
            // empty list; otherwise the records are converted to AudioBean items.
            List<CallRecordInfo> list = data == null ? null : ((CallRecordData) data).getList();
            return success.invoke(list == null ? null : CallbackDispatcher2Kt.callRecordsToAudioBeans(list));
        }, msg -> error.invoke(), false, false, false);
    }

    /** The user's cloud audio (mode 1). */
    public final void reqCloudList(Map<String, String> params, Function1<? super List<? extends AudioBean>, Unit> success, Function0<Unit> error) {
        // Unlike the call-record request, the AudioList items are passed to success unconverted,
        // and null data also gives null.
        launchFlow(new DirChooseRequestCoroutine(this, new HashMap<>(params), null, 1),
                data -> success.invoke(data == null ? null : ((AudioList) data).getList()), msg -> error.invoke(), false, false, false);
    }

    /** The local recordings not yet in the private space (PrivateDirLoadJob); none found is an error. */
    public final void reqPrivateDirLocalAudioList(Function1<? super List<? extends AudioBean>, Unit> success, Function0<Unit> error) {
        // This skips launchFlow: the job runs in viewModelScope, so clearing the view model
        // cancels it, and its error adapter discards the message.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> PrivateDirLoadJobKt.PrivateDirLoadJob(this, success, msg -> error.invoke(), continuation));
    }

    /** Moves the chosen items into (or out of) the private space (mode 2). */
    public final void reqDirChooseSubmit(Map<String, String> params, Function0<Unit> success, Function0<Unit> error) {
        // The response data is ignored; only success or failure is reported.
        launchFlow(new DirChooseRequestCoroutine(this, new HashMap<>(params), null, 2),
                data -> success.invoke(), msg -> error.invoke(), false, false, false);
    }
}
