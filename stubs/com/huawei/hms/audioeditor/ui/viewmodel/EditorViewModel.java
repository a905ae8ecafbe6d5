// Replacement for the audio-editor UI kit's editor view model (not served): the one shared state of
// the editing screens (editor, timeline, selection, play state, zoom), called members only. The
// screens import it under several package names; they all point here.
package com.huawei.hms.audioeditor.ui.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.audioeditor.sdk.HAETimeLine;
import com.huawei.hms.audioeditor.sdk.HuaweiAudioEditor;
import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;
import com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView;

import java.util.ArrayList;
import java.util.List;

public class EditorViewModel extends AndroidViewModel {
    private final MutableLiveData<String> selectedUuid = new MutableLiveData<>("");
    private final MutableLiveData<String> selectedViewId = new MutableLiveData<>("");
    private final MutableLiveData<Integer> zoomLevel = new MutableLiveData<>(1);
    private final MutableLiveData<Double> pixelScale = new MutableLiveData<>();
    private final MutableLiveData<Long> startTime = new MutableLiveData<>(0L);
    private final MutableLiveData<Long> playPosition = new MutableLiveData<>(0L);
    private final MutableLiveData<String> editorTitle = new MutableLiveData<>("");
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MutableLiveData<Boolean> recording = new MutableLiveData<>(false);
    private final MutableLiveData<List<HAEAudioLane>> lanes = new MutableLiveData<>();
    private boolean timeAdjusting;
    private boolean playing;
    private boolean processing;
    private boolean trackFocused;
    private boolean dragging;
    private int dragState;
    private int editState;
    private int touchState;
    private String selectedTagType;
    private List<?> tagRects;
    private float pendingSpeed = 1.0f;
    private float pendingPitch = 1.0f;
    private boolean pendingChange;
    private DefaultPlayControlView playControlView;

    public EditorViewModel(@NonNull Application application) {
        super(application);
    }

    public HuaweiAudioEditor getEditor() {
        return HuaweiAudioEditor.getInstance();
    }

    public HAETimeLine getTimeLine() {
        HuaweiAudioEditor editor = getEditor();
        return editor == null ? null : editor.getTimeLine();
    }

    public List<HAEAudioLane> getLaneList() {
        HAETimeLine timeLine = getTimeLine();
        return timeLine == null ? new ArrayList<>() : timeLine.getAllAudioLane();
    }

    public HAELane getLane() {
        List<HAEAudioLane> lanes = getLaneList();
        return lanes.isEmpty() ? null : lanes.get(0);
    }

    /** All audio assets of all lanes, in lane order. */
    public List<HAEAudioAsset> getAudioAssets() {
        List<HAEAudioAsset> assets = new ArrayList<>();
        for (HAEAudioLane lane : getLaneList()) {
            for (HAEAsset asset : lane.getAssets()) {
                if (asset instanceof HAEAudioAsset) {
                    assets.add((HAEAudioAsset) asset);
                }
            }
        }
        return assets;
    }

    public HAEAsset getAssetByUuid(String uuid) {
        for (HAEAudioAsset asset : getAudioAssets()) {
            if (asset.getUuid().equals(uuid)) {
                return asset;
            }
        }
        return null;
    }

    public HAEAudioAsset getAudioAsset(String uuid) {
        return (HAEAudioAsset) getAssetByUuid(uuid);
    }

    public boolean hasAsset(HAEAsset asset) {
        return asset != null && getAssetByUuid(asset.getUuid()) != null;
    }

    /** The selected asset, else the first one. */
    public HAEAsset getSelectedAsset() {
        return getAssetByUuid(selectedUuid.getValue());
    }

    public HAEAsset getCurrentAsset() {
        HAEAsset asset = getSelectedAsset();
        if (asset == null && !getAudioAssets().isEmpty()) {
            asset = getAudioAssets().get(0);
        }
        return asset;
    }

    public HAEAsset getCurrentAudio() {
        return getCurrentAsset();
    }

    public HAEAsset getAudio() {
        return getCurrentAsset();
    }

    public long getCurrentTime() {
        HAETimeLine timeLine = getTimeLine();
        return timeLine == null ? 0L : timeLine.getCurrentTime();
    }

    public MutableLiveData<String> getSelectedUuid() {
        return selectedUuid;
    }

    public MutableLiveData<String> selectedUuidData() {
        return selectedUuid;
    }

    public MutableLiveData<String> getSelectedUuidData() {
        return selectedUuid;
    }

    public MutableLiveData<String> getSelectedTrack() {
        return selectedUuid;
    }

    public boolean hasSelectedTrack() {
        return getSelectedAsset() != null;
    }

    public void setSelectedUuid(String uuid) {
        selectedUuid.setValue(uuid);
        selectedViewId.setValue(uuid);
    }

    public void resetSelection(String uuid) {
        setSelectedUuid(uuid);
    }

    public void clearSelection() {
        setSelectedUuid("");
    }

    public MutableLiveData<String> getSelectedViewId() {
        return selectedViewId;
    }

    public MutableLiveData<Integer> zoomLevelData() {
        return zoomLevel;
    }

    public MutableLiveData<Integer> getZoomLevelData() {
        return zoomLevel;
    }

    public void setZoomLevel(int level) {
        zoomLevel.setValue(level);
    }

    public MutableLiveData<Double> pixelScaleData() {
        return pixelScale;
    }

    public MutableLiveData<Double> getPixelsPerUnitData() {
        return pixelScale;
    }

    public void setScaleWidth(double pixelsPerUnit) {
        pixelScale.setValue(pixelsPerUnit);
    }

    public MutableLiveData<Long> startTimeData() {
        return startTime;
    }

    public MutableLiveData<Long> getStartTimeData() {
        return startTime;
    }

    public MutableLiveData<Long> getTimeData() {
        return startTime;
    }

    /** Moves the visible start of the timeline. */
    public void updateTime(long time) {
        startTime.setValue(time);
    }

    public MutableLiveData<Long> getPlayPosition() {
        return playPosition;
    }

    public void updatePlayTime(long time) {
        playPosition.postValue(time);
        HAETimeLine timeLine = getTimeLine();
        if (timeLine != null) {
            timeLine.setCurrentTime(time);
        }
    }

    /** The title shown by the menu; empty sends the menu back to its first stage. */
    public MutableLiveData<String> getPlaybackState() {
        return editorTitle;
    }

    public void setEditorTitle(String title) {
        editorTitle.setValue(title);
    }

    public void setMessage(String text) {
        message.setValue(text);
    }

    public MutableLiveData<String> getMessage() {
        return message;
    }

    public void setPlayControlView(DefaultPlayControlView view) {
        playControlView = view;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void pausePlayback() {
        HuaweiAudioEditor editor = getEditor();
        if (editor != null) {
            editor.pauseTimeLine();
        }
        playing = false;
    }

    /** True while a recording runs or another job holds the editor. */
    public boolean isLocked() {
        return Boolean.TRUE.equals(recording.getValue()) || processing;
    }

    public boolean isProcessing() {
        return processing;
    }

    public boolean isExportBlocked() {
        return isLocked();
    }

    /** Posted: the recorder panel sets it from the recorder's thread too (progress, take ready). */
    public void setRecordingState(boolean recording) {
        this.recording.postValue(recording);
    }

    public boolean isTimeAdjusting() {
        return timeAdjusting;
    }

    public void setTimeAdjusting(boolean adjusting) {
        timeAdjusting = adjusting;
    }

    public void setTrackFocused(boolean focused) {
        trackFocused = focused;
    }

    public void setEditState(int state) {
        editState = state;
    }

    public void setTouchState(int state) {
        touchState = state;
    }

    public void setDragState(int state) {
        dragState = state;
    }

    public void setDragging(Boolean dragging) {
        this.dragging = Boolean.TRUE.equals(dragging);
    }

    public void updateDragMoving(String uuid) {
        dragging = true;
    }

    public void updateDragEnd(String uuid) {
        dragging = false;
    }

    public void setSelectedTagType(String type) {
        selectedTagType = type;
    }

    public void setTagRects(List<?> rects) {
        tagRects = rects;
    }

    /** Re-posts the timeline state and its lanes so the views redraw. */
    public void refreshTimeLine() {
        startTime.setValue(startTime.getValue());
        selectedUuid.setValue(selectedUuid.getValue());
        lanes.setValue(getLaneList());
    }

    public void refreshLanes() {
        zoomLevel.setValue(zoomLevel.getValue());
        lanes.setValue(getLaneList());
    }

    /** The lanes, posted each time the timeline or its lanes change. */
    public MutableLiveData<List<HAEAudioLane>> getLanes() {
        return lanes;
    }

    /** Adds an audio file on a new lane at the current time. */
    public HAEAudioAsset addAudio(String name, String path, boolean select) {
        HAETimeLine timeLine = getTimeLine();
        if (timeLine == null || path == null) {
            return null;
        }
        HAEAudioAsset asset = timeLine.appendAudioLane().appendAudioAsset(path, timeLine.getCurrentTime());
        if (asset != null && select) {
            setSelectedUuid(asset.getUuid());
        }
        refreshTimeLine();
        return asset;
    }

    /** addAudio from any thread: the dubbing panel's callback thread posts it to the main thread. */
    public void addAudioTrack(String name, String path, boolean select) {
        new Handler(Looper.getMainLooper()).post(() -> addAudio(name, path, select));
    }

    /** Moves the play position to time and sets whether it plays. */
    public void setProgress(long time, boolean playing) {
        updatePlayTime(time);
        setPlaying(playing);
    }

    public HAEAudioAsset addMaterialTrack(String name, String path, boolean select) {
        return addAudio(name, path, select);
    }

    public HAEAudioAsset addRecording(String name, String path, boolean select) {
        return addAudio(name, path, select);
    }

    public HAEAudioAsset setRemixOutput(String name, String path, boolean select) {
        return addAudio(name, path, select);
    }

    public void setFadeInOutTime(int fadeIn, int fadeOut) {
        HAEAsset asset = getSelectedAsset();
        if (asset instanceof HAEAudioAsset) {
            ((HAEAudioAsset) asset).setFadeInTimeMs(fadeIn);
            ((HAEAudioAsset) asset).setFadeOutTimeMs(fadeOut);
        }
    }

    public boolean setSpeedAndPitch(float speed, float pitch) {
        if (!(getSelectedAsset() instanceof HAEAudioAsset)) {
            return false;
        }
        pendingSpeed = speed;
        pendingPitch = pitch;
        pendingChange = true;
        return true;
    }

    public boolean hasPendingChange() {
        return pendingChange;
    }

    /** Gives the selected audio asset the voice type; false when no audio asset is selected. */
    public boolean canApplyVoiceType(VoiceTypeCommon voiceType) {
        HAEAsset asset = getSelectedAsset();
        if (voiceType == null || !(asset instanceof HAEAudioAsset)) {
            return false;
        }
        ((HAEAudioAsset) asset).setVoiceType(voiceType);
        return true;
    }

    /** Applies the pending speed and pitch to the selected asset. */
    public void commitChanges() {
        HAEAsset asset = getSelectedAsset();
        if (pendingChange && asset instanceof HAEAudioAsset) {
            ((HAEAudioAsset) asset).setSpeed(pendingSpeed);
            ((HAEAudioAsset) asset).setPitch(pendingPitch);
        }
        pendingChange = false;
        refreshTimeLine();
    }

    /** Trims the asset by delta at its left (edge 0) or right edge. */
    public void trimAsset(HAEAsset asset, long delta, int edge) {
        if (asset instanceof HAEAudioAsset) {
            if (edge == 0) {
                ((HAEAudioAsset) asset).trim(delta, 0);
            } else {
                ((HAEAudioAsset) asset).trim(0, delta);
            }
            refreshTimeLine();
        }
    }

    public void moveAssetToLane(HAELane.HAELaneType type, int fromLane, int index, int toLane, long time) {
        List<HAEAudioLane> lanes = getLaneList();
        if (fromLane < 0 || fromLane >= lanes.size() || toLane < 0 || toLane >= lanes.size()) {
            return;
        }
        HAEAsset asset = lanes.get(fromLane).getAssetByIndex(index);
        if (asset == null) {
            return;
        }
        lanes.get(fromLane).deleteAsset(index, false);
        asset.movePosition(time - asset.getStartTime());
        HAEAudioLane target = lanes.get(toLane);
        target.insertAsset(asset, target.getAssets().size());
    }

    public void moveAssetToNewLane(HAELane.HAELaneType type, int fromLane, int index, long time) {
        HAETimeLine timeLine = getTimeLine();
        if (timeLine == null) {
            return;
        }
        timeLine.appendAudioLane();
        moveAssetToLane(type, fromLane, index, getLaneList().size() - 1, time);
    }
}
