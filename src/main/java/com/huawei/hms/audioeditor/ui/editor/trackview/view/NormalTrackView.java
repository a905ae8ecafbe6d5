/*
 * Draws one lane's header row: a rounded background bar that starts at startX and spans width.
 * When the name is shown and the row is selected, the track name is drawn on top instead of clip
 * marks. For track type 1 each clip in the groups is drawn as a thin bar, placed by time /
 * getStepMillis(zoomLevel) * pixelsPerUnit. The height is always 40 dp.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.common.utils.AudioUtils2;
import com.huawei.hms.audioeditor.ui.core.DensityUtil;
import com.huawei.hms.audioeditor.ui.core.TrackDataProvider;

import java.util.List;

import unnamed.ClickReenableTask;

public class NormalTrackView extends View {
    private int startX;
    private int width;
    private int trackType;
    private boolean nameVisible;
    private boolean selected;
    private String trackName;
    private int zoomLevel;
    private double pixelsPerUnit;
    private List<TrackDataProvider.TrackGroup> clips;
    private Paint paint = new Paint();

    public NormalTrackView(Context context) {
        super(context);
    }

    public int getTrackType() {
        return trackType;
    }

    @Override
    public void onDraw(Canvas canvas) {
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(DensityUtil.dp2Px(18.0f), 0, 0, 0);
        // A task is posted on every draw, before the check for track type -1.
        post(new ClickReenableTask(this, 4));
        super.onDraw(canvas);
        // Track type -1 draws nothing, not even the background.
        if (trackType == -1) {
            return;
        }
        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor("#1AFFFFFF"));
        bgPaint.setAntiAlias(true);
        canvas.drawRoundRect(
            new RectF(startX, DensityUtil.dp2Px(10.0f), startX + width, DensityUtil.dp2Px(40.0f)),
            DensityUtil.dp2Px(4.0f),
            DensityUtil.dp2Px(4.0f),
            bgPaint);
        // trackName must be non-null here; returning after the text means the clip bars are never
        // drawn for a selected, named row.
        if (nameVisible && selected) {
            Paint namePaint = new Paint();
            namePaint.setColor(Color.parseColor("#66FFFFFF"));
            namePaint.setAntiAlias(true);
            namePaint.setTextSize(DensityUtil.dp2Px(10.0f));
            Typeface font = Typeface.create("HWtext-55ST", Typeface.NORMAL);
            namePaint.setTypeface(font);
            Rect bounds = new Rect();
            namePaint.getTextBounds(trackName, 0, trackName.length(), bounds);
            float textHeight = bounds.height();
            canvas.drawText(trackName,
                DensityUtil.dp2Px(6.0f), DensityUtil.dp2Px(19.0f) + textHeight,
                namePaint);
            return;
        }
        if (trackType == 1) {
            paint.setColor(Color.parseColor("#00B54D"));
            // For track type 1, clips must be set, or iterating it throws.
            for (TrackDataProvider.TrackGroup lane : clips) {
                for (HAEAsset clip : lane.assets) {
                    int left = (int) (clip.getStartTime() / AudioUtils2.getStepMillis(zoomLevel) * pixelsPerUnit);
                    // This local width shadows the field, so each clip bar has its own length and
                    // the background width is unchanged.
                    int width = (int) (clip.getDuration() / AudioUtils2.getStepMillis(zoomLevel) * pixelsPerUnit);
                    RectF rect = new RectF(left, DensityUtil.dp2Px(24.0f), left + width, DensityUtil.dp2Px(26.0f));
                    canvas.drawRoundRect(rect, DensityUtil.dp2Px(1.0f), DensityUtil.dp2Px(1.0f), paint);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The measured width is kept and the height is fixed at 40 dp, which matches the bottom of
        // the background bar.
        setMeasuredDimension(width, DensityUtil.dp2Px(40.0f));

    }
}
