/*
 * Binds the editor's track items from dataSource to RecyclerView rows: a NormalLineView receives
 * the lanes, and a TrackViewFrameLayout holds one WaveTrackView per asset of its track. For
 * layouts of track type 2, each bind reconciles the children with the asset list by count: a
 * surplus goes through removeStaleView, an equal count is rebound in place by updateViews, and a
 * shortfall goes through syncViews, which drops unmatched views and appends missing ones. Track
 * type 6 handles a surplus or an equal count the same way, then rebuilds every asset view. When an
 * accessibility service is enabled, addVirtualView gives a wave view its indexes, a spoken
 * description and two child views for its handles. The activity is held weakly, and addVirtualView
 * and the binding loops skip their work when it is gone.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.listener.OnClickRepeatedListener;
import com.huawei.hms.audioeditor.ui.common.utils.AudioUtils2;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.BaseWaveTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackActionListener;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveTrackView;
import com.huawei.hms.audioeditor.ui.viewmodel.DensityUtil;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.core.TrackDataProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter of the main track lines.
 */
public class MainLineRecyclerViewAdapter extends RecyclerView.Adapter {


    private static final String TAG = "MainLineRecyclerViewAdapter";
    /**
     * Provides the track items shown by this adapter.
     */
    public TrackDataProvider dataSource;
    /**
     * Listener notified when a track is selected.
     */
    private TrackActionListener trackListener;
    /**
     * Activity in which the track views are created.
     */
    private WeakReference<Activity> activityRef;
    /**
     * View model handed to the created track views.
     */
    private EditorViewModel viewFactory;

    /**
     * Creates the adapter.
     *
     * @param activity    activity in which the track views are created
     * @param timePerPx   not used
     * @param dataSource  provides the track items
     * @param viewFactory view model handed to the created track views
     */
    public MainLineRecyclerViewAdapter(Activity activity, double timePerPx,
            TrackDataProvider dataSource, EditorViewModel viewFactory) {
        // A weak reference lets the activity be collected while the adapter lives; each use calls
        // get() and may receive null.
        this.activityRef = new WeakReference<>(activity);
        this.dataSource = dataSource;
        this.viewFactory = viewFactory;
    }

    /**
     * When accessibility is enabled, sets the indexes and the content description of the view
     * and adds its two virtual child views.
     *
     * @param layout the wave view
     */
    private void addVirtualView(WaveTrackView layout, int orderIndex, int trackIndex) {
        Activity activity = activityRef.get();
        // Without an activity no resources or views can be reached, so the view keeps its indexes
        // and description unchanged.
        if (activity == null) {
            SmartLog.w(TAG, "addVirtualView activity null return!");
            return;
        }

        // accessibility-related
        boolean needUpdateAssetTips = AudioUtils2.isAccessibilityServiceEnabled(activity);
        if (needUpdateAssetTips) {
            layout.setGroupIndex(orderIndex);
            layout.setTrackIndex(trackIndex);
            layout.setOrderIndex(orderIndex);
            String durationStr = DigitalLocal.format(DensityUtil.convert(layout.getTotalDuration(), 1000.0F, 1));
            String befText = activity.getResources().getString(R.string.control_asset_bar_front);
            String lastText = activity.getResources().getString(R.string.control_single_touch_finger);
            // Positions are spoken 1-based: trackIndex 0 and orderIndex 2 become "1" and "3" after
            // DigitalLocal.format.
            String index = DigitalLocal.format(trackIndex + 1);
            String row = DigitalLocal.format(orderIndex + 1);
            // The argument order (an empty string, track number, row number, prefix text, duration
            // and suffix text) must match the placeholders in the control_asset_choose resource.
            String contentDescription = String.format(Locale.ROOT,
                    activity.getResources().getString(R.string.control_asset_choose), "", index, row,
                    befText, durationStr, lastText);
            layout.setContentDescription(contentDescription);

            ArrayList<BaseWaveTrackView> viewList = new ArrayList<>();

            // Virtual view of the left handle
            BaseWaveTrackView leftLayout = new WaveTrackView(activity, viewFactory);
            leftLayout.setLeftHandleBounds(layout.getLeftHandleBounds());
            // Each handle view takes the handle id from the wave view as its group index, while
            // the wave view itself uses orderIndex as its group index.
            leftLayout.setGroupIndex(layout.getLeftHandleId());
            leftLayout.setOrderIndex(orderIndex);
            leftLayout.setTrackIndex(trackIndex);
            leftLayout.setActive(true);
            leftLayout.setLocked(false);
            viewList.add(leftLayout);

            // Virtual view of the right handle
            BaseWaveTrackView rightLayout = new WaveTrackView(activity, viewFactory);
            rightLayout.setRightHandleBounds(layout.getRightHandleBounds());
            rightLayout.setGroupIndex(layout.getRightHandleId());
            rightLayout.setOrderIndex(orderIndex);
            rightLayout.setTrackIndex(trackIndex);
            rightLayout.setActive(false);
            rightLayout.setLocked(true);
            viewList.add(rightLayout);

            // The two handle views are not added to any layout here; they are only handed to the
            // wave view as its child tracks.
            layout.setChildTracks(viewList);
        }

    }

    /**
     * Removes the first child view whose asset is no longer in the list, then updates the remaining views.
     *
     * @param trackLayout the track layout holding the asset views
     * @param assetList   assets of the track
     * @param index       track position
     */
    private void removeStaleView(TrackViewFrameLayout trackLayout, List<HAEAsset> assetList, int index) {
        // Example: children with view ids a, b, c and assets a, c; child 0 matches and resets
        // staleIndex, child 1 matches nothing, so the loop stops with staleIndex 1 and b is
        // removed. Only the first unmatched child goes per call.
        int staleIndex = -1;
        for (int i = 0; i < trackLayout.getChildCount(); i++) {
            WaveTrackView audioView = (WaveTrackView) trackLayout.getChildAt(i);
            staleIndex = i;
            for (HAEAsset asset : assetList) {
                if (audioView.getViewId().equals(asset.getUuid())) {
                    staleIndex = -1;
                    break;
                }
            }
            if (staleIndex >= 0) {
                break;
            }
        }
        trackLayout.removeView(trackLayout.getChildAt(staleIndex));
        // updateViews reads assetList at each child index, so it relies on there being at least as
        // many assets as children.
        if (assetList.size() > 0 && trackLayout.getChildCount() > 0) {
            updateViews(trackLayout, assetList);
        }

    }

    @Override
    public int getItemCount() {
        return dataSource.getItems().size();
    }

    @Override
    public long getItemId(int index) {
        // Uses the track key's hash code as the id when a key exists, otherwise the position; two
        // keys with equal hash codes give equal ids.
        if (dataSource.getItems().get(index).track != null
                && dataSource.getItems().get(index).track.key != null) {
            return dataSource.getItems().get(index).track.key.hashCode();
        }
        return index;
    }

    /**
     * Maps the item type to the view type.
     *
     * @param position item position
     */
    @Override
    public int getItemViewType(int position) {
        int type = dataSource.getItems().get(position).type;
        // Item type 6 keeps view type 6 and item type 1 becomes view type 2; any other item type
        // becomes -1, and both 2 and -1 reach the default branch of onCreateViewHolder.
        switch (type) {
            case 6:
                return 6;
            case 1:
                return 2;
            default:
                return -1;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        MainViewHolder mainHolder = (MainViewHolder) holder;
        // An IndexOutOfBoundsException from any lookup inside is logged at debug level, and the
        // row keeps whatever it showed before.
        try {
            TrackDataProvider.TrackItem trackItem = dataSource.getItems().get(index);
            if (mainHolder.itemView instanceof NormalLineView) {
                NormalLineView dynamicLayout = (NormalLineView) mainHolder.itemView;
                dynamicLayout.setLanes(dataSource.getLanes(), dataSource.getLaneType());
            }
            if (mainHolder.itemView instanceof TrackViewFrameLayout) {
                TrackViewFrameLayout trackLayout = (TrackViewFrameLayout) mainHolder.itemView;
                // A recycled layout that showed another track drops all its asset views, so they
                // cannot appear under the new track.
                if (trackLayout.getTrackId() != trackItem.track.id) {
                    trackLayout.removeAllViews();
                }
                trackLayout.setTrackId(trackItem.track.id);
                List<HAEAsset> assetList = trackItem.track.assets;
                // The child count is read once, before any reconciling, and it decides the branch
                // below.
                int viewCount = trackLayout.getChildCount();
                int trackType = trackLayout.getTrackType();
                // The branch follows the layout's own track type, not the item type.
                switch (trackType) {
                    case 2:
                        // Example: 3 views for 2 assets remove one stale view, 2 for 2 rebind in
                        // place, and 1 for 2 go through syncViews.
                        if (viewCount > assetList.size()) {
                            removeStaleView(trackLayout, assetList, index);
                        } else if (viewCount == assetList.size()) {
                            updateViews(trackLayout, assetList);
                        } else {
                            syncViews(trackLayout, assetList, index);
                        }
                        break;
                    case 6:
                        if (viewCount > assetList.size()) {
                            removeStaleView(trackLayout, assetList, index);
                        } else if (viewCount == assetList.size()) {
                            updateViews(trackLayout, assetList);
                        }
                        // Recreate the view of every asset
                        for (int k = 0; k < assetList.size(); k++) {
                            // Removing the child at k and inserting the new view at k keeps
                            // children in asset order; this runs after the trimming or rebinding
                            // above.
                            HAEAsset eff = assetList.get(k);
                            trackLayout.removeView(trackLayout.getChildAt(k));
                            Activity activity = activityRef.get();
                            if (activity == null) {
                                // With no activity, no replacement view is created for this asset.
                                continue;
                            }
                            WaveTrackView waveTrackView = new WaveTrackView(activity, viewFactory);
                            waveTrackView.setViewId(eff.getUuid());
                            // Every asset on this track must be an HAEAudioAsset; any other type
                            // throws ClassCastException, which the catch below does not handle.
                            waveTrackView.setWaveAsset((HAEAudioAsset) eff);
                            waveTrackView.setTrackIndex(index);
                            waveTrackView.setOrderIndex(k);
                            // Accessibility indexes and handle views are set up before the view
                            // joins the layout.
                            addVirtualView(waveTrackView, k, index);
                            trackLayout.addView(waveTrackView, k);
                        }
                        break;
                    default:
                }
            }
        } catch (IndexOutOfBoundsException e) {
            SmartLog.d(TAG, e.getMessage());
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mTrackLineCls;
        // View type 1 creates a NormalLineView; 6 creates a frame layout with type 6 and a last
        // argument of 0; any other type creates one with that type and 1.
        switch (viewType) {
            case 1:
                // activityRef.get() is passed as is and may be null if the activity has been
                // collected.
                mTrackLineCls = new NormalLineView(activityRef.get(), viewFactory);
                break;
            case 6:
                mTrackLineCls =
                        new TrackViewFrameLayout(activityRef.get(), TrackViewFrameLayout.LayoutSource.FROM_MAIN_LINE_ADAPTER,
                                6, viewFactory, 0);
                break;
            default:
                mTrackLineCls =
                        new TrackViewFrameLayout(activityRef.get(), TrackViewFrameLayout.LayoutSource.FROM_MAIN_LINE_ADAPTER,
                                viewType, viewFactory, 1);
                break;
        }
        return new MainViewHolder(mTrackLineCls);
    }

    public static EditorViewModel getViewFactory(MainLineRecyclerViewAdapter a) {
        return a.viewFactory;
    }

    /**
     * Removes the child views whose asset is not in the list and adds a view for every asset without one.
     *
     * @param trackLayout the track layout holding the asset views
     * @param assetList list of layout's asset
     * @param index     track position
     */
    private void syncViews(TrackViewFrameLayout trackLayout, List<HAEAsset> assetList, int index) {
        // Remove views without a matching asset
        for (int i = trackLayout.getChildCount() - 1; i >= 0; i--) {
            // Walking from the last child down keeps the indexes of unvisited children valid while
            // views are removed.
            WaveTrackView audioView = (WaveTrackView) trackLayout.getChildAt(i);
            boolean flag = true;
            for (int j = 0; j < assetList.size(); j++) {
                HAEAsset asset = assetList.get(j);
                // Views and assets are matched by the asset's hashCode here, whereas
                // removeStaleView matches the view id against the uuid.
                if (!(audioView.getAsset().hashCode() == asset.hashCode())) {
                    continue;
                }
                // flag turns false once any asset matches; the inner loop still runs to the end.
                flag = false;
            }
            if (flag) {
                trackLayout.removeView(trackLayout.getChildAt(i));
            }
        }

        // Add views for assets without a matching view
        for (int i = 0; i < assetList.size(); i++) {
            // Example: children for asset a and assets a, b; a finds its view, b finds none and
            // gets a new view with orderIndex 1.
            HAEAsset asset = assetList.get(i);
            boolean flag = true;
            for (int j = 0; j < trackLayout.getChildCount(); j++) {
                WaveTrackView audioView = (WaveTrackView) trackLayout.getChildAt(j);
                if (audioView.getAsset().hashCode() == asset.hashCode()) {
                    flag = false;
                }
            }
            if (flag) {
                Activity activity = activityRef.get();
                if (activity == null) {
                    continue;
                }
                WaveTrackView audioView = new WaveTrackView(activity, viewFactory);
                audioView.setViewId(asset.getUuid());
                audioView.setWaveAsset((HAEAudioAsset) asset);
                audioView.setTrackIndex(index);
                audioView.setOrderIndex(i);
                addVirtualView(audioView, i, index);
                // New views are appended after the existing children.
                trackLayout.addView(audioView);
            }
        }
    }

    /**
     * Binds each child view to the asset at the same position and updates its width.
     */
    private void updateViews(TrackViewFrameLayout layout, List assetList) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Child i is bound to asset i by position; the raw list's elements must be
            // HAEAudioAsset.
            HAEAudioAsset asset = (HAEAudioAsset) assetList.get(i);
            WaveTrackView dynamicLayout = (WaveTrackView) layout.getChildAt(i);
            dynamicLayout.setViewId(asset.getUuid());
            dynamicLayout.setWaveAsset(asset);
            dynamicLayout.updateWidth();
        }
    }


    public static TrackActionListener getTrackListener(MainLineRecyclerViewAdapter a) {
        return a.trackListener;
    }

    /**
     * The listener may stay null; onChildClick checks it before calling.
     */
    public void setTrackListener(TrackActionListener listener) {
        this.trackListener = listener;
    }

    /**
     * ViewHolder of a track line.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            // The click handler wraps onChildClick in OnClickRepeatedListener and passes both the
            // item view and the clicked view.
            itemView.setOnClickListener(new OnClickRepeatedListener(v -> {
                onChildClick(itemView, v);
            }));
        }

        /**
         * Notifies the track listener for a track view, otherwise clears the selection.
         *
         * @param item      the item view
         * @param viewChild the clicked view
         */
        private void onChildClick(View item, View viewChild) {
            // Only an item view that is a NormalTrackView reports its track type and
            // getAdapterPosition(), which RecyclerView returns as NO_POSITION (-1) when the holder
            // is not bound to a position.
            if (item instanceof NormalTrackView) {
                if (trackListener != null) {
                    trackListener.onTrackSelected(((NormalTrackView) item).getTrackType(), getAdapterPosition());
                }
                return;
            }
            // Any other item view clears the selection by setting an empty uuid on the view model.
            viewFactory.setSelectedUuid("");
        }
    }
}
