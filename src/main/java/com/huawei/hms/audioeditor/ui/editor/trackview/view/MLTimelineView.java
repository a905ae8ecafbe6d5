/*
 * Time ruler for the editor: labels from AudioUtils2.buildTimeMarks are drawn pixelsPerUnit apart
 * from the left padding, with minor ticks between them. Its width is unitWidth times pixelsPerUnit
 * / 1000, and onMeasure adds a screen width so both ends can scroll to mid-screen. Zoom passes
 * both ways through EditorViewModel. Pinch scaling in updateOffset changes pixelsPerUnit and steps
 * zoomLevel at the width limits. The observed zoom LiveData feeds setZoomLevel, which rebuilds the
 * labels and posts a layout update. setViewModel must run before setBaseTime, updateOffset or the
 * first draw, because they all use viewModel.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.AudioUtils2;
import com.huawei.hms.audioeditor.ui.p.DensityUtil;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;

import java.util.ArrayList;
import java.util.List;

public class MLTimelineView extends View {

    /**
     * Kept between 1 and 9 by updateOffset; a lower level is reached by widening units, and it
     * draws more minor ticks.
     */
    private int zoomLevel = 5;

    // Zoom level at the last draw
    private int lastLevel;

    private Paint paint = new Paint();

    private long baseTime = 0;

    private List<String> labels = new ArrayList<>();

    private Activity activity;

    private EditorViewModel viewModel;

    private float minWidth = 0;

    private float maxWidth = 0;

    /**
     * Label spacing at rest; half of it (35dp) and twice it (140dp) are the limits where
     * updateOffset changes level.
     */
    private final float defaultWidth = DensityUtil.dpToPx(70);

    /**
     * Content length from AudioUtils2.getPixelOffset for the current level and base time;
     * getContentWidth scales it by pixelsPerUnit / 1000.
     */
    private double unitWidth = 0;

    private double pixelsPerUnit = 0;

    private boolean scaling = false;

    private int screenOffset = 0;

    public MLTimelineView(Context context) {
        super(context);
        init(context, null);
    }

    public MLTimelineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MLTimelineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("SimpleDateFormat")
    private void init(Context context, AttributeSet attrs) {
        // The cast requires an Activity context; any other context throws ClassCastException.
        this.activity = (Activity) context;
        screenOffset = DensityUtil.getScreenWidth(activity);
        minWidth = defaultWidth * 0.5f;
        maxWidth = defaultWidth * 2f;
        pixelsPerUnit = defaultWidth;
        // Half a screen of left padding puts the first mark at the horizontal centre when scrolled
        // to the start.
        setPadding(screenOffset / 2, 0, 20, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MLTimelineView);
        paint.setStrokeWidth(3);
        int textColor = typedArray.getColor(R.styleable.MLTimelineView_textColor,
                ContextCompat.getColor(context, R.color.white));
        typedArray.recycle();
        paint.setColor(textColor);
        paint.setTextSize(DensityUtil.dpToPx(9));
    }

    /**
     * 观察缩放比例
     */
    private void observeZoom() {
        // Uses the activity as lifecycle owner, so it must also be a LifecycleOwner.
        viewModel.getZoomLevelData().observe((LifecycleOwner) activity, zoom -> applyZoomLevel(zoom));
    }

    private void applyZoomLevel(Integer zoom) {
        setZoomLevel(zoom);
    }

    /**
     * 更新布局
     */
    private void updateLayout() {
        // Sets content width only; onMeasure adds the screen offset. Pushing the same level back
        // to the view model is harmless, because setZoomLevel ignores an unchanged level.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = (int) getContentWidth();
        setLayoutParams(lp);
        requestLayout();
        invalidate();
        viewModel.setZoomLevel(zoomLevel);
    }

    private void requestLayoutDeferred() {
        // Posted so the layout change runs on the UI thread after the current call returns.
        post(this::updateLayout);
    }

    @Override
    public void onDraw(@Nullable Canvas canvas) {
        super.onDraw(canvas);

        float x = getPaddingLeft();
        int y = DensityUtil.dpToPx(8f);
        int markerCount = labels.size();

        for (int i = 0; i < markerCount; i++) {
            String label = labels.get(i);
            Rect bounds = new Rect();
            paint.getTextBounds(label, 0, label.length(), bounds);
            float textHeight = bounds.height();
            // Half the label width, so the label is centred on its tick.
            float textWidth = Double.valueOf(DensityUtil.divide(bounds.width(), 2)).floatValue();
            if (canvas != null) {
                float textStartX = x - textWidth;
                // A "*" label gets only its tick line, without text.
                if ("*".equals(label)) {
                    canvas.drawLine(textStartX + textWidth, y - 8, textStartX + textWidth, y + 16, paint);
                } else {
                    canvas.drawLine(textStartX + textWidth, y - 8, textStartX + textWidth, y + 16, paint);
                    paint.setTypeface(Typeface.create("Huawei-Sans", 0));
                    canvas.drawText(label, textStartX, y + textHeight + 24f, paint);
                }
                // Level 1 splits each unit into 10 parts, level 2 into 5 and every other level
                // into 2.
                if (zoomLevel == 1) {
                    drawTicks(canvas, 10, textStartX + textWidth, y);
                } else if (zoomLevel == 2) {
                    drawTicks(canvas, 5, textStartX + textWidth, y);
                } else {

                    drawTicks(canvas, 2, textStartX + textWidth, y);
                }
                // The next mark sits pixelsPerUnit to the right, because textStartX + textWidth
                // equals x.
                x = (float) (textStartX + pixelsPerUnit + textWidth);
            }
        }
        // Once per level change, it re-sends the current time through updateTime and then records
        // the level.
        if (lastLevel == zoomLevel) {
            return;
        }
        LiveData liveData = viewModel.getTimeData();
        if (liveData != null && liveData.getValue() != null) {
            viewModel.updateTime((long) liveData.getValue());
        }
        lastLevel = zoomLevel;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured width is the content plus one full screen width.
        setMeasuredDimension((int) (getContentWidth() + screenOffset), getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private void drawTicks(@NonNull Canvas canvas, int numberOfLines, float startX, float startY) {
        // Draws numberOfLines - 1 ticks. With 5 and 140 px they fall at +28, +56, +84 and +112,
        // since the fifth would land on the next major tick.
        float lineSpacing = Double.valueOf(DensityUtil.divide(pixelsPerUnit, numberOfLines)).floatValue();
        for (int i = 0; i < numberOfLines - 1; i++) {
            startX += lineSpacing;
            canvas.drawLine(startX, startY - 8, startX, startY + 8, paint);
        }
    }

    public final void setBaseTime(long newTime) {
        // Ignores non-positive or unchanged times and reads the current zoom from the view model
        // before rebuilding labels.
        if (newTime > 0 && this.baseTime != newTime) {
            this.baseTime = newTime;
            if (viewModel.getZoomLevelData() != null && viewModel.getZoomLevelData().getValue() != null) {
                zoomLevel = viewModel.getZoomLevelData().getValue();
            }
            labels = AudioUtils2.buildTimeMarks(zoomLevel, baseTime);
            unitWidth = AudioUtils2.getPixelOffset(zoomLevel, baseTime);
            requestLayoutDeferred();
        }
    }

    public void setZoomLevel(int level) {
        if (this.zoomLevel != level) {
            this.zoomLevel = level;
            labels = AudioUtils2.buildTimeMarks(zoomLevel, this.baseTime);
            unitWidth = AudioUtils2.getPixelOffset(this.zoomLevel, this.baseTime);
            requestLayoutDeferred();
        }
    }

    public void setViewModel(EditorViewModel viewModel) {
        this.viewModel = viewModel;
        this.viewModel.setZoomLevel(zoomLevel);
        this.viewModel.setScaleWidth(pixelsPerUnit);
        observeZoom();
    }

    public final long getBaseTime() {
        return baseTime;
    }

    public double getContentWidth() {
        // Example: unitWidth 30000 and pixelsPerUnit 70 give 30000 × 0.07 = 2100 px.
        return DensityUtil.multiply(unitWidth, DensityUtil.divide(pixelsPerUnit, 1000));
    }

    public double getTotalWidth() {
        return getContentWidth();
    }

    /**
     * Changes the unit width while scaling and switches the zoom level at the width limits
     *
     * @param offset scale factor
     */
    public final void updateOffset(double offset) {
        SmartLog.i("MLTimelineView", "updateOffset: " + " " + offset);
        // Ignore when not scaling or when the zoom limit is reached
        if ((zoomLevel == 1 && DensityUtil.isGreater(offset, 1)) || (zoomLevel == 9 && DensityUtil.isGreater(1, offset))
            || !scaling) {
            return;
        }

        pixelsPerUnit = DensityUtil.multiply(pixelsPerUnit, offset);
        SmartLog.i("MLTimelineView", "updateOffset width: " + " " + pixelsPerUnit);
        // Example with defaultWidth 210 px (max 420, min 105): 210 × 1.5 = 315 keeps the level,
        // then 315 × 1.4 = 441 ≥ 420 lowers the level by one and resets the width to 210.
        if (pixelsPerUnit >= maxWidth) {
            zoomLevel--;
            pixelsPerUnit = defaultWidth;
            viewModel.setZoomLevel(zoomLevel);
        } else if (pixelsPerUnit <= minWidth) {
            zoomLevel++;
            pixelsPerUnit = defaultWidth;
            viewModel.setZoomLevel(zoomLevel);
        }
        // The view model gets the width after every accepted step, whether or not the level
        // changed.
        viewModel.setScaleWidth(pixelsPerUnit);
    }

    public static void dispatchZoomLevel(
        MLTimelineView mlTimelineView, Integer zoom) {
        mlTimelineView.applyZoomLevel(zoom);
    }

    public static void refreshWidth(MLTimelineView mlTimelineView) {
        mlTimelineView.updateLayout();
    }

    /**
     * Applies zoom and spacing directly and sets the width at once, without posting and without
     * pushing the level to the view model.
     */
    public final void setZoomAndOffset(int zoom, double pxPerUnit) {
        this.zoomLevel = zoom;
        this.pixelsPerUnit = pxPerUnit;
        labels = AudioUtils2.buildTimeMarks(zoomLevel, baseTime);
        unitWidth = AudioUtils2.getPixelOffset(zoomLevel, baseTime);
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = (int) getContentWidth();
        setLayoutParams(lp);
    }

    public void setScaling(boolean scaling) {
        // Gates updateOffset; MainHorizontalScrollView's ScaleCallback reports gesture start and
        // end.
        this.scaling = scaling;
        SmartLog.i("MLTimelineView", "onScaleStatedChanged: " + scaling);
    }

}
