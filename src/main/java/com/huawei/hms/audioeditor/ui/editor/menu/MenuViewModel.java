/*
 * Connects the editor's menu to the timeline: it serves menu entries from a MenuItemProvider
 * through LiveData and runs menu actions against the bound editor. bindEditor must run before the
 * split, seek and reset methods, and setClipEditor before seekToCurrentTime, because those methods
 * use the fields without null checks. A seek finishes through SeekCallback, which resumes
 * playback.
 */
package com.huawei.hms.audioeditor.ui.editor.menu;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.bean.MenuItemBean;
import com.huawei.hms.audioeditor.ui.common.utils.CustomToast;
import com.huawei.hms.audioeditor.ui.editor.clip.ClipEditorViewModel;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.util.List;

public final class MenuViewModel extends AndroidViewModel {

    private MenuItemProvider menuProvider;

    private EditorViewModel editor;

    private ClipEditorViewModel clipEditor;

    private HuaweiAudioEditor audioEditor;

    private HAETimeLine timeLine;

    public MutableLiveData<List<MenuItemBean>> menuItems = new MutableLiveData<>();

    public MutableLiveData<MenuItemProvider.MenuStage> menuStage = new MutableLiveData<>();

    public MenuViewModel(@NonNull Application application) {
        super(application);

        if (menuProvider == null) {
            menuProvider = new MenuItemProvider(application.getApplicationContext());
        }

        // postValue hands the first stage to observers through the main thread instead of setting
        // it immediately.
        menuStage.postValue(MenuItemProvider.MenuStage.FIRST_MAIN);
    }

    /**
     * bindEditor
     *
     * @param editor editor
     */
    public void bindEditor(EditorViewModel editor) {
        this.editor = editor;
        this.audioEditor = editor.getEditor();
        // The editor returned by getEditor must be non-null, since its timeline is read right
        // away.
        this.timeLine = audioEditor.getTimeLine();
    }

    public void resetEditor() {
        editor.pausePlayback();
    }

    /**
     * Split asset at current time.
     */
    public void splitAudioAtCursor() {
        HAEAsset fastAsset = editor.getSelectedAsset();
        // 只分割音频素材
        if (fastAsset == null || timeLine == null || fastAsset.getType() != HAEAsset.HAEAssetType.AUDIO) {
            return;
        }
        // 分割线在素材起止位置不能分割
        if (fastAsset.getStartTime() == timeLine.getCurrentTime()) {
            return;
        }
        if (fastAsset.getEndTime() == timeLine.getCurrentTime()) {
            return;
        }
        // Cuts closer than 100 to either edge are refused with a toast. For an asset spanning 1000
        // to 5000, a cursor at 1050 is rejected and one at 3000 passes. A cursor outside the asset
        // also lands here, because one of the differences turns negative.
        if (timeLine.getCurrentTime() - fastAsset.getStartTime() < 100
                || fastAsset.getEndTime() - timeLine.getCurrentTime() < 100) {
            CustomToast.makeText(getApplication(), getApplication().getString(R.string.no_split), Toast.LENGTH_SHORT).show();
            return;
        }
        long splitTime = 0;
        if (timeLine.getCurrentTime() > fastAsset.getStartTime()
                && timeLine.getCurrentTime() < fastAsset.getEndTime()) {
            // The split point is an offset from the asset's start, not a timeline position: the
            // cursor at 3000 gives 2000.
            splitTime = timeLine.getCurrentTime() - fastAsset.getStartTime();
        }
        if (splitTime == 0) {
            return;
        }
        // The lane is found by the asset's lane index and the asset by its index within that lane;
        // playback is paused only when the split succeeds.
        boolean splitSuccess = timeLine.getAudioLane(fastAsset.getLaneIndex())
                .splitAsset(fastAsset.getIndex(), splitTime);
        if (splitSuccess) {
            resetEditor();
        }
    }

    public void seekToCurrentTime() {
        if (audioEditor == null || timeLine == null) {
            return;
        }
        // The steps run in order: pause, refresh the timeline, mark as playing, move the clip
        // editor to the cursor, then seek. Playback itself restarts only in SeekCallback once the
        // seek completes.
        editor.pausePlayback();
        editor.refreshTimeLine();
        editor.setPlaying(true);
        clipEditor.setPosition(timeLine.getCurrentTime());
        audioEditor.seekTimeLine(timeLine.getCurrentTime(), new SeekCallback(this));
    }

    public void clearMenuItems() {
        menuProvider.clearCache();
    }

    /**
     * updateMenuItems
     *
     * @param stage menu stage
     */
    public void updateMenuItems(MenuItemProvider.MenuStage stage) {
        // setValue must be called on the main thread; observers receive the provider's cached list
        // object itself.
        menuItems.setValue(menuProvider.getItems(stage));
    }

    public void setClipEditor(ClipEditorViewModel clipEditor) {
        this.clipEditor = clipEditor;
    }

    /** Once the seek is done, the timeline plays on from the new position to its end. */
    static final class SeekCallback implements HuaweiAudioEditor.SeekCallback {
        private final MenuViewModel model;

        SeekCallback(MenuViewModel model) {
            this.model = model;
        }

        @Override
        public void onSeekFinished() {
            // The current time is read when the callback fires, and the model stays referenced by
            // this callback until then.
            model.audioEditor.playTimeLine(model.timeLine.getCurrentTime(), model.timeLine.getEndTime());
        }
    }
}
