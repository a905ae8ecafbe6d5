/*
 * Keeps the clip editor's shared state (the editor instance, total duration, play position, and
 * the playing and loading flags) as LiveData that screens observe. Each setter uses postValue, so
 * it may be called from any thread, and observers get the new value later on the main thread.
 * Reading getValue straight after a setter can still return the old value. bindEditor takes the
 * editor from the editing screen's view model and posts it here just as setEditor does.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;

public class ClipEditorViewModel extends AndroidViewModel {
    private final MutableLiveData<HuaweiAudioEditor> editor = new MutableLiveData<>();

    private final MutableLiveData<Long> duration = new MutableLiveData<>();

    private final MutableLiveData<Long> position = new MutableLiveData<>();

    private final MutableLiveData<Boolean> playingState = new MutableLiveData<>();

    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    /**
     * 编辑器viewModel
     */
    public ClipEditorViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 设置editor
     */
    public void setEditor(HuaweiAudioEditor editor) {
        this.editor.postValue(editor);
    }

    /** The play bar follows the editor of the editing screen's view model. */
    public void bindEditor(com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel editorViewModel) {
        setEditor(editorViewModel.getEditor());
    }

    /**
     * 设置当前位置
     */
    public void setPosition(Long position) {
        // Position may be posted often; if several values are posted before the main thread runs,
        // observers see only the last one.
        this.position.postValue(position);
    }

    /**
     * 获取editor
     */
    public MutableLiveData<HuaweiAudioEditor> getEditor() {
        // Returns the mutable holder itself, so callers can observe it or write to it directly.
        return editor;
    }

    /**
     * 获取播放状态
     */
    public MutableLiveData<Boolean> getPlayingState() {
        return playingState;
    }

    /**
     * 获取加载状态
     */
    public MutableLiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    /**
     * 获取时长
     */
    public MutableLiveData<Long> getDuration() {
        return duration;
    }

    /**
     * 获取当前位置
     */
    public MutableLiveData<Long> getPosition() {
        return position;
    }

    /**
     * 设置时长
     */
    public void setDuration(Long duration) {
        this.duration.postValue(duration);
    }

    /**
     * 设置加载状态
     */
    public void setLoadingState(Boolean state) {
        this.loadingState.postValue(state);
    }

    /**
     * 设置播放状态
     */
    public void setPlayingState(Boolean state) {
        this.playingState.postValue(state);
    }
}
