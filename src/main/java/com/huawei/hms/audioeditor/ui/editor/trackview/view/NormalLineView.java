/*
 * Draws a thin overview strip of the clips in type-1 groups. Each clip is drawn as a bar, with its
 * footprints drawn as dots on it. Pixels per unit and zoom level come from view model observers,
 * and setLanes supplies the groups; each of these posts a refresh task. onMeasure gives the strip
 * a 5 dp height only when some group holds a clip, and zero otherwise. Time is converted to pixels
 * as time / getStepMillis(zoomLevel) * pixelsPerUnit.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.ui.common.utils.AudioUtils2;
import com.huawei.hms.audioeditor.ui.core.DensityUtil;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.core.TrackDataProvider;

import unnamed.LineObserver;
import unnamed.LineRefreshTask;

public class NormalLineView extends View {
    /**
     * Vertical pixel of the bar row; it is reset to 6 at the start of every draw.
     */
    private int drawY = 0;
    private int laneType;
    private boolean visible = true;
    private EditorViewModel viewModel;

    // zoom level of the timeline.
    private int zoomLevel;

    // current pixel per unit time.
    private double pixelsPerUnit;
    private TrackDataProvider.TrackGroupList lanes;

    public NormalLineView(Context context, EditorViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
        // The context must be a LifecycleOwner for these observers to be registered.
        this.viewModel.getPixelsPerUnitData().observe((LifecycleOwner) context, new LineObserver(this, 0));
        this.viewModel.getZoomLevelData().observe((LifecycleOwner) context, new LineObserver(this, 1));
    }

    private void setPixelsPerUnit(Double pixelsPerUnit) {
        this.pixelsPerUnit = pixelsPerUnit;
        // Each stored value is followed by a posted refresh task, so the view can catch up after
        // the change.
        post(new LineRefreshTask(this, 0));
    }

    private void setZoomLevel(Integer zoomLevel) {
        this.zoomLevel = zoomLevel;
        post(new LineRefreshTask(this, 0));
    }

    public static void bridgeZoomLevel(NormalLineView lineView, Integer zoomLevel) {
        lineView.setZoomLevel(zoomLevel);
    }

    public static void bridgePixelsPerUnit(NormalLineView lineView, Double pixelsPerUnit) {
        lineView.setPixelsPerUnit(pixelsPerUnit);
    }

    public void setLanes(TrackDataProvider.TrackGroupList lanes, int laneType) {
        this.lanes = lanes;
        this.laneType = laneType;
        post(new LineRefreshTask(this, 0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(DensityUtil.dp2Px(18.0f), 0, 0, 0);
        post(new LineRefreshTask(this, 1));
        drawY = 6;
        if (!visible) {
            return;
        }
        // A lane type of 1 draws nothing, and neither do missing lanes or an empty list of type-1
        // groups.
        if (laneType == 1) {
            return;
        } else {
            if (lanes == null || lanes.getGroupsByType(1).size() == 0) {
                return;
            }
        }
        Paint rectPaint = new Paint();
        rectPaint.setColor(Color.parseColor("#FF4ABEA1"));
        Paint peakPaint = new Paint();
        peakPaint.setStrokeCap(Paint.Cap.ROUND);
        peakPaint.setColor(Color.parseColor("#FFD1A738"));
        peakPaint.setStyle(Paint.Style.FILL);
        peakPaint.setStrokeWidth(DensityUtil.dp2Px(4.0f));
        for (TrackDataProvider.TrackGroup lane : lanes.getGroupsByType(1)) {
            for (HAEAsset clip : lane.assets) {
                int left = (int) (clip.getStartTime() / AudioUtils2.getStepMillis(zoomLevel) * pixelsPerUnit);
                int width = (int) (clip.getDuration() / AudioUtils2.getStepMillis(zoomLevel) * pixelsPerUnit);
                RectF rect = new RectF(left, drawY, left + width, drawY + DensityUtil.dp2Px(1.0F));
                canvas.drawRoundRect(rect, DensityUtil.dp2Px(1.0f), DensityUtil.dp2Px(1.0f), rectPaint);
                // Each clip in a type-1 group must be an HAEAudioAsset, or this cast throws.
                HAEAudioAsset audio = (HAEAudioAsset) clip;
                if (audio.getFootPrintList() != null) {
                    for (Float foot : audio.getFootPrintList()) {
                        // Footprints are divided by speed and shifted by trimIn so they sit on the
                        // clip. For example, a footprint at 3000 with speed 1.5 and trimIn 500
                        // gives 1500 ms, which is 180 px at a 1000 ms step and 120 px per unit.
                        // Points outside 0 to width are skipped.
                        double x = ((foot.floatValue() / audio.getSpeed()) - clip.getTrimIn())
                            / AudioUtils2.getStepMillis(zoomLevel) * pixelsPerUnit;
                        if (0 <= x && width >= x) {
                            canvas.drawPoint((float) x + left, drawY, peakPaint);
                        }
                    }
                }
            }
        }
        drawY += DensityUtil.dp2Px(5.0F);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (lanes == null) {
            return;
        }
        // Only the height is overridden; the width comes from the default measurement.
        int width = getMeasuredWidth();
        boolean hasClip = false;
        for (TrackDataProvider.TrackGroup lane : lanes.groups) {
            if (lane.assets.size() > 0) {
                hasClip = true;
                break;
            }
        }
        setMeasuredDimension(width, DensityUtil.dp2Px(5.0f) * (hasClip ? 1 : 0));
    }
}
