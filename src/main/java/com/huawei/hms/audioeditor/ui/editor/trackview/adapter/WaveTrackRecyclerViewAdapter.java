/*
 * Shows all wave tracks in one RecyclerView row: the single item is a TrackViewFrameLayout holding
 * one WaveMasterTrackView per audio asset. setAssets replaces the asset list and triggers a
 * rebind. onBindViewHolder then matches child views to assets by UUID, removes children whose
 * asset is gone, inserts views for new assets, and finally pushes the asset at each index into the
 * child at that index and refreshes it. The activity is held weakly, so views are created only
 * while it is still reachable.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveMasterTrackView;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WaveTrackRecyclerViewAdapter extends RecyclerView.Adapter {
    private WeakReference<Activity> activityRef;

    private final WeakReference<EditorViewModel> editorRef;

    private final EditorViewModel editor;

    /**
     * A copy-on-write list, so the for-each during binding iterates over a stable snapshot;
     * setAssets clears and refills it.
     */
    private CopyOnWriteArrayList<HAEAudioAsset> assets = new CopyOnWriteArrayList<>();

    public WaveTrackRecyclerViewAdapter(Activity activity, EditorViewModel editor) {
        this.activityRef = new WeakReference<>(activity);
        this.editorRef = new WeakReference<>(editor);
        // The model is read once from the weak reference here and then held strongly in editor.
        this.editor = this.editorRef.get();
    }

    /**
     * Copies the given list, so later changes to the caller's list are not seen until the next
     * call.
     */
    public void setAssets(List<HAEAudioAsset> assets) {
        this.assets.clear();
        this.assets.addAll(assets);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row; every asset lives as a child view inside it.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TrackViewFrameLayout object = (TrackViewFrameLayout) holder.itemView;
        List<Integer> waitingAddIndexList = null;
        // Pass 1 collects the indices of non-null assets whose UUID no child view carries yet.
        if (assets.size() > 0) {
            waitingAddIndexList = new ArrayList<>();
            for (int i = 0; i < assets.size(); i++) {
                HAEAsset asset = assets.get(i);
                if (asset == null) {
                    continue;
                }
                int indexValue = i;
                for (int j = 0; j < object.getChildCount(); j++) {
                    WaveMasterTrackView container = (WaveMasterTrackView) object.getChildAt(j);
                    if (asset.getUuid().equals(container.getViewId())) {
                        indexValue = -1;
                        break;
                    }
                }
                if (indexValue >= 0 && !waitingAddIndexList.contains(indexValue)) {
                    waitingAddIndexList.add(indexValue);
                }
            }
        }

        List<Integer> waitingRemoveIndexList = null;

        // Pass 2 collects the indices of child views whose view id matches no non-null asset.
        if (object.getChildCount() > 0) {
            waitingRemoveIndexList = new ArrayList<>();
            for (int k = 0; k < object.getChildCount(); k++) {
                WaveMasterTrackView container = (WaveMasterTrackView) object.getChildAt(k);

                int indexValue = k;
                for (HAEAudioAsset asset : assets) {
                    if (asset == null) {
                        continue;
                    }
                    if (asset.getUuid().equals(container.getViewId())) {
                        indexValue = -1;
                        break;
                    }
                }

                if (indexValue >= 0 && !waitingRemoveIndexList.contains(indexValue)) {
                    waitingRemoveIndexList.add(indexValue);
                }
            }
        }

        if (waitingRemoveIndexList != null && waitingRemoveIndexList.size() > 0) {
            // Removal runs from the highest child index down, so the indices still to be checked
            // keep pointing at the same views. For example, children A, B, C with assets B, D give
            // the removal list [0, 2], which leaves only B.
            for (int x = object.getChildCount() - 1; x >= 0; x--) {
                if (waitingRemoveIndexList.contains(x)) {
                    object.removeView(object.getChildAt(x));
                }
            }
        }

        if (waitingAddIndexList != null && waitingAddIndexList.size() > 0) {
            for (int i = 0; i < assets.size(); i++) {
                if (waitingAddIndexList.contains(i)) {
                    HAEAudioAsset asset = assets.get(i);
                    if (asset == null) {
                        continue;
                    }

                    // If the activity has been collected, the asset gets no view on this bind.
                    Activity activity = activityRef.get();
                    if (activity == null) {
                        continue;
                    }

                    WaveMasterTrackView trackView = new WaveMasterTrackView(activity, editor,
                        Color.parseColor("#ff8981F7"), Color.parseColor("#8981F7"));

                    trackView.setViewId(asset.getUuid());
                    trackView.setAsset(asset);
                    trackView.setTrackListener(new WaveTrackListener(this));

                    // Inserts the view at the asset's index, clamped to the current child count.
                    // Continuing the example, D at index 1 goes in at min(1, 1) = 1, giving B, D.
                    object.addView(trackView, Math.min(i, object.getChildCount()));
                }
            }
        }

        // The final pass aligns by index: child j takes asset j's id and asset, plus the row
        // position and its own index, and then redraws. Children beyond the asset count are left
        // untouched.
        for (int j = 0; j < object.getChildCount(); j++) {
            if (j < assets.size()) {
                HAEAudioAsset asset = assets.get(j);
                if (asset == null) {
                    continue;
                }
                WaveMasterTrackView container = (WaveMasterTrackView) object.getChildAt(j);
                container.setViewId(asset.getUuid());
                container.setAsset(asset);
                container.setItemPosition(position);
                container.setChildIndex(j);
                container.refreshView();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because there is only one kind of row; the layout is built with type
        // -1 for the wave-track adapter.
        TrackViewFrameLayout view = new TrackViewFrameLayout(activityRef.get(), editor, -1,
            TrackViewFrameLayout.AdapterType.FROM_WAVE_TRACK_ADAPTER);
        return new MainViewHolder(view);
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
