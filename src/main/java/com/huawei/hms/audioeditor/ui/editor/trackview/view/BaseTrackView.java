/*
 * Draws a selectable audio track on a timeline and lets the user trim it by dragging a handle at
 * either end. onTouchEvent picks the handle on a single-pointer press, feeds each horizontal step
 * to moveTrack, and on release hands the accumulated time change to the subclass through
 * onDragUpdate. While dragging, the pixel offsets scrollX (left handle) and trimOffset (right
 * handle) shift the start position and shrink or grow the content width. handleEdgeScroll snaps a
 * handle onto the pixel of startTime and vibrates, and autoScrollParent scrolls an enclosing
 * MainHorizontalScrollView. Both offsets are cleared when the drag ends.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.effect.HAEEffect;
import com.huawei.hms.audioeditor.sdk.lane.HAELane;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.common.utils.AudioUtils2;
import com.huawei.hms.audioeditor.ui.common.utils.ScreenUtil;
import com.huawei.hms.audioeditor.ui.shared.DensityUtil;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class for timeline track views with draggable left and right handles.
 */
public abstract class BaseTrackView extends View {
    /**
     * Width of a handle
     */
    public int handleWidth = DensityUtil.dp2px(18.0f);

    /**
     * Handle bounds
     */
    protected Rect leftHandleBounds;
    /**
     * Null until onDraw draws this track as selected or the setter is called. Until then
     * getRightHandleBounds and getLeftHandleBounds compute a fallback rectangle on each call.
     */
    protected Rect rightHandleBounds;
    /**
     * Inset of the handle bounds
     */
    protected int handleInset = DensityUtil.dp2px(9.0f);
    /**
     * Whether this track is selected
     */
    protected boolean highlighted = false;

    /**
     * Strong reference read from viewModelRef in initFromModel. While the view lives it keeps the
     * model reachable regardless of the weak reference.
     */
    protected EditorViewModel viewModel;
    /**
     * Extra pixel shift added by getStartPosition. It is set through setScrollOffset and reset to
     * zero by every updateWidth call.
     */
    protected double scrollOffset;
    private Activity activity;
    /**
     * WeakReference EditorViewModel
     */
    protected WeakReference<EditorViewModel> viewModelRef;
    /**
     * Pixel offset from dragging the left handle. A positive value moves the start right and
     * shrinks getContentWidth by the same amount, so the track's right end stays put.
     */
    protected double scrollX;
    /**
     * Maximum magnetic attraction distance
     */
    protected int snapThreshold = DensityUtil.dp2px(3.0f);
    /**
     * Direction of the last drag step
     */
    protected boolean reverseDirection;
    /**
     * Width in pixels of the default display, read once in the constructor. getMaxVisibleDuration
     * uses it.
     */
    protected final int screenWidth;
    /**
     * Pixel offset from dragging the right handle. A positive value shrinks getContentWidth
     * without moving the start.
     */
    protected double trimOffset;

    /**
     * BaseTrackView
     *
     * @param activity   Activity
     * @param viewModel  EditorViewModel
     */
    public BaseTrackView(Activity activity, EditorViewModel viewModel) {
        // super must run first, so the field initializers of this class have already run by the
        // next line. initFromModel therefore sees the default colours and sizes.
        super(activity);
        viewModelRef = new WeakReference<>(viewModel);
        this.activity = activity;
        Rect rect = new Rect();
        // Only the horizontal extent of the display rectangle is kept.
        activity.getWindowManager().getDefaultDisplay().getRectSize(rect);
        screenWidth = rect.right - rect.left;
        // Reads zoom, scale, start time and selection from the model. Each value is taken only
        // when its LiveData and its current value are non-null; otherwise the field default stays.
        initFromModel();
    }

    /**
     * Adjust the layout width
     */
    private void updateLayoutWidth() {
        // This path assumes getLayoutParams is already set. Unlike updateWidth it has no null
        // check, and it does not reset scrollOffset.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        int contentWidth = (int) getContentWidth();
        // Start offset plus content plus one handle on each side. Layout params must already be set.
        layoutParams.width = getStartPosition() + contentWidth + (handleWidth * 2);
        // Unlike updateWidth, this also calls requestLayout, so the parent re-lays out the new
        // width.
        setLayoutParams(layoutParams);
        requestLayout();
    }

    /**
     * initFromModel
     * reads the current settings from the view model
     */
    private void initFromModel() {
        // The paints take the colours accentColor and strokeColor hold now. Assigning those fields
        // later does not recolour these paints.
        fillPaint = new Paint();
        fillPaint.setColor(accentColor);
        fillPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setAntiAlias(true);
        viewModel = viewModelRef.get();
        if (viewModel != null) {
            if (viewModel.zoomLevelData() != null && viewModel.zoomLevelData().getValue() != null) {
                this.zoomLevel = viewModel.zoomLevelData().getValue();
            }
            if (viewModel.pixelScaleData() != null && viewModel.pixelScaleData().getValue() != null) {
                this.pixelScale = viewModel.pixelScaleData().getValue();
            }
            if (viewModel.startTimeData() != null && viewModel.startTimeData().getValue() != null) {
                this.startTime = viewModel.startTimeData().getValue();
            }
            // Runs even when the model had no start time, keeping the default of 0.
            setStartTime(startTime);
            // A null selection value is passed on as-is; setSelectedUuid then leaves the highlight
            // state unchanged.
            if (viewModel.selectedUuidData() != null) {
                setSelectedUuid(viewModel.selectedUuidData().getValue());
            }
            setOnLongClickListener(new unnamed.TrackLongClickListener(this, 0));
            HAELane audioLane = viewModel.getLane();
            if (audioLane != null) {
                // The lane end time becomes the cut length that limits how far a handle can expand
                // (see getCutWidth).
                cutDuration = audioLane.getEndTime();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void vibrate() {
        // Vibrates for 80 ms, and only when the VIBRATE permission check passes. Otherwise the
        // snap happens silently.
        if (DensityUtil.hasPermissions(activity, new String[]{Manifest.permission.VIBRATE})) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(80L);
            }
        }
    }

    /**
     * Obtains EditorViewModel
     *
     * @return EditorViewModel
     */
    public EditorViewModel getViewModel() {
        return viewModel;
    }

    /**
     * ID of this view
     */
    private String viewId = "";

    /**
     * Obtains the view ID
     *
     * @return string
     */
    public String getViewId() {
        return viewId;
    }

    /**
     * Active flag
     */
    private boolean active;

    /**
     * Whether the track is active
     *
     * @return boolean
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Lock flag
     */
    private boolean locked;

    /**
     * Whether the track is locked
     *
     * @return boolean
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * Whether dragging or not
     *
     * @return boolean
     */
    public boolean isDragging() {
        // dragMode is set on a handle press in onTouchEvent and set back to -1 when the last
        // pointer is lifted.
        return dragMode != -1;
    }

    /**
     * Color of the handles and the frame
     */
    protected int accentColor = Color.WHITE;

    /**
     * Color of the knobs
     */
    protected int strokeColor = Color.BLACK;

    /**
     * Fill paint for the handles and the stroke paint for the knobs. onDraw also creates a local
     * paint of the same name for the frame.
     */
    private Paint fillPaint;
    private Paint strokePaint;

    /**
     * Doubles as the prefix of the handle ids. getLeftHandleId appends a fixed four-digit suffix,
     * so group 2 gives 21000.
     */
    private int groupIndex = 0;

    private int orderIndex = 0;

    /**
     * Filled by splitSiblingTracks with one left-handle view and one right-handle view for wave
     * tracks. Other tracks get an empty list.
     */
    private List<BaseWaveTrackView> childTracks = new ArrayList<>();

    /**
     * Width of a knob
     */
    private float knobWidth = DensityUtil.dp2px(3.0f);

    /**
     * Height of a knob
     */
    private int knobHeight = DensityUtil.dp2px(140.0f);

    /**
     * Track padding
     */
    protected int padding = DensityUtil.dp2px(2.0f);

    /**
     * Time change of the current drag
     */
    protected long pendingScrollDelta = 0;

    /**
     * start time
     */
    protected long startTime = 0L;

    /**
     * Dragged handle: -1 none, 0 left, 1 right
     */
    private int dragMode = -1;

    /**
     * Last x position of the drag
     */
    private float dragStartX = 0.0f;

    /**
     * Raw x position where the drag started
     */
    private float touchStartRawX;

    /**
     * Record magnetic suction position
     */
    protected int snapPosition = -1;

    /**
     * Passed to AudioUtils2.getStepMillis in every time-to-pixel conversion. Changing it alone
     * does not resize the view until updateWidth runs.
     */
    protected int zoomLevel = 1;

    /**
     * Pixels per time step
     */
    protected double pixelScale = DensityUtil.dp2px(120.0f);

    /**
     * Upper bound used by getMaxWidth
     */
    private double maxScale = 1000.0;

    /**
     * Time at which the content starts. getStartPosition converts it to the base pixel position
     * before adding scrollX and scrollOffset.
     */
    protected long trimStart = 0L;

    /**
     * Total length
     */
    protected long totalDuration = 0L;

    /**
     * The cutting length
     */
    protected long cutDuration = 0L;

    /**
     * setZoomLevel
     *
     * @param zoomLevel int
     */
    public void setZoomLevel(int zoomLevel) {
        // Unlike setPixelScale, this does not schedule a width update.
        this.zoomLevel = zoomLevel;
    }

    /**
     * setPixelScale
     *
     * @param scale double
     */
    public void setPixelScale(double scale) {
        this.pixelScale = scale;
        // The resize is posted to the view's message queue rather than run inline, so it takes
        // effect on the UI thread after the current work.
        post(new Runnable() {
            @Override
            public void run() {
                BaseTrackView.this.updateWidth();
            }
        });
    }

    /**
     * setStartTime
     *
     * @param start long
     */
    public void setStartTime(long start) {
        this.startTime = start;
    }

    /**
     * moveTrack
     * direction 0 is the left handle and 1 is the right handle
     */
    public void moveTrack(int dx, int direction, MotionEvent ev) {
        // Right end of the content when the left handle width is included. It is used only to cap
        // how far a non-wave track's right handle can expand.
        double endX = getStartPosition() + handleWidth + getContentWidth();
        // dx < 0 on the right handle means the finger moved right, growing the track. Such a step
        // is dropped when the grown end would reach one handle width plus the cut width.
        if (!(this instanceof WaveTrackView) && direction == 1 && dx < 0 && endX - dx >= handleWidth + getCutWidth()) {
            // do not allow expanding too long
        } else {
            // A sub-pixel finger move truncates to 0 in onTouchEvent and changes nothing.
            if (dx == 0) {
                return;
            }

            // For both handles a positive dx shrinks the content and a negative dx grows it. Steps
            // are dropped when the shrunk width would fall to getMaxWidth or the grown width would
            // reach getCutWidth.
            if (dx > 0 && getContentWidth() - dx <= getMaxWidth()) {
                // do not allow shrinking below the minimum
            } else if (dx < 0 && getContentWidth() - dx >= getCutWidth()) {
                // do not allow expanding beyond the cut length
            } else {
                // Direction 0 is the left handle, which moves the start.
                if (direction == 0) {
                    // For a growing step (dx < 0), the start position must stay at least |dx|, so
                    // the start never goes below pixel 0 of this view.
                    if (getStartPosition() < -dx) {
                        // do not move outside the parent
                    } else {
                        // reverseDirection is true when the handle moves left, for either handle.
                        reverseDirection = dx < 0;
                        // scrollX is updated before the snap test. While the step is swallowed the
                        // offset keeps accumulating, so crossing the threshold applies the whole
                        // pending distance at once.
                        scrollX += dx;

                        // supports magnetic stick
                        if (snapPosition > 0) {
                            // A snap is held while the start stays within snapThreshold of the
                            // recorded snap pixel. For example, with snapPosition 500 and
                            // threshold 9, a start of 505 still returns here.
                            int snapDistance = Math.abs(getStartPosition() - snapPosition);
                            if (snapDistance < snapThreshold) {
                                return; // stay snapped
                            }
                        }
                        // The start left the snap zone, so the snap is released and
                        // handleEdgeScroll may record a new one.
                        snapPosition = -1;
                        autoScrollParent(ev);
                        // Converts the accumulated pixel offset into the time change reported on
                        // release. It uses the same zoom step and pixel scale as the width
                        // calculations.
                        pendingScrollDelta = (long) DensityUtil.toPixels(AudioUtils2.getStepMillis(zoomLevel), DensityUtil
                                .toUnits(scrollX, pixelScale));
                        // Snapping may adjust scrollX and overwrite pendingScrollDelta, so it must
                        // run before the width is recomputed.
                        handleEdgeScroll(reverseDirection, direction);
                        // updateWidth sets the new width at once. The posted refresh then repeats
                        // it with requestLayout once the current event has been handled.
                        updateWidth();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayoutWidth(BaseTrackView.this);
                            }
                        });

                        // Rebuilds the accessibility handle views of all siblings after every
                        // accepted step.
                        splitSiblingTracks();
                    }
                } else {
                    // Right handle: a positive dx means the finger moved left, which shrinks the
                    // end inward.
                    reverseDirection = dx > 0;
                    // Only trimOffset changes, so the start stays fixed and only the content width
                    // moves.
                    trimOffset += dx;

                    // supports magnetic stick
                    if (snapPosition > 0) {
                        // The right end is measured as start plus content width, the same measure
                        // handleEdgeScroll records as snapPosition for this handle.
                        double snapDistance = Math.abs((getStartPosition() + getContentWidth()) - snapPosition);
                        if (snapDistance < snapThreshold) {
                            return; // stay snapped
                        }
                    }
                    snapPosition = -1;
                    autoScrollParent(ev);
                    // Same conversion as the left branch, from trimOffset instead of scrollX.
                    pendingScrollDelta = (long) DensityUtil.toPixels(AudioUtils2.getStepMillis(zoomLevel), DensityUtil
                            .toUnits(trimOffset, pixelScale));
                    handleEdgeScroll(reverseDirection, direction);
                    updateWidth();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayoutWidth(BaseTrackView.this);
                        }
                    });

                    splitSiblingTracks();
                }
            }
        }
    }

    /**
     * setChildTracks
     *
     * @param childTracks List<BaseWaveTrackView>
     */
    public void setChildTracks(List<BaseWaveTrackView> childTracks) {
        // The list is stored as given, not copied.
        this.childTracks = childTracks;
    }

    /**
     * Receives the time change and the handle on release: 1 for the left handle and -1 for the
     * right handle.
     */
    public abstract void onDragUpdate(long pendingScrollDelta, int direction);

    /**
     * flagIfWaveTrack
     *
     * @param v    BaseTrackView
     * @param view view
     * @return boolean
     */
    public static boolean flagIfWaveTrackOf(BaseTrackView v, View view) {
        // Static entry point to the private check, for callers that hold the track view.
        return v.flagIfWaveTrack(view);
    }

    /**
     * refreshLayoutWidth
     *
     * @param v BaseTrackView
     */
    public static void refreshLayoutWidth(BaseTrackView v) {
        // Static entry point used by the posted runnables to run updateLayoutWidth.
        v.updateLayoutWidth();
    }

    /**
     * flagIfWaveTrack
     *
     * @param view view
     * @return boolean
     */
    private boolean flagIfWaveTrack(View view) {
        // Marks the track as focused in the model only for wave tracks and only when no handle is
        // being dragged.
        if (view instanceof WaveTrackView) {
            if (dragMode == -1) {
                viewModel.setTrackFocused(true);
            }
        }
        // Returns false in every case, so the answer never tells callers to consume anything.
        return false;
    }

    /**
     * setSelectedUuid
     *
     * @param uuid string
     */
    public void setSelectedUuid(String uuid) {
        // The uuid is stored even when null, so getSelectedUuid and highlightIfSelected see the
        // latest value.
        selectedUuid = uuid;
        // Matching the view id raises the track above its siblings with translationZ 100. A
        // non-matching id drops a highlighted track back to 0. A null uuid changes neither.
        if (uuid != null) {
            if (uuid.equals(viewId)) {
                highlighted = true;
                setTranslationZ(100);
                post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayoutWidth(BaseTrackView.this);
                    }
                });
            } else if (highlighted) {
                // Only a track that was highlighted is reset, so deselecting other tracks costs no
                // layout pass.
                highlighted = false;
                setTranslationZ(0);
                post(new Runnable() {
                    @Override public void run() {
                        refreshLayoutWidth(BaseTrackView.this);
                    }
                });
            }
        }
    }

    /**
     * Obtains the selected HAEAsset uuid
     *
     * @return String
     */
    public String getSelectedUuid() {
        // Returns null when nothing is selected.
        if (selectedUuid == null) {
            return null;
        }
        boolean flag = false;
        // The stored uuid is returned only if some asset still carries it.
        for (int i = 0; i < viewModel.getAudioAssets().size(); i++) {
            // The loop does not stop at the first match; the result only depends on whether any
            // asset carries the uuid.
            if (selectedUuid.equals(viewModel.getAudioAssets().get(i).getUuid())) {
                flag = true;
            }
        }

        if (flag) {
            return selectedUuid;
        }
        return null;
    }

    /**
     * When set through setContentRect, this rectangle replaces the computed one in getContentRect.
     */
    private Rect contentRect;
    private int trackIndex;
    private HAEAsset asset;
    private HAEEffect effect;
    private String selectedUuid;

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    /**
     * Sets the upper bound used by getCutWidth. It does not resize the view by itself.
     */
    public void setCutDuration(long duration) {
        this.cutDuration = duration;
        SmartLog.i("cutDuration", "maxDuration " + cutDuration);
    }

    public long getCutDuration() {
        return cutDuration;
    }

    public double getCutWidth() {
        // Converts the cut duration to pixels with the zoom step and the scale. moveTrack compares
        // this against the content width so a drag can't grow past it.
        return (getCutDuration() / AudioUtils2.getStepMillis(zoomLevel)) * pixelScale;
    }

    public double getMaxWidth() {
        // maxScale is converted to pixels with the zoom step and the scale. moveTrack drops
        // shrinking steps that would reach this width.
        double maxDuration = DensityUtil.toUnits(maxScale, AudioUtils2.getStepMillis(zoomLevel));
        return DensityUtil.toPixels(maxDuration, pixelScale);
    }

    public Rect getRightRect() {
        // Spans from the start position across the content and both handles, for the full measured
        // height.
        int left = getStartPosition();
        int right = (int) (getContentWidth() + getStartPosition() + (handleWidth * 2));
        return new Rect(left, 0, right, getMeasuredHeight());
    }

    /**
     * getTotalDuration
     *
     * @return long
     */
    public long getTotalDuration() {
        return totalDuration;
    }

    /**
     * getContentWidth
     *
     * @return double
     */
    public double getContentWidth() {
        // Full width of the total duration in pixels. Dragging subtracts both offsets, and the
        // padding is always subtracted. For example, with 5000 total, a step of 1000, scale 360,
        // scrollX 20 and trimOffset 0, the width is 1800 - 20 - padding.
        double v = getTotalDuration() / AudioUtils2.getStepMillis(zoomLevel);
        return (v * pixelScale) - scrollX - trimOffset - padding;
    }

    public Rect getRightHandleBounds() {
        // Fallback bounds end two handle widths past the content end and reach one handle width
        // plus the inset back, 48 dp tall.
        if (rightHandleBounds==null) {
            float v = (float) (getStartPosition() + getContentWidth() + handleWidth * 2);
            return new Rect((int) (v - handleWidth - handleInset), 0, (int) v,
                    ScreenUtil.dpToPx(getContext(), 48.0f));
        } else {
            return rightHandleBounds;
        }
    }

    public int getRightHandleId() {
        // The group index and the suffix are joined as text and parsed. A group index of 1000000
        // or more produces a number beyond int range, and parseInt throws NumberFormatException.
        return Integer.parseInt(groupIndex + "1001");
    }

    public Rect getBodyRect() {
        // The right edge is start plus content width with no handle width added, unlike
        // getInnerRect and getContentRect.
        return new Rect(getStartPosition() + handleWidth, 0, (int) (getStartPosition() + getContentWidth()), getMeasuredHeight());
    }

    public Rect getInnerRect() {
        // Starts two handle widths past the start and ends at the end of the content region.
        return new Rect(getStartPosition()
                + handleWidth * 2, 0, (int) (getStartPosition() + handleWidth + getContentWidth()),
                getMeasuredHeight());
    }

    public long getMaxVisibleDuration() {
        // The screen width is divided by the scale and multiplied by the zoom step. For example,
        // 1080 px at scale 360 with a step of 1000 gives 3000.
        double visibleMillis = screenWidth / pixelScale;
        return (long) (visibleMillis * AudioUtils2.getStepMillis(zoomLevel));
    }

    public long getTrimStart() {
        return trimStart;
    }

    public long getEndTime() {
        // The asset takes precedence over the effect. With neither set, the end time is 0, which
        // handleEdgeScroll compares against startTime.
        if (asset != null) {
            return asset.getEndTime();
        } else if (effect != null) {
            return effect.getEndTime();
        }
        return 0;
    }

    /**
     * @return start position in pixels
     */
    public int getStartPosition() {
        // The result is truncated to int, so fractional pixels from the conversion and the offsets
        // are dropped.
        return (int) (DensityUtil.toPixels(DensityUtil.toUnits(trimStart, AudioUtils2.getStepMillis(zoomLevel)), pixelScale)
                        + scrollX + scrollOffset);
    }

    public void setGroupIndex(int i) {
        this.groupIndex = i;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public void setOrderIndex(int i) {
        this.orderIndex = i;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public List<BaseWaveTrackView> getChildTracks() {
        return childTracks;
    }

    public Rect getContentRect() {
        // The fallback begins one handle width past the start, 2 dp from the top, and ends at the
        // end of the content region.
        if (contentRect==null) {
            return new Rect(handleWidth + getStartPosition(),
                    DensityUtil.dp2px(2.0f),(int) (getStartPosition()+handleWidth+getContentWidth()),getMeasuredHeight());
        } else {
            return contentRect;
        }
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public double getPixelScale() {
        return pixelScale;
    }

    public void setContentRect(Rect contentRect) {
        this.contentRect = contentRect;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public Rect getLeftHandleBounds() {
        if (leftHandleBounds==null){
            // The fallback covers the start, the inset and one handle width, 48 dp tall. onDraw
            // replaces it with the drawn bounds.
            return new Rect(getStartPosition(), 0, getStartPosition() + handleInset + handleWidth,
                    ScreenUtil.dpToPx(getContext(), 48.0f));
        } else {
            return leftHandleBounds;
        }
    }

    public int getLeftHandleId() {
        // Same scheme as getRightHandleId with the other suffix, so the two ids of a group differ
        // only in the last digit.
        return Integer.parseInt(groupIndex + "1000");
    }

    public void setRightHandleBounds(Rect rightHandleBounds) {
        this.rightHandleBounds = rightHandleBounds;
    }

    public void setLeftHandleBounds(Rect leftHandleBounds) {
        this.leftHandleBounds = leftHandleBounds;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * measureTextWidth
     *
     * @param text  String
     * @param paint Paint
     * @return int
     */
    public int measureTextWidth(String text, Paint paint) {
        // Empty or null text and a null paint both measure as 0 instead of reaching getTextBounds.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        if (paint == null) {
            return 0;
        }

        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // The width is taken from the tight text bounds, not the advance width.
        return Math.abs(bounds.width());
    }

    public HAEAsset getAsset() {
        return asset;
    }

    public void setAsset(HAEAsset asset) {
        this.asset = asset;
        // The width is recalculated at once, since the asset may change getEndTime.
        updateWidth();
    }

    public int getStartPixel() {
        // Converts startTime to a pixel position without scrollX or scrollOffset. handleEdgeScroll
        // uses it as the snap target.
        double startUnits = DensityUtil.toUnits(startTime, AudioUtils2.getStepMillis(zoomLevel));
        return (int) DensityUtil.toPixels(startUnits, pixelScale);
    }

    public void setScrollOffset(double offset) {
        // Rounded with DensityUtil.roundTo(offset, 0) and followed by a redraw. The next
        // updateWidth call discards the offset.
        this.scrollOffset = DensityUtil.roundTo(offset,0);

        postInvalidate();
    }

    /**
     * updateWidth
     */
    public void updateWidth() {
        // scrollOffset is cleared before getStartPosition reads it, so the width below excludes
        // it.
        scrollOffset = 0.0;
        // Before the view is attached there are no layout params, and nothing is resized.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return;
        }
        double v = getStartPosition() + getContentWidth();
        // Start position plus content plus two handle widths, truncated to int. No requestLayout
        // is called here.
        lp.width = (int) (v + handleWidth * 2);
        setLayoutParams(lp);
    }

    public void highlightIfSelected() {
        // Checks against the stored uuid rather than the model, and only ever turns the highlight
        // on.
        if (selectedUuid != null && selectedUuid.equals(viewId)) {
            highlighted = true;
            setTranslationZ(100);
            post(new Runnable() {
                @Override public void run() {
                    refreshLayoutWidth(BaseTrackView.this);
                }
            });
        }
    }

    /**
     * handleEdgeScroll
     * snaps the dragged handle to the start time position
     *
     * @param reverse   boolean
     * @param direction int, 0 is the left handle and 1 is the right handle
     */
    public void handleEdgeScroll(boolean reverse, int direction) {
        // reverse is true when the handle moves left. The target is always startPixel, and each
        // branch snaps only within snapThreshold of it on the approaching side.
        if (reverse) {
            if (direction == 0) {
                // Left handle moving left: no snap while the new start time would still be before
                // startTime.
                if (getTrimStart() + pendingScrollDelta < startTime) {
                    return;
                } else {
                    // Positive when the start is right of the target. For example, with start 502,
                    // target 500 and threshold 9, scrollX drops by 2, the start lands on 500, and
                    // the time change is set to startTime minus trimStart.
                    int startDistanceToVisibleStart = getStartPosition() - getStartPixel();
                    if (startDistanceToVisibleStart > 0 && startDistanceToVisibleStart < snapThreshold) {
                        scrollX -= startDistanceToVisibleStart;
                        pendingScrollDelta = startTime - getTrimStart();
                        snapPosition = getStartPosition();
                        vibrate();
                    }
                }
            }
            if (direction == 1) {
                // Right handle moving left: no snap when the end time minus the change is before
                // startTime.
                if (getEndTime() - pendingScrollDelta < startTime) {

                } else {
                    // Distance from the content end back to the target. Adding it to trimOffset
                    // shrinks the content so the end lands on startPixel.
                    double endDistance = getStartPosition() + getContentWidth() - getStartPixel();
                    if (endDistance > 0 && endDistance < snapThreshold) {
                        // The reported change is set to endTime minus startTime, and the new end
                        // pixel is recorded as the snap position.
                        trimOffset += endDistance;
                        pendingScrollDelta = getEndTime() - startTime;
                        snapPosition = (int) (getStartPosition() + getContentWidth());
                        vibrate();
                    }
                }
            }
        } else {
            if (direction == 0) {
                // Left handle moving right: no snap once the new start time is past startTime.
                if (getTrimStart() + pendingScrollDelta > startTime) {
                    return;
                } else {
                    // Positive when the start is left of the target. Adding it to scrollX moves
                    // the start onto startPixel.
                    int startDistanceToVisibleStart = getStartPixel() - getStartPosition();
                    if (startDistanceToVisibleStart > 0 && startDistanceToVisibleStart < snapThreshold) {
                        scrollX += startDistanceToVisibleStart;
                        pendingScrollDelta = startTime - getTrimStart();
                        snapPosition = getStartPosition();
                        vibrate();
                    }
                }
            }
            if (direction == 1) {
                // Right handle moving right: no snap while the end time minus the change is still
                // after startTime.
                if (getEndTime() - pendingScrollDelta > startTime) {

                } else {
                    // Positive when the content end is left of the target. Reducing trimOffset
                    // grows the content so its end reaches startPixel.
                    double endDistanceToVisibleStart =
                            getStartPixel() - getStartPosition() - getContentWidth();
                    if (endDistanceToVisibleStart > 0 && endDistanceToVisibleStart < snapThreshold) {
                        trimOffset -= endDistanceToVisibleStart;
                        pendingScrollDelta = getEndTime() - startTime;
                        snapPosition = (int) (getStartPosition() + getContentWidth());
                        vibrate();
                    }
                }
            }
        }
    }

    /**
     * measureTrack
     *
     * @param newHeight int
     */
    public void measureTrack(int newHeight) {
        // Without a model or an audio object, no measured size is set.
        if (viewModel == null || viewModel.getAudio() == null) {
            return;
        }
        double stepMillis = AudioUtils2.getStepMillis(zoomLevel);
        // The width covers the whole audio duration plus an edge padding from DensityUtil, both
        // converted with the zoom step and scale.
        double durationForWidth = DensityUtil.toUnits(viewModel.getAudio().getDuration(), stepMillis);
        double newCanvasWidth = DensityUtil.toPixels(durationForWidth
                + DensityUtil.getEdgePadding(activity), pixelScale);
        // setMeasuredDimension is the View rule for reporting a size, so this is meant to be
        // called during measuring.
        setMeasuredDimension((int) newCanvasWidth, newHeight);
    }

    /**
     * splitSiblingTracks
     *
     * Creates a left and a right handle view for each sibling track
     */
    public void splitSiblingTracks() {
        Context context = getContext();
        if (context != null) {
            // Does nothing unless an accessibility service is enabled.
            boolean isEnabled = AudioUtils2.isAccessibilityServiceEnabled(context);
            if (isEnabled) {
                // The parent is cast to TrackViewFrameLayout, and its last child is left out of
                // the loop.
                int childCount = ((TrackViewFrameLayout) getParent()).getChildCount() - 1;
                if (childCount > 0) {
                    for (int i = 0; i < childCount; i++) {
                        // Every child before the last is cast to BaseTrackView. Any other child
                        // type would throw ClassCastException.
                        BaseTrackView child = (BaseTrackView) ((TrackViewFrameLayout) getParent()).getChildAt(i);
                        if (getContext() == null) {
                            return;
                        }

                        // The group index is reassigned from child order, so handle ids follow the
                        // current order of the children.
                        child.setGroupIndex(i);
                        // A fresh list for each child, so earlier handle views are replaced rather
                        // than appended to.
                        List childTracks = new ArrayList<>();
                        if (child instanceof WaveTrackView) {
                            // The left handle view copies the child's left bounds and left id and
                            // starts active and unlocked. The right handle view below starts
                            // inactive and locked.
                            BaseTrackView leftTrack = new WaveTrackView(activity, viewModel);
                            leftTrack.setLeftHandleBounds(child.getLeftHandleBounds());
                            leftTrack.setGroupIndex(child.getLeftHandleId());
                            leftTrack.setOrderIndex(i);
                            leftTrack.setActive(true);
                            leftTrack.setLocked(false);
                            childTracks.add(leftTrack);

                            BaseTrackView rightTrack = new WaveTrackView(activity, viewModel);
                            rightTrack.setRightHandleBounds(child.getRightHandleBounds());
                            rightTrack.setGroupIndex(child.getRightHandleId());
                            rightTrack.setOrderIndex(i);
                            rightTrack.setActive(false);
                            rightTrack.setLocked(true);
                            childTracks.add(rightTrack);
                        }

                        // Master tracks get the same pair, built with two fixed colours.
                        if (child instanceof WaveMasterTrackView) {
                            BaseTrackView leftTrack = new WaveMasterTrackView(activity, viewModel,
                                    Color.parseColor("#ff8981F7"), Color.parseColor("#8981F7"));
                            leftTrack.setLeftHandleBounds(child.getLeftHandleBounds());
                            leftTrack.setGroupIndex(child.getLeftHandleId());
                            leftTrack.setOrderIndex(i);
                            leftTrack.setActive(true);
                            leftTrack.setLocked(false);
                            childTracks.add(leftTrack);

                            BaseTrackView rightTrack = new WaveMasterTrackView(activity, viewModel,
                                    Color.parseColor("#ff8981F7"), Color.parseColor("#8981F7"));
                            rightTrack.setRightHandleBounds(child.getRightHandleBounds());
                            rightTrack.setGroupIndex(child.getRightHandleId());
                            rightTrack.setOrderIndex(i);
                            rightTrack.setActive(false);
                            rightTrack.setLocked(true);
                            childTracks.add(rightTrack);
                        }
                        // Children that are neither wave nor master tracks end up with an empty
                        // list.
                        child.setChildTracks(childTracks);
                    }
                }
            }
        }
    }

    private float getEventX(MotionEvent ev) {
        float x = ev.getX();
        SmartLog.i("BaseTrackView", "calculation x1: " + x);
        return x;
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws only when this view's id equals the model's current selection. The model is read
        // directly here, not through the stored selectedUuid.
        if (getViewId().equals(viewModel.selectedUuidData().getValue())) {
            // Right outer edge: content end plus two handle widths plus 2 dp. Both handles are
            // drawn 1 dp left of the start position.
            float endX = (float) (getStartPosition() + getContentWidth() + handleWidth * 2 + DensityUtil
                    .dp2px(2));
            float endY = getMeasuredHeight();
            int lineColor = accentColor;
            // Rounded rectangles with radius 20 form the outer shape of the left and right
            // handles.
            canvas.drawRoundRect(
                    new RectF(getStartPosition() - (DensityUtil.dp2px(1)), 0,
                            (getStartPosition() - (DensityUtil.dp2px(1))) + handleWidth , endY),
                    20, 20, fillPaint);
            // Right handle, one handle width wide, ending at endX.
            canvas.drawRoundRect(new RectF(endX - handleWidth, 0, endX, endY),
                    20, 20, fillPaint);
            // draw boundary handles
            leftHandleBounds = new Rect(
                    getStartPosition() - (DensityUtil.dp2px(1)), 0,
                    (getStartPosition() - (DensityUtil.dp2px(1))) + handleWidth + handleInset, (int) endY);
            // The drawn bounds, widened by the inset, are stored. From now on the handle-bound
            // getters return these instead of computing fallbacks.
            rightHandleBounds = new Rect((int) (endX - handleWidth - handleInset), 0, (int) endX, (int) endY);
            // Plain rectangles cover the inner part of each handle, so only the outer corners stay
            // rounded.
            canvas.drawRect(new Rect(
                            (getStartPosition() - (DensityUtil.dp2px(1))) + handleInset, 0,
                            (getStartPosition() - (DensityUtil.dp2px(1))) + handleWidth, (int) endY),
                    fillPaint);
            canvas.drawRect(new Rect((int) (endX - handleWidth), 0, (int) (endX - handleInset), (int) endY), fillPaint);
            // This local paint shadows the field; only the frame uses it, and the knobs below use
            // the field through this.
            Paint strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(DensityUtil.dp2px(2));
            strokePaint.setColor(lineColor);
            // frame between the two handles
            canvas.drawRect(new Rect(
                            (getStartPosition() - (DensityUtil.dp2px(1))) + handleWidth,
                            DensityUtil.dp2px(1) - 1, (int) (endX - handleWidth), (int) (endY) - DensityUtil.dp2px(1) + 1),
                    strokePaint);
            // Knobs sit 10 dp in from each outer edge and are centred vertically with knobHeight.
            float knobStartX = getStartPosition() + DensityUtil.dp2px(10.0f);
            float knobEndX = endX - DensityUtil.dp2px(10.0f);
            // With a view shorter than knobHeight the top coordinate is negative, and the knob is
            // clipped by the canvas.
            RectF knobLeft = new RectF(knobStartX, (endY - knobHeight) / 2, knobStartX + knobWidth,
                    (endY + knobHeight) / 2);
            // The corner radius is half the knob width, giving rounded caps.
            canvas.drawRoundRect(knobLeft, knobWidth / 2, knobWidth / 2, this.strokePaint);
            float rightKnobStart = knobEndX - knobWidth - DensityUtil.dp2px(1);
            RectF knobRight = new RectF(rightKnobStart , (endY - knobHeight) / 2,
                    knobEndX - DensityUtil.dp2px(1), (endY + knobHeight) / 2);
            canvas.drawRoundRect(knobRight, knobWidth / 2, knobWidth / 2, this.strokePaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Handles respond only on a selected track and only when a single pointer is down.
                if (highlighted && event.getPointerCount() == 1) {
                    float x = event.getX(0);
                    // The left handle zone lies strictly between the start and one handle width
                    // past it. The right zone is the last handle width before the right edge.
                    if (x < getStartPosition() + handleWidth && x > getStartPosition()) {
                        SmartLog.i("BaseTrackView", "checkActionLocation isTrue ");
                        dragMode = 0; // left handle
                        touchStartRawX = event.getRawX();
                        // Stops the parent from taking over the gesture, so horizontal moves reach
                        // this view.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // dragStartX keeps the last x, so each move applies only the step since
                        // the previous event.
                        dragStartX = getEventX(event);
                    } else if (x > getStartPosition() + getContentWidth() + handleWidth
                            && x < getStartPosition() + getContentWidth() + handleWidth * 2) {
                        dragMode = 1; // right handle
                        touchStartRawX = event.getRawX();
                        getParent().requestDisallowInterceptTouchEvent(true);
                        dragStartX = getEventX(event);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        dragStartX = 0.0f;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves at or left of one handle width are consumed without moving anything.
                if (event.getX() > handleWidth) {
                    if (dragMode == 0) {
                        float x = getEventX(event);
                        // Left handle: moving the finger right gives a positive dx, which shrinks
                        // from the left.
                        moveTrack((int) (x - dragStartX), dragMode, event);
                        dragStartX = x;
                        return true;
                    } else if (dragMode == 1) {
                        float x = getEventX(event);
                        // Right handle: the sign is flipped, so moving the finger left gives a
                        // positive dx and shrinks from the right.
                        moveTrack((int) (dragStartX - x), dragMode, event);
                        dragStartX = x;
                        return true;
                    }
                } else {
                    // Returns true so the event is consumed without reaching super.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Only the release of the last pointer ends a drag. A secondary pointer going up
                // leaves the drag running.
                if (event.getPointerCount() == 1) {
                    if (dragMode != -1) {
                        // The accumulated time change goes to the subclass before the offsets are
                        // cleared, with 1 for the left handle and -1 for the right.
                        onDragUpdate(pendingScrollDelta, dragMode != 0 ? -1 : 1);
                        // The offsets are reset after the report; the subclass is expected to
                        // apply the new times to the model.
                        trimOffset = 0;
                        scrollX = 0;
                        pendingScrollDelta = 0;
                        snapPosition = -1;
                    }
                    dragMode = -1;
                    dragStartX = 0;
                }
                // Focus is cleared on every up event, whether or not a drag happened.
                viewModel.setTrackFocused(false);
                break;
            default:
                break;
        }
        // Presses and non-drag moves still reach the View's own handling, so the long click
        // listener keeps working.
        return super.onTouchEvent(event);
    }

    /**
     * autoScrollParent
     *
     * Scrolls the parent timeline while dragging near the screen edges
     *
     * @param event
     */
    public void autoScrollParent(MotionEvent event) {
        // Looks exactly four parents up. Any other nesting skips auto-scrolling.
        if (getParent().getParent().getParent().getParent() instanceof MainHorizontalScrollView) {
            MainHorizontalScrollView horizontalScrollView =
                    (MainHorizontalScrollView) getParent().getParent().getParent().getParent();
            if (horizontalScrollView != null) {
                // The bounds come from an 8-unit inset computed by DensityUtil.screenInset, and
                // the right bound is the screen width minus that inset.
                int maxScreenWidth = ScreenUtil.getScreenWidth(getContext());
                double minScreenWidth = DensityUtil.screenInset(maxScreenWidth, 8.0f);
                double rightScrollBound = maxScreenWidth - minScreenWidth;
                // Chooses a branch from two DensityUtil.isLess tests. Each compares the current
                // raw x with the drag's starting raw x and with one of the bounds.
                if (DensityUtil.isLess(touchStartRawX, event.getRawX())
                        && DensityUtil.isLess(minScreenWidth, event.getRawX())) {
                    // The raw x is clamped against the inset, rounded and passed to dragScroll.
                    double x = DensityUtil.clamp(event.getRawX(), minScreenWidth);
                    double roundedX = DensityUtil.roundTo(x,0);
                    horizontalScrollView.dragScroll((int) roundedX);
                } else if (DensityUtil.isLess(event.getRawX(), touchStartRawX)
                        && DensityUtil.isLess(event.getRawX(),rightScrollBound)) {
                    // The mirrored branch clamps against the right bound.
                    double x = DensityUtil.clamp(event.getRawX(), rightScrollBound);
                    double roundedX = DensityUtil.roundTo(x,0);
                    horizontalScrollView.dragScroll((int) roundedX);
                } else {
                    SmartLog.i("xxxxxx", "else: startScrollX:event.getRawX():" + event
                            .getRawX());
                }
            }
        }
    }
}
