/*
 * Lays out the editor's lane rows and runs the drag of one track view across them. Selecting a
 * non-empty uuid starts a drag: it finds the matching BaseTrackView and builds a list of snap
 * targets from the start offset, from audio footprints and from the edges of other audio assets.
 * Move events then update the view's offset, reparent it into another lane row, snap its start or
 * end edge to nearby targets, and scroll the outer horizontal scroll view near the screen edges.
 * Up or cancel commits the result through the view model. The view model must be bound before a
 * drag, and zoom level and pixels per unit must be current, because every time/pixel conversion
 * uses them.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.lane.HAEAudioLane;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.common.utils.AudioUtils2;
import com.huawei.hms.audioeditor.ui.common.utils.ScreenUtil;
import com.huawei.hms.audioeditor.ui.core.DensityUtil;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.core.TrackDataProvider;
import com.huawei.hms.audioeditor.ui.editor.trackview.adapter.MainLineRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.TrackViewObserver;

public class MainRecyclerView extends RecyclerView {
    /**
     * Time that becomes the first snap target in selectTrackByUuid, converted to pixels with
     * timeToPixel.
     */
    private long startTimeOffset = 0;
    /**
     * Together with pixelsPerUnit this converts between time and pixels as px = time /
     * getStepMillis(zoomLevel) * pixelsPerUnit.
     */
    private int zoomLevel = 4;
    private double pixelsPerUnit = DensityUtil.dp2Px(120.0f);
    /**
     * True from a non-empty selected uuid until the next up or cancel event; move and up handling
     * only act while it is set.
     */
    private boolean dragging;
    /**
     * Origin of the drag: the view's offset is ev.getX() - touchDownX, and snapping shifts this
     * origin so that the offset lands exactly on the snapped boundary.
     */
    private float touchDownX;
    /**
     * X of the previous handled move; comparing it with the current x gives the drag direction
     * that picks the snap branch.
     */
    private float lastX;
    private BaseTrackView dragView;
    /**
     * Lane row last found under the finger during this drag; it stays null until the finger passes
     * over a row, and a null target means no lane move on release.
     */
    private TrackViewFrameLayout dropTarget;
    private MainHorizontalScrollView scrollView;
    /**
     * Raw screen x at touch-down; edge scrolling only happens in the direction the finger has
     * moved away from it.
     */
    private float startScrollX;
    /**
     * Pixel position of the boundary currently snapped to, or -1 when nothing is snapped.
     */
    private float adsorbX = -1;
    /**
     * Start time in milliseconds that is committed on release; a negative value means the asset is
     * not moved.
     */
    private long dragTime;
    /**
     * Snap targets, rebuilt on every selection; point targets such as footprints have startX equal
     * to endX.
     */
    private List<AssetBounds> assetLocations = new ArrayList<>();
    private final int adsorbThreshold = DensityUtil.dp2Px(3.0f);
    // snapping state while dragging. 0: not snapped; -1: start edge of the dragged view snapped;
    // 1: end edge of the dragged view snapped.
    int adsorbState = 0;
    private Context context;
    /**
     * Null until bindViewModel runs; move and up handling dereference it whenever dragging is set.
     */
    private EditorViewModel viewModel;

    public MainRecyclerView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public MainRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MainRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    private void vibrateOnSnap() {
        if (DensityUtil.hasPermissions(context, new String[]{"android.permission.VIBRATE"})) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(80);
            }
        }
    }

    /**
     * Handles dragging of a track view: snapping to asset edges, moving between lanes and edge scrolling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // These positions are reused by every later move event in the gesture.
                touchDownX = ev.getX();
                lastX = ev.getX();
                startScrollX = ev.getRawX();
                float startScrollY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // Each move during a drag is reported to the view model before any geometry is
                    // changed.
                    viewModel.updateDragMoving("");
                    viewModel.setDragState(1);
                    View child = dragView;
                    if (child != null) {
                        // Only a view that sits inside a lane row is moved; otherwise the event
                        // passes on untouched.
                        if (child.getParent() instanceof TrackViewFrameLayout) {
                            // Horizontal travel since the down event, measured from the origin as
                            // snapping has shifted it.
                            int deltaX = (int) (ev.getX() - touchDownX);
                            View view = findChildViewUnder(ev.getX(), ev.getY());
                            TrackViewFrameLayout oldParent = (TrackViewFrameLayout) dragView.getParent();
                            if (view instanceof TrackViewFrameLayout) {
                                dropTarget = (TrackViewFrameLayout) view;
                                // The view is reparented into the row under the finger only when
                                // that row belongs to a different lane and the view model has more
                                // than one lane.
                                if (dropTarget.getLaneIndex() != oldParent.getLaneIndex()) {
                                    if (viewModel.getLaneList().size() > 1) {
                                        // vibrate when the view moves to another lane.
                                        vibrateOnSnap();
                                        oldParent.removeView(dragView);
                                        dropTarget.addView(dragView);
                                    }
                                }
                            } else {
                                // When no lane row is under the finger and it is below the bottom
                                // of the current row, a row is inserted at the end. The laneIndex
                                // -1 guard stops another row being added while the view is already
                                // in the new row.
                                if (ev.getY() > oldParent.getY() + oldParent.getHeight()) {
                                    if (oldParent.getLaneIndex() != -1) {
                                        MainLineRecyclerViewAdapter adapter = ((MainLineRecyclerViewAdapter) getAdapter());
                                        TrackDataProvider dataProvider = adapter.dataSource;
                                        if (dataProvider.getTrackType() == 1) {
                                            // For track type 1 a new empty group with lane index
                                            // -1 is appended; it stands for a lane that does not
                                            // exist yet until release.
                                            dataProvider.getGroupList().groups.add(
                                                new TrackDataProvider.TrackGroup(-1, new ArrayList<>(), 1));
                                        }
                                        adapter.notifyItemInserted(dataProvider.getItems().size() - 1);
                                    }
                                }
                            }
                            // snap the dragged view to nearby asset edges and footprints.
                            if (!(trackXToTime(deltaX) < 0)) {
                                SmartLog.i("handleAdsorb", "x: " + ev.getX() + " oldX: " + lastX);
                                SmartLog.i("handleAdsorb", "assetLocations: " + assetLocations.toString());
                                SmartLog.i("handleAdsorb", "dragView.getStartX(): " + dragView.getStartPosition());
                                if (adsorbState == 0) {
                                    // Example of the free-movement time: with a start position of
                                    // 240 px, pixelsPerUnit 120 and a step of 1000 ms, dragTime
                                    // becomes 240 / 120 * 1000 = 2000 ms.
                                    dragView.setScrollOffset(ev.getX() - touchDownX);
                                    dragTime = (long) (dragView.getStartPosition() / pixelsPerUnit
                                        * AudioUtils2.getStepMillis(zoomLevel));
                                }
                                // Moving left: first decide whether an existing snap should be
                                // released, then look for a new boundary behind the view's start
                                // or end edge.
                                if (ev.getX() < lastX) {
                                    if (adsorbState == -1) {
                                        // Release a start-edge snap once the finger has left it by
                                        // more than the threshold, then fall back to free movement
                                        // with dragTime recomputed from the position.
                                        if (adsorbX < 0
                                            || adsorbX - trackXToTime(ev.getX() - touchDownX) > adsorbThreshold) {
                                            adsorbState = 0;
                                            adsorbX = -1;
                                            dragView.setScrollOffset(ev.getX() - touchDownX);
                                            dragTime = (long) (dragView.getStartPosition() / pixelsPerUnit
                                                * AudioUtils2.getStepMillis(zoomLevel));
                                        }

                                    }
                                    if (adsorbState == 1) {
                                        if (adsorbX - timeToTrackX(ev.getX() - touchDownX) > adsorbThreshold) {
                                            adsorbState = 0;
                                            adsorbX = -1;
                                            dragView.setScrollOffset(ev.getX() - touchDownX);
                                            dragTime = (long) (dragView.getStartPosition() / pixelsPerUnit
                                                * AudioUtils2.getStepMillis(zoomLevel));
                                        }
                                    }
                                    // The first target within range wins because of the breaks, so
                                    // the order in which selectTrackByUuid added the targets
                                    // decides ties.
                                    for (AssetBounds assetBounds : assetLocations) {
                                        if (dragView.getStartPosition() - assetBounds.startX > 0
                                            && dragView.getStartPosition() - assetBounds.startX < adsorbThreshold) {
                                            // Example: start position 102 px and a target at 100
                                            // px give a gap of 2 px, which is below the threshold;
                                            // touchDownX grows by 2, so the offset passed to the
                                            // view shrinks by 2 and its start lands on 100.
                                            touchDownX += dragView.getStartPosition() - assetBounds.startX;
                                            dragView.setScrollOffset(ev.getX() - touchDownX);
                                            adsorbX = assetBounds.startX;
                                            dragTime = assetBounds.startTime;
                                            adsorbState = -1;
                                            vibrateOnSnap();
                                            break;
                                        }
                                        if (dragView.getStartPosition() - assetBounds.endX > 0
                                            && dragView.getStartPosition() - assetBounds.endX < adsorbThreshold) {
                                            touchDownX += dragView.getStartPosition() - assetBounds.endX;
                                            dragView.setScrollOffset(ev.getX() - touchDownX);
                                            adsorbX = assetBounds.endX;
                                            dragTime = assetBounds.endTime;
                                            adsorbState = -1;
                                            vibrateOnSnap();
                                            break;
                                        }
                                        // End-edge checks use start position plus content width;
                                        // the int casts truncate the gap before it is compared and
                                        // before touchDownX is shifted.
                                        if ((int) ((dragView.getStartPosition() + dragView.getContentWidth())
                                            - assetBounds.startX) > 0
                                            && (int) ((dragView.getStartPosition() + dragView.getContentWidth())
                                            - assetBounds.startX) < adsorbThreshold) {
                                            touchDownX += (int) ((dragView.getStartPosition() + dragView.getContentWidth())
                                                - assetBounds.startX);
                                            adsorbToAsset(ev, assetBounds.startX, assetBounds.startTime);
                                            break;
                                        }
                                        if ((int) ((dragView.getStartPosition() + dragView.getContentWidth())
                                            - assetBounds.endX) > 0
                                            && (int) ((dragView.getStartPosition() + dragView.getContentWidth())
                                            - assetBounds.endX) < adsorbThreshold) {
                                            touchDownX += (int) ((dragView.getStartPosition() + dragView.getContentWidth())
                                                - assetBounds.endX);
                                            adsorbToAsset(ev, assetBounds.endX, assetBounds.endTime);
                                            break;
                                        }
                                    }
                                }

                                // Moving right mirrors the left case: gaps are measured toward
                                // targets ahead of the edge, and touchDownX is reduced instead of
                                // increased.
                                if (ev.getX() > lastX) {
                                    if (adsorbState == -1) {
                                        if (adsorbX < 0
                                            || trackXToTime(ev.getX() - touchDownX) - adsorbX > adsorbThreshold) {
                                            adsorbX = -1;
                                            adsorbState = 0;
                                            dragView.setScrollOffset(ev.getX() - touchDownX);
                                            dragTime = (long) (dragView.getStartPosition() / pixelsPerUnit
                                                * AudioUtils2.getStepMillis(zoomLevel));
                                        }
                                    }
                                    if (adsorbState == 1) {
                                        if (timeToTrackX(ev.getX() - touchDownX) - adsorbX > adsorbThreshold) {
                                            adsorbX = -1;
                                            adsorbState = 0;
                                            dragView.setScrollOffset(ev.getX() - touchDownX);
                                            dragTime = (long) (dragView.getStartPosition() / pixelsPerUnit
                                                * AudioUtils2.getStepMillis(zoomLevel));
                                        }
                                    }
                                    for (AssetBounds assetBounds : assetLocations) {
                                        // These checks use DensityUtil.dp2Px(3.0f) directly, which
                                        // is the same value as adsorbThreshold.
                                        if (assetBounds.startX - dragView.getStartPosition() > 0
                                            && assetBounds.startX - dragView.getStartPosition() < DensityUtil.dp2Px(
                                            3.0f)) {
                                            touchDownX -= assetBounds.startX - dragView.getStartPosition();
                                            dragView.setScrollOffset(ev.getX() - touchDownX);
                                            adsorbX = assetBounds.startX;
                                            dragTime = assetBounds.startTime;
                                            adsorbState = -1;
                                            vibrateOnSnap();
                                            break;
                                        }
                                        if (assetBounds.endX - dragView.getStartPosition() > 0
                                            && assetBounds.endX - dragView.getStartPosition() < DensityUtil.dp2Px(
                                            3.0f)) {
                                            touchDownX -= assetBounds.endX - dragView.getStartPosition();
                                            dragView.setScrollOffset(ev.getX() - touchDownX);
                                            adsorbX = assetBounds.endX;
                                            dragTime = assetBounds.endTime;
                                            adsorbState = -1;
                                            vibrateOnSnap();
                                            break;
                                        }
                                        if ((int) (assetBounds.startX - dragView.getStartPosition()
                                            - dragView.getContentWidth()) > 0
                                            && (int) (assetBounds.startX - dragView.getStartPosition()
                                            - dragView.getContentWidth()) < DensityUtil.dp2Px(3.0f)) {
                                            touchDownX -=
                                                (int) (assetBounds.startX - dragView.getStartPosition()
                                                    - dragView.getContentWidth());
                                            adsorbToAsset(ev, assetBounds.startX, assetBounds.startTime);
                                            break;
                                        }
                                        if ((int) (assetBounds.endX - dragView.getStartPosition()
                                            - dragView.getContentWidth()) > 0
                                            && (int) (assetBounds.endX - dragView.getStartPosition()
                                            - dragView.getContentWidth()) < DensityUtil.dp2Px(3.0f)) {
                                            touchDownX -=
                                                (int) (assetBounds.endX - dragView.getStartPosition() - dragView.getContentWidth());
                                            adsorbToAsset(ev, assetBounds.endX, assetBounds.endTime);
                                            break;
                                        }
                                    }
                                }
                                // lastX is updated only inside the snapping branch, so a move
                                // whose travel maps below zero keeps the older value for direction
                                // checks.
                                lastX = ev.getX();
                                // Edge scrolling only works when the grandparent is the horizontal
                                // scroll view.
                                if (getParent().getParent() instanceof MainHorizontalScrollView) {
                                    scrollView = (MainHorizontalScrollView) getParent().getParent();
                                    int screenWidth = ScreenUtil.getScreenWidth(context);
                                    // The scroll zones are an eighth of the screen width. For a
                                    // 1080 px screen the offset is 135, so the right boundary is
                                    // 945; a raw x of 1000 scrolls by 55 px, and a raw x of 100
                                    // scrolls by 100 - 135 = -35 px.
                                    double offset = DensityUtil.divide(screenWidth, 8.0f);
                                    double dragScrollRightBoundaryPosition = screenWidth - offset;
                                    double dragScrollLeftBoundaryPosition = offset;
                                    // Drag right
                                    if (DensityUtil.isGreater((double) ev.getRawX(), (double) startScrollX)
                                        && DensityUtil.isGreater(ev.getRawX(), dragScrollRightBoundaryPosition)) {
                                        int scrollPx = (int) DensityUtil.round(DensityUtil.subtract(
                                            ev.getRawX(), dragScrollRightBoundaryPosition), 0);
                                        scrollView.dragScroll(scrollPx);
                                        //Drag left
                                    } else if (DensityUtil.isGreater((double) startScrollX, (double) ev.getRawX())
                                        && DensityUtil.isGreater(dragScrollLeftBoundaryPosition, ev.getRawX())) {
                                        int scrollPx = (int) DensityUtil.round(DensityUtil.subtract(
                                            ev.getRawX(), dragScrollLeftBoundaryPosition), 0);
                                        scrollView.dragScroll(scrollPx);
                                    } else {
                                        SmartLog.i("xxxxxx", "else: startScrollX:" + startScrollX + "event.getRawX():" + ev.getRawX());
                                    }
                                }
                            }
                        }
                    }
                }
                SmartLog.i("TAG", "ACTION_MOVE2\uff1a" + ev.getX(0));
                // With two or more pointers the event is consumed here and never reaches super, so
                // children get no multi-touch moves.
                if (ev.getPointerCount() >= 2) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    viewModel.updateDragEnd("");
                    if (dragView != null && dragView.getAsset() != null) {
                        // A negative dragTime only refreshes the timeline, so the view goes back
                        // to where the model still has the asset.
                        if (dragTime < 0) {
                            viewModel.refreshTimeLine();
                        } else {
                            // Only audio assets are moved; for another asset type with a
                            // non-negative dragTime nothing is committed or refreshed.
                            if (dragView.getAsset().getType() == HAEAsset.HAEAssetType.AUDIO) {
                                if (dropTarget != null) {
                                    // Lane index -1 marks the row appended during the move; a new
                                    // audio lane is created there only when more than one lane
                                    // exists. Any other row moves the asset into that lane at
                                    // dragTime.
                                    if (dropTarget.getLaneIndex() == -1) {
                                        if (viewModel.getLaneList().size() > 1) {
                                            viewModel.moveAssetToNewLane(HAELane.HAELaneType.AUDIO,
                                                dragView.getAsset().getLaneIndex(), dragView.getAsset().getIndex(), dragTime);
                                        }
                                    } else {
                                        viewModel.moveAssetToLane(HAELane.HAELaneType.AUDIO, dragView.getAsset().getLaneIndex(),
                                            dragView.getAsset().getIndex(), dropTarget.getLaneIndex(), dragTime);
                                    }
                                }
                                viewModel.refreshTimeLine();
                                viewModel.refreshLanes();
                            }
                        }
                    } else {
                        viewModel.refreshTimeLine();
                        viewModel.refreshLanes();
                    }
                    // Cleared after the commit so that later moves are ignored until the next
                    // selection.
                    dragging = false;
                    viewModel.setDragging(Boolean.FALSE);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Snaps the dragged view's end edge to a boundary: the start time becomes boundary time minus
     * the asset's total duration. For example, a boundary at 5000 ms and a duration of 1500 ms
     * give dragTime 3500, and the state becomes 1.
     */
    private void adsorbToAsset(MotionEvent ev, int assetsBounds, long assetsBoundsTime) {
        dragView.setScrollOffset(ev.getX() - touchDownX);
        adsorbX = assetsBounds;
        dragTime = assetsBoundsTime - dragView.getTotalDuration();
        adsorbState = 1;
        vibrateOnSnap();
    }

    private double timeToTrackX(float positionX) {
        // Adds the dragged view's end time, converted to pixels, to the given offset.
        return positionX + dragView.getEndTime() / AudioUtils2.getStepMillis(zoomLevel) * pixelsPerUnit;
    }

    private double trackXToTime(float positionX) {
        // Adds the dragged view's trim start, converted to pixels, to the given offset; the result
        // is compared against adsorbX when deciding whether to release a start-edge snap.
        return positionX + dragView.getTrimStart() / AudioUtils2.getStepMillis(zoomLevel) * pixelsPerUnit;
    }

    private int timeToPixel(long time) {
        // Example: 2000 ms with a step of 1000 ms and 120 px per unit maps to 240 px; the result
        // is truncated to int.
        return (int) (time / AudioUtils2.getStepMillis(zoomLevel) * pixelsPerUnit);
    }

    /**
     * Pixel positions and times of a snapping target: an asset's edges, a footprint or the start time.
     */
    public static class AssetBounds {
        public int startX;
        public int endX;
        public long startTime;
        public long endTime;

        public AssetBounds(int startX, int endX, long startTime, long endTime) {
            this.startX = startX;
            this.endX = endX;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    /**
     * Starts a drag for the track view whose id equals uuid. An empty uuid only clears dragging.
     * The search stops at the first match, and if no view matches, dragging stays true with the
     * previous dragView.
     */
    private void selectTrackByUuid(String uuid) {
        dragging = !DensityUtil.isEmpty(uuid);
        if (dragging) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof TrackViewFrameLayout) {
                    TrackViewFrameLayout group = (TrackViewFrameLayout) child;
                    for (int j = 0; j < group.getChildCount(); j++) {
                        // Every child of a lane row is cast to BaseTrackView, so rows must hold
                        // only such views.
                        BaseTrackView trackView = (BaseTrackView) group.getChildAt(j);
                        if (trackView != null && uuid.equals(trackView.getViewId())) {
                            dragView = trackView;
                            // Until the first move sets it from the position, the committed time
                            // defaults to the view's trim start.
                            dragTime = trackView.getTrimStart();
                            dropTarget = null;
                            adsorbState = 0;
                            adsorbX = -1;
                            if (dragView == null) {
                                return;
                            }
                            // Targets are rebuilt from scratch so that boundaries from an earlier
                            // drag never leak into this one.
                            assetLocations.clear();
                            long startTime = startTimeOffset;
                            // The start offset is added first as a zero-width target, so it wins
                            // ties in the snapping loops.
                            assetLocations.add(new AssetBounds(timeToPixel(startTime), timeToPixel(startTime), startTime, startTime));
                            for (HAEAudioLane audioLane : viewModel.getTimeLine().getAllAudioLane()) {
                                for (HAEAsset asset : audioLane.getAssets()) {
                                    if (asset instanceof HAEAudioAsset) {
                                        HAEAudioAsset audioAsset = (HAEAudioAsset) asset;
                                        // Footprints are taken from every audio asset, including
                                        // the one being dragged, and each is offset by its asset's
                                        // start time.
                                        for (Float foot : audioAsset.getFootPrintList()) {
                                            long footStart = foot.longValue() + asset.getStartTime();
                                            assetLocations.add(new AssetBounds(timeToPixel(footStart), timeToPixel(footStart), footStart, footStart));
                                        }
                                    }
                                }
                            }
                            if (dragView.getAsset() != null) {
                                // A non-audio dragged asset gets only the start-offset and
                                // footprint targets.
                                if (dragView.getAsset().getType() != HAEAsset.HAEAssetType.AUDIO) {
                                    return;
                                }
                                for (HAEAudioLane audioLane : viewModel.getTimeLine().getAllAudioLane()) {
                                    for (HAEAsset audioAsset : audioLane.getAssets()) {
                                        // The dragged asset is skipped by comparing its uuid with
                                        // the view id, so it never snaps to its own edges.
                                        if (!audioAsset.getUuid().equals(dragView.getViewId())) {
                                            assetLocations.add(new AssetBounds(timeToPixel(audioAsset.getStartTime()), timeToPixel(audioAsset.getEndTime()), audioAsset.getStartTime(),
                                                audioAsset.getEndTime()));
                                        }
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Static entry points forward to the private setters; the setters only store the value, which
     * takes effect at the next conversion without any redraw.
     */
    public static void bridgeSelectTrack(MainRecyclerView trackView, String uuid) {
        trackView.selectTrackByUuid(uuid);
    }

    private void setStartTimeOffset(Long startTimeOffset) {
        this.startTimeOffset = startTimeOffset;
    }

    public static void bridgeStartTimeOffset(MainRecyclerView lineView, Long startTimeOffset) {
        lineView.setStartTimeOffset(startTimeOffset);
    }

    private void setZoomLevel(Integer zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public static void bridgeZoomLevel(MainRecyclerView lineView, Integer zoomLevel) {
        lineView.setZoomLevel(zoomLevel);
    }

    private void setPixelsPerUnit(Double pixelsPerUnit) {
        this.pixelsPerUnit = pixelsPerUnit;
    }

    public static void bridgeSetPixelsPerUnit(MainRecyclerView lineView, Double pixelsPerUnit) {
        lineView.setPixelsPerUnit(pixelsPerUnit);
    }

    /**
     * Binds the view model and observes its timeline data.
     */
    public void bindViewModel(EditorViewModel viewModel) {
        // The context must be a LifecycleOwner or these casts throw; each of the four observers
        // gets this view and a distinct index.
        this.viewModel = viewModel;
        this.viewModel.getStartTimeData().observe((LifecycleOwner) context, new TrackViewObserver(this, 0));
        this.viewModel.getZoomLevelData().observe((LifecycleOwner) context, new TrackViewObserver(this, 1));
        this.viewModel.getPixelsPerUnitData().observe((LifecycleOwner) context, new TrackViewObserver(this, 2));
        this.viewModel.getSelectedUuidData().observe((LifecycleOwner) context, new TrackViewObserver(this, 3));
    }
}
