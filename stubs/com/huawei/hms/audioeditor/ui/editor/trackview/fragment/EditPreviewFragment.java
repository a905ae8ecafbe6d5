// Replacement for the audio-editor UI kit's track preview (not served): the editor screen's time
// ruler, wave row, lane heads and track rows (the bundled MLTimelineView, MainHorizontalScrollView,
// MainRecyclerView and track adapters) on the editor's view models. Its static handlers are the
// ones the kit's listeners call: unnamed/EditScrollListener (scroll, touch, row and lane-head taps),
// FragmentChangeObserver (view-model streams), TouchExplorationListener and CallbackDispatcher 18.
package com.huawei.hms.audioeditor.ui.editor.trackview.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.AudioUtils2;
import com.huawei.hms.audioeditor.ui.core.TrackDataProvider;
import com.huawei.hms.audioeditor.ui.editor.clip.ClipEditorViewModel;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.MainLineRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.SoundRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.WaveTrackRecyclerViewAdapter;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MLTimelineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainRecyclerView;
import com.huawei.hms.audioeditor.ui.p.C;
import com.huawei.hms.audioeditor.ui.p.DensityUtil;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallbackDispatcher;
import unnamed.EditScrollListener;
import unnamed.FragmentChangeObserver;
import unnamed.TouchExplorationListener;

public class EditPreviewFragment extends Fragment {
    /** Explore-by-touch is on: the preview doesn't move under the finger to follow the play position. */
    private static boolean touchExploration;

    private final TrackDataProvider lanes = new TrackDataProvider(1);
    private final TouchExplorationListener touchExplorationListener = new TouchExplorationListener();
    private EditorViewModel viewModel;
    private ClipEditorViewModel playViewModel;
    private MainHorizontalScrollView scrollView;
    private MLTimelineView timelineView;
    private RecyclerView waveRow;
    private MainRecyclerView trackRows;
    private MainLineRecyclerViewAdapter trackAdapter;
    private SoundRecyclerViewAdapter laneHeadAdapter;
    private WaveTrackRecyclerViewAdapter waveAdapter;
    private AccessibilityManager accessibilityManager;
    /** From a touch on the preview until the play position moves or playing starts: scrolls set the time. */
    private boolean userScrolling;

    public EditPreviewFragment() {
        super(R.layout.fragment_edit_preview);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = requireActivity();
        viewModel = new ViewModelProvider(activity).get(EditorViewModel.class);
        playViewModel = new ViewModelProvider(activity).get(ClipEditorViewModel.class);
        scrollView = view.findViewById(R.id.edit_preview_scroll);
        timelineView = view.findViewById(R.id.edit_preview_timeline);
        waveRow = view.findViewById(R.id.edit_preview_wave);
        trackRows = view.findViewById(R.id.edit_preview_tracks);
        RecyclerView laneHeads = view.findViewById(R.id.edit_preview_lane_heads);
        timelineView.setViewModel(viewModel);
        trackRows.bindViewModel(viewModel);
        // Time 0 sits under the middle of the screen, as on the ruler, whose left padding is half the screen.
        int half = DensityUtil.getScreenWidth(activity) / 2;
        waveRow.setPadding(half, 0, 0, 0);
        trackRows.setPadding(half, 0, 0, 0);

        trackAdapter = new MainLineRecyclerViewAdapter(activity, 0, lanes, viewModel);
        trackAdapter.setTrackListener(new EditScrollListener(this, 0));
        trackRows.setLayoutManager(new LinearLayoutManager(activity));
        trackRows.setAdapter(trackAdapter);
        laneHeadAdapter = new SoundRecyclerViewAdapter(activity, 0, lanes, viewModel);
        laneHeadAdapter.setSelectionListener(new EditScrollListener(this, 1));
        laneHeads.setLayoutManager(new LinearLayoutManager(activity));
        laneHeads.setAdapter(laneHeadAdapter);
        waveAdapter = new WaveTrackRecyclerViewAdapter(activity, viewModel);
        waveRow.setLayoutManager(new LinearLayoutManager(activity));
        waveRow.setAdapter(waveAdapter);

        EditScrollListener scrollListener = new EditScrollListener(this, 0);
        scrollView.setScrollListener(scrollListener);
        scrollView.setTouchListener(scrollListener);
        // A pinch scales the ruler, which sets the zoom level and pixels per unit of the view model.
        scrollView.setScaleListener(new MainHorizontalScrollView.ScaleCallback() {
            @Override
            public void onScaled(double scale) {
                timelineView.updateOffset(scale);
            }

            @Override
            public void onScaleStateChanged(boolean scaling) {
                timelineView.setScaling(scaling);
            }
        });

        LifecycleOwner owner = getViewLifecycleOwner();
        viewModel.getTimeData().observe(owner, new FragmentChangeObserver(this, 0));
        playViewModel.getPosition().observe(owner, new FragmentChangeObserver(this, 1));
        viewModel.getSelectedUuidData().observe(owner, new FragmentChangeObserver(this, 2));
        viewModel.getSelectedViewId().observe(owner, new FragmentChangeObserver(this, 3));
        viewModel.getLanes().observe(owner, new FragmentChangeObserver(this, 4));
        playViewModel.getPlayingState().observe(owner, new FragmentChangeObserver(this, 6));
        playViewModel.getDuration().observe(owner, new FragmentChangeObserver(this, 7));
        viewModel.getPixelsPerUnitData().observe(owner, new FragmentChangeObserver(this, 10));
        viewModel.getZoomLevelData().observe(owner, new FragmentChangeObserver(this, 11));
        viewModel.refreshLanes();

        accessibilityManager = activity.getSystemService(AccessibilityManager.class);
        accessibilityManager.addTouchExplorationStateChangeListener(touchExplorationListener);
        U(accessibilityManager.isTouchExplorationEnabled());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationListener);
    }

    /** Pixels from time 0 to the time, at the view model's zoom level and pixels per unit. */
    private int timeToX(long time) {
        Integer zoom = viewModel.getZoomLevelData().getValue();
        Double pixelsPerUnit = viewModel.getPixelsPerUnitData().getValue();
        if (zoom == null || pixelsPerUnit == null) {
            return 0;
        }
        return (int) (time / AudioUtils2.getStepMillis(zoom) * pixelsPerUnit);
    }

    /** Every track view of the wave row and the track rows. */
    private List<BaseTrackView> trackViews() {
        List<BaseTrackView> views = new ArrayList<>();
        for (RecyclerView list : new RecyclerView[] {waveRow, trackRows}) {
            for (int i = 0; i < list.getChildCount(); i++) {
                ViewGroup row = (ViewGroup) list.getChildAt(i);
                for (int j = 0; j < row.getChildCount(); j++) {
                    if (row.getChildAt(j) instanceof BaseTrackView) {
                        views.add((BaseTrackView) row.getChildAt(j));
                    }
                }
            }
        }
        return views;
    }

    /** Posted (CallbackDispatcher 18) once the rows are laid out: the ruler's time goes under the middle. */
    public static void P(EditPreviewFragment fragment) {
        Long time = fragment.viewModel.getTimeData().getValue();
        if (fragment.scrollView != null && time != null) {
            fragment.scrollView.scrollTo(fragment.timeToX(time), 0);
        }
    }

    /** A finger went down on the preview: its scrolls now set the time. */
    public static void R(EditPreviewFragment fragment) {
        fragment.userScrolling = true;
    }

    /** A tapped track row selects its first asset. */
    public static void T(EditPreviewFragment fragment, int trackType, int position) {
        List<TrackDataProvider.TrackItem> items = fragment.lanes.getItems();
        if (position >= 0 && position < items.size() && !items.get(position).track.assets.isEmpty()) {
            fragment.viewModel.setSelectedUuid(items.get(position).track.assets.get(0).getUuid());
        }
    }

    public static void U(boolean touchExplorationEnabled) {
        touchExploration = touchExplorationEnabled;
    }

    /** The user scrolled: the time under the middle becomes the ruler's time, and the editor seeks there as on the play bar's steps. */
    public static void Z(EditPreviewFragment fragment, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Integer zoom = fragment.viewModel.getZoomLevelData().getValue();
        Double pixelsPerUnit = fragment.viewModel.getPixelsPerUnitData().getValue();
        if (!fragment.userScrolling || zoom == null || pixelsPerUnit == null) {
            return;
        }
        long time = (long) (scrollX / pixelsPerUnit * AudioUtils2.getStepMillis(zoom));
        fragment.viewModel.updateTime(time);
        fragment.viewModel.updatePlayTime(time);
    }

    /** A lane head's mute (way 0) or solo (way 1) switch turns that state of the lane on or off. */
    public static void b0(EditPreviewFragment fragment, int way, int laneIndex) {
        HAEAudioLane lane = fragment.viewModel.getTimeLine().getAudioLane(laneIndex);
        if (lane == null) {
            return;
        }
        int state = way == 0 ? 1 : 3;
        if (state == 3) {
            // One lane is solo at a time; a second tap on the solo lane turns its solo off.
            for (HAEAudioLane other : fragment.viewModel.getLaneList()) {
                if (other != lane && other.getMute() == 3) {
                    other.setMute(0);
                }
            }
        }
        lane.setMute(lane.getMute() == state ? 0 : state);
        fragment.laneHeadAdapter.notifyDataSetChanged();
    }

    /** The ruler's time: the preview scrolls it under the middle, unless the user is scrolling. */
    public static void a0(EditPreviewFragment fragment, Long time) {
        if (!fragment.userScrolling) {
            fragment.scrollView.post(new CallbackDispatcher(fragment, 18));
        }
    }

    /** The play position moved (playing, or a seek): the ruler's time follows it. */
    public static void e0(EditPreviewFragment fragment, Long position) {
        if (position < 0 || touchExploration || position.equals(fragment.viewModel.getTimeData().getValue())) {
            return;
        }
        fragment.userScrolling = false;
        fragment.viewModel.updateTime(position);
    }

    /** The selection: the selected asset's track views are selected, the others not. */
    public static void Q(EditPreviewFragment fragment, String uuid) {
        for (BaseTrackView view : fragment.trackViews()) {
            view.setSelected(view.getViewId() != null && view.getViewId().equals(uuid));
        }
    }

    /** The selected view: the track views redraw (the selected one draws its effect tags). */
    public static void W(EditPreviewFragment fragment, String viewId) {
        for (BaseTrackView view : fragment.trackViews()) {
            view.invalidate();
        }
    }

    /** The lanes: one row (and lane head) per lane, and the wave row of all audio assets. */
    public static void O(EditPreviewFragment fragment, List lanes) {
        List<TrackDataProvider.TrackGroup> groups = fragment.lanes.getGroupList().groups;
        groups.clear();
        for (Object item : lanes) {
            HAELane lane = (HAELane) item;
            groups.add(new TrackDataProvider.TrackGroup(lane.getIndex(), new ArrayList<HAEAsset>(lane.getAssets()), 1));
        }
        fragment.trackAdapter.notifyDataSetChanged();
        fragment.laneHeadAdapter.notifyDataSetChanged();
        fragment.waveAdapter.setAssets(fragment.viewModel.getAudioAssets());
    }

    /** No stream of the editor's view models carries this value for the preview. */
    public static void d0(EditPreviewFragment fragment, Boolean value) {
    }

    /** Playing started: the preview follows the play position again. */
    public static void V(EditPreviewFragment fragment, Boolean playing) {
        if (Boolean.TRUE.equals(playing)) {
            fragment.userScrolling = false;
        }
    }

    /** The timeline's length: the ruler's marks span it. */
    public static void f0(EditPreviewFragment fragment, Long duration) {
        fragment.timelineView.setBaseTime(duration);
    }

    /** No stream of the editor's view models carries this value for the preview. */
    public static void Y(EditPreviewFragment fragment, String value) {
    }

    /** No stream of the editor's view models carries this value for the preview. */
    public static void c0(EditPreviewFragment fragment, C value) {
    }

    /** Pixels per unit (the ruler's pinch): the track views take the width and the time stays under the middle. */
    public static void N(EditPreviewFragment fragment, Double pixelsPerUnit) {
        for (BaseTrackView view : fragment.trackViews()) {
            view.setPixelScale(pixelsPerUnit);
        }
        fragment.scrollView.post(new CallbackDispatcher(fragment, 18));
    }

    /** The zoom level: the track views measure their time in its steps. */
    public static void X(EditPreviewFragment fragment, Integer zoomLevel) {
        for (BaseTrackView view : fragment.trackViews()) {
            view.setZoomLevel(zoomLevel);
        }
    }

    /** No stream of the editor's view models carries this value for the preview. */
    public static void S(EditPreviewFragment fragment, Double value) {
    }
}
