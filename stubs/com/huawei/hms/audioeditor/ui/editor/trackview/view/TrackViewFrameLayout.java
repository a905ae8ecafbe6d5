// Replacement for the audio-editor UI kit's track row (not served): a FrameLayout holding the track
// views of one lane (at least a wave track's 48 dp tall); it follows the editor's selection and
// hands it to its track views.
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import unnamed.LiveDataDispatcher;

public class TrackViewFrameLayout extends FrameLayout {
    /** Which adapter made the row. */
    public enum AdapterType {
        FROM_MAIN_LINE_ADAPTER, FROM_SOUND_ADAPTER, FROM_WAVE_TRACK_ADAPTER
    }

    /** The main-line adapter's name for its AdapterType. */
    public interface LayoutSource {
        AdapterType FROM_MAIN_LINE_ADAPTER = AdapterType.FROM_MAIN_LINE_ADAPTER;
    }

    private final AdapterType adapterType;
    private final int trackType;
    private final int mode;
    private int laneIndex;
    private long trackId = -1;

    public TrackViewFrameLayout(Activity activity, AdapterType adapterType, int trackType,
            EditorViewModel viewModel, int mode) {
        super(activity);
        this.adapterType = adapterType;
        this.trackType = trackType;
        this.mode = mode;
        // A row is at least as tall as a wave track, so lane heads and track rows line up.
        setMinimumHeight(com.huawei.hms.audioeditor.ui.core.DensityUtil.dp2Px(48f));
        if (viewModel != null && activity instanceof LifecycleOwner) {
            viewModel.selectedUuidData().observe((LifecycleOwner) activity, new LiveDataDispatcher(this, 3));
        }
    }

    public TrackViewFrameLayout(Activity activity, EditorViewModel viewModel, int laneIndex, AdapterType adapterType) {
        this(activity, adapterType, 0, viewModel, 1);
        this.laneIndex = laneIndex;
    }

    /** Hands the editor's selected uuid to every track view of the row. */
    public static void a(TrackViewFrameLayout layout, String uuid) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof BaseTrackView) {
                ((BaseTrackView) child).setSelectedUuid(uuid);
            }
        }
    }

    public int getTrackType() {
        return trackType;
    }

    public int getViewType() {
        return trackType;
    }

    public void setLaneIndex(int laneIndex) {
        this.laneIndex = laneIndex;
    }

    public int getLaneIndex() {
        return laneIndex;
    }

    public long getTrackId() {
        return trackId;
    }

    /** The main-line adapter's row gets its track's id, the lane's index (-1: the row for a new lane), which a drag reads as the lane index. */
    public void setTrackId(long trackId) {
        this.trackId = trackId;
        this.laneIndex = (int) trackId;
    }
}
