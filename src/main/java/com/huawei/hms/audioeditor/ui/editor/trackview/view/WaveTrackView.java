/*
 * Renders one audio clip as a strip in the editor timeline, with volume bars from the clip's
 * volume samples, footprint dots, fade-in and fade-out overlays, a name and duration label, chips
 * for volume, speed and pitch, and coloured tags for active effects. setWaveAsset copies offsets,
 * durations, volume samples and footprints from an HAEAudioAsset into fields that onDraw and
 * moveTrack read. moveTrack turns each drag step on the left edge (flag 0) or the right edge into
 * pixel and millisecond shifts and refilters the volume samples, and onDragUpdate passes the final
 * time delta to the view model to trim the asset. onDraw rebuilds the tag and hit-rectangle lists
 * on every pass and hands them to the view model, and onTouchEvent looks up paramTags by the index
 * of the paramRects entry that was hit.
 */
package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.icu.math.BigDecimal;
import android.view.MotionEvent;

import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.HAEAudioVolumeObject;
import com.huawei.hms.audioeditor.sdk.engine.audio.RequestParas;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.AudioUtils2;
import com.huawei.hms.audioeditor.ui.common.utils.DateTimeUtil;
import com.huawei.hms.audioeditor.ui.common.utils.DigitalLocal;
import com.huawei.hms.audioeditor.ui.p.DensityUtil;
import com.huawei.hms.audioeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.audioeditor.ui.p.LogMessageBuilder;
import com.huawei.hms.audioeditor.ui.p.VoiceTypeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BigDecimalHelper;
import unnamed.ClickReenableTask;
import unnamed.TextBuilderUtil;

public class WaveTrackView extends BaseWaveTrackView {

    /**
     * Offsets in milliseconds, scaled by pixelsPerMs in drawFootPrints; replaced from the asset in
     * setWaveAsset.
     */
    private final List<Float> footPrints = new ArrayList<>();

    /**
     * Single-element flag that setScrollOffset and setWaveAsset reset to false.
     */
    private final boolean[] layoutDirty = new boolean[]{false};

    /**
     * While true, onDraw recomputes pixelsPerMs and drawWave moves waveStartX to the track start.
     * moveTrack clears it so both values keep what they were when the drag began, and onDragUpdate
     * sets it again.
     */
    private boolean autoScroll = true;

    /**
     * Wave-area width divided by totalDuration. For example 600 px over 30000 gives 0.02, so a
     * sample 5000 ms after startOffset is drawn 100 px right of waveStartX.
     */
    private float pixelsPerMs = 0f;

    private Context context;

    private Paint wavePaint;

    private Paint volumePaint;

    private Paint backgroundPaint;

    private Paint footPrintPaint;

    private Paint fadePaint;

    private Path fadeInPath;

    private Path fadeOutPath;

    private PorterDuff.Mode blendMode = PorterDuff.Mode.ADD;

    private Xfermode fadeXfermode;

    private Paint labelBackgroundPaint;

    private Paint borderPaint;

    private Paint textPaint;

    private Paint tagTextPaint;

    private Paint tagBackgroundPaint;

    /**
     * Scratch value overwritten by each truncation in onDraw; holds the last shortened label or
     * chip text.
     */
    private String clippedText;

    /**
     * Running x where the next label chip starts. onDraw sets it to 0, advances it past the label
     * and then past each chip, and drawTagFrame reads it for the right edge of a frame.
     */
    private int textEndX;

    /**
     * Decoded at most once, by loadMusicIcon or the effect-tag loop; its width and height size the
     * label and every chip frame.
     */
    private Bitmap musicIcon;

    boolean firstDraw = true;

    /**
     * Set by refreshLevel and returned by initFromModel; every call inside this class passes -1.
     */
    private int selectedIndex = -1;

    /**
     * Rebuilt on every onDraw. effectTags and effectRects hold the effect tags of the selected
     * track, and paramTags and paramRects hold the volume, speed and pitch chips. paramRects also
     * collects the effect rects before it is passed to the view model.
     */
    private List<Tag> effectTags = new ArrayList<>();

    private List<TagRect> effectRects = new ArrayList<>();

    private List<Tag> paramTags = new ArrayList<>();

    private List<TagRect> paramRects = new ArrayList<>();

    private final int waveColor = Color.parseColor("#FF0D0326");

    private final int mutedVolumeColor = Color.parseColor("#66FFFFFF");

    private final int volumeColor = Color.parseColor("#FF8981F7");

    /**
     * X where time startOffset is drawn. It is first taken at construction and then refreshed in
     * drawWave only while autoScroll is true.
     */
    private int waveStartX = getStartPosition() + handleWidth;

    /**
     * Pixels dragged since the last onDragUpdate, which resets it. moveTrack subtracts a step
     * again when it rejects it, so the total matches what was applied.
     */
    private int gestureScrollOffset = 0;

    /**
     * Builds every paint once, so onDraw reuses them instead of allocating new ones.
     */
    public WaveTrackView(Activity activity, EditorViewModel viewModel) {
        super(activity, viewModel, 2);
        context = activity;
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setColor(waveColor);
        wavePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        wavePaint.setStrokeWidth(5);

        volumePaint = new Paint();
        volumePaint.setColor(Color.parseColor("#8981F7"));
        volumePaint.setAntiAlias(true);
        volumePaint.setStyle(Paint.Style.FILL);
        volumePaint.setStrokeWidth(2);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#1A2D2D2D"));
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setStrokeWidth(5);

        footPrintPaint = new Paint();
        footPrintPaint.setAntiAlias(true);
        footPrintPaint.setStrokeCap(Paint.Cap.ROUND);
        footPrintPaint.setColor(Color.parseColor("#FFD1A738"));
        footPrintPaint.setStyle(Paint.Style.FILL);
        footPrintPaint.setStrokeWidth(DensityUtil.dp2Px(4));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#FFFFFFFF"));
        textPaint.setTypeface(Typeface.create("Huawei-Sans", Typeface.NORMAL));
        textPaint.setTextSize(DensityUtil.dp2Px(9));
        // RTL layouts draw text with a horizontal scale of -1. The RTL branches of onDraw move
        // each text origin right by its measured width.
        if (DensityUtil.isRtl()) {
            textPaint.setTextScaleX(-1f);
        } else {
            textPaint.setTextScaleX(1f);
        }

        tagTextPaint = new Paint();
        tagTextPaint.setAntiAlias(true);
        tagTextPaint.setColor(Color.parseColor("#FFFFFFFF"));
        tagTextPaint.setTypeface(Typeface.create("Huawei-Sans", Typeface.NORMAL));
        tagTextPaint.setTextSize(DensityUtil.dp2Px(9));
        if (DensityUtil.isRtl()) {
            tagTextPaint.setTextScaleX(-1f);
        } else {
            tagTextPaint.setTextScaleX(1f);
        }

        fadePaint = new Paint();
        fadePaint.setAntiAlias(true);
        fadePaint.setColor(Color.parseColor("#66FFFFFF"));
        fadePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // ADD blending adds the fade colour's channels to the pixels below, so the fade regions
        // lighten the wave and do not cover it.
        fadeXfermode = new PorterDuffXfermode(blendMode);

        labelBackgroundPaint = new Paint();
        labelBackgroundPaint.setColor(Color.parseColor("#40000000"));
        labelBackgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelBackgroundPaint.setStrokeWidth(5);

        tagBackgroundPaint = new Paint();
        tagBackgroundPaint.setColor(Color.parseColor("#4ABEA1"));
        tagBackgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        tagBackgroundPaint.setStrokeWidth(5);

        borderPaint = new Paint();
        borderPaint.setColor(Color.parseColor("#FF2D2D2D"));
        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        borderPaint.setStrokeWidth(5);
    }

    /**
     * Resets the label text colour and decodes the icon only on the first call. onDraw calls it
     * before each label section, because those sections read the icon's size.
     */
    private void loadMusicIcon() {
        textPaint.setColor(Color.parseColor("#FFFFFFFF"));
        if (musicIcon == null) {
            musicIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_mini_music);
        }
    }

    /**
     * Returns whatever refreshLevel last stored.
     */
    @Override
    public int initFromModel() {
        return selectedIndex;
    }

    /**
     * Moves the left edge (flag 0, through scrollX) or the right edge (other flags, through
     * trimOffset) by a drag step in pixels. It converts the step and the running total to
     * milliseconds, updates pendingScrollDelta and the child handle bounds, and narrows the volume
     * samples to the remaining window.
     */
    @Override
    public void moveTrack(int scrollOffset, int flag, MotionEvent event) {
        // Ignores a zero step, and a positive step that would shrink the content to getMaxWidth or
        // below.
        if (scrollOffset == 0 || (scrollOffset > 0 && getContentWidth() - scrollOffset <= getMaxWidth())) {
            return;
        }
        // Clamps a widening step so the content grows only to getCutWidth. For example, with
        // content 500 and cut width 800, a step of -400 would reach 900, so it becomes 500 - 800 =
        // -300 and the width ends at exactly 800.
        if (scrollOffset < 0 && getContentWidth() - scrollOffset >= getCutWidth()) {
            scrollOffset = (int) (getContentWidth() - getCutWidth());
        }
        autoScroll = false;
        gestureScrollOffset += scrollOffset;
        // Milliseconds = step millis at this zoom × pixels / pixelScale. For example, with 1000 ms
        // per step and pixelScale 100, a -50 px step gives -500 ms. shiftMs applies the same
        // formula to the running gesture total.
        long pixelMs = (long) DensityUtil.multiply(AudioUtils2.getStepMillis(
            this.getZoomLevel()), DensityUtil.divide(scrollOffset, getPixelScale()));
        long shiftMs = (long) DensityUtil.multiply(AudioUtils2.getStepMillis(
            this.getZoomLevel()), DensityUtil.divide(gestureScrollOffset, getPixelScale()));
        boolean order;
        if (flag == 0) {
            // Rejects a leftward drag that would move the start before time 0 of the source, and
            // rolls back the running total before returning.
            if (pixelMs < 0 && this.startOffset + this.pendingScrollDelta
                + pixelMs < 0) {
                gestureScrollOffset -= scrollOffset;
                return;
            }
            order = scrollOffset < 0;
            this.scrollX += scrollOffset;
            // While the start stays within snapThreshold pixels of a positive snapPosition, it
            // returns after scrollX is updated. Bounds, pendingScrollDelta and the volume window
            // then wait for a step that leaves the snap zone.
            if (this.snapPosition > 0 && Math.abs(this.getStartPosition()
                - this.snapPosition) < this.snapThreshold) {
                return;
            }
            this.snapPosition = -1;
            autoScrollParent(event);
            // Derived from the whole scrollX rather than from this step, so rounding does not
            // build up over many small moves.
            this.pendingScrollDelta = (long) DensityUtil.multiply(
                AudioUtils2.getStepMillis(this.zoomLevel),
                DensityUtil.divide(this.scrollX, this.pixelScale)
            );
            for (BaseTrackView track : getChildTracks()) {
                if (track.isActive()) {
                    track.setLeftHandleBounds(getLeftHandleBounds());
                }
            }
        } else {
            // Same lower-bound check as the left edge, measured from lastOffset.
            if (pixelMs < 0 && this.lastOffset + this.pendingScrollDelta
                + pixelMs < 0) {
                gestureScrollOffset -= scrollOffset;
                return;
            }
            order = scrollOffset > 0;
            this.trimOffset += scrollOffset;
            if (this.snapPosition > 0) {
                if (Math.abs(this.getStartPosition() + this.getContentWidth()
                    - this.snapPosition) < this.snapThreshold) {
                    return;
                }
            }
            this.snapPosition = -1;
            autoScrollParent(event);
            this.pendingScrollDelta = (long) DensityUtil.multiply(
                AudioUtils2.getStepMillis(this.zoomLevel),
                DensityUtil.divide(this.trimOffset, this.pixelScale)
            );
            // Locked child tracks follow the right handle here, while active children follow the
            // left handle above.
            for (BaseTrackView trackView : getChildTracks()) {
                if (trackView.isLocked()) {
                    trackView.setRightHandleBounds(getRightHandleBounds());
                }
            }
        }
        // Replaces the sample window given to filterVolumes. For example, with start 2000,
        // totalDuration 10000 and shiftMs 1500, a left drag asks for 3500 to 12000 and a right
        // drag asks for 2000 to 10500.
        if (this.volumeObjects != null) {
            this.volumeObjects.clear();
        }
        CopyOnWriteArrayList<HAEAudioVolumeObject> list = this.volumeList;
        long start = this.startOffset;
        if (flag == 0) {
            this.volumeObjects = filterVolumes(list, shiftMs + start, this.totalDuration + start);
        } else {
            this.volumeObjects = filterVolumes(list, start, this.totalDuration + start - shiftMs);
        }
        handleEdgeScroll(order, flag);
        updateWidth();
        post(new ClickReenableTask(this, 18));
        splitSiblingTracks();
    }

    /**
     * Draws one vertical bar per volume sample, centred on the rect's middle line, and then a
     * horizontal baseline. The colour is dimmed when the asset is muted.
     */
    public void drawWave(Canvas canvas, RectF rectF) {
        if (((HAEAudioAsset)getAsset()).getMuteState()){
            volumePaint.setColor(mutedVolumeColor);
        }else {
            volumePaint.setColor(volumeColor);
        }

        float originY = rectF.centerY();
        float startX = rectF.left;

        if (firstDraw) {
            DensityUtil.multiply(0.95, originY);
            DensityUtil.multiply(1.05, originY);
            firstDraw = false;
        }

        // While a drag is in progress, waveStartX and pixelsPerMs stay fixed, so the bars keep
        // their screen positions while the edge moves.
        if (autoScroll) {
            waveStartX = getStartPosition() + handleWidth;
        }

        // Copies the current samples into volumeBuffer and clears the buffer after drawing, so
        // each pass draws only what volumeObjects holds at that moment.
        if (volumeObjects != null) {
            volumeBuffer.clear();
            volumeBuffer.addAll(volumeObjects);
        }

        if (volumeBuffer != null && volumeBuffer.size() > 0) {
            for (HAEAudioVolumeObject volumeObject : volumeBuffer) {
                if (volumeObject == null) continue;
                // x = waveStartX + (time − startOffset) × pixelsPerMs, held at least at the rect's
                // left edge. For example 120 + (2500 − 2000) × 0.02 = 130. Samples right of the
                // rect are skipped.
                float x = Math.max(startX, waveStartX + (volumeObject.getTime() - startOffset) * pixelsPerMs);
                if (x > rectF.right) continue;
                canvas.drawLine(x, originY - getVolumeHeight(volumeObject), x, originY + getVolumeHeight(volumeObject), volumePaint);
            }
            // Baseline across the whole wave, drawn only when at least one sample was present.
            canvas.drawLine(waveStartX, originY, rectF.right, originY, volumePaint);
            volumeBuffer.clear();
        }
    }

    /**
     * Changes only backgroundPaint, which drawBackground uses for the selected track.
     */
    public void setHighlighted(boolean highlighted) {
        if (highlighted) {
            backgroundPaint.setColor(Color.parseColor("#28FFFFFF"));
        } else {
            backgroundPaint.setColor(Color.parseColor("#1AFFFFFF"));
        }

        invalidate();
    }

    @Override
    public void refreshLevel(int level) {
        selectedIndex = level;
    }

    /**
     * Draws in this order: background, volume bars, footprints, fades, label chips, then the
     * effect tags of the selected track. Each later layer is painted over the earlier ones. The
     * wave area runs from 2 dp to 48 dp vertically and spans the content width from the track
     * start.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        float top = DensityUtil.dp2Px(2f);
        float bottom = DensityUtil.dp2Px(48f);
        RectF waveArea = new RectF(getStartPosition() + handleWidth, top,
            (float) (getStartPosition() + handleWidth + getContentWidth()), bottom);
        // Skipping the division when totalDuration is 0 keeps the previous scale instead of
        // dividing by zero.
        if (this.autoScroll && totalDuration != 0) {
            pixelsPerMs = (waveArea.right - waveArea.left) / totalDuration;
        }
        super.onDraw(canvas);
        drawBackground(canvas, waveArea);
        // Clearing the tag and rect lists every pass stops hit areas from an earlier frame from
        // surviving after chips disappear.
        if (this.effectTags != null) {
            this.effectTags.clear();
        } else {
            this.effectTags = new ArrayList<>();
        }
        if (this.paramTags != null) {
            this.paramTags.clear();
        } else {
            this.paramTags = new ArrayList<>();
        }
        if (this.effectRects != null) {
            this.effectRects.clear();
        } else {
            this.effectRects = new ArrayList<>();
        }
        if (this.paramRects != null) {
            this.paramRects.clear();
        } else {
            this.paramRects = new ArrayList<>();
        }
        drawWave(canvas, waveArea);
        drawFootPrints(canvas, bottom);
        HAEAudioAsset audioAsset = (HAEAudioAsset) getAsset();
        int fadeInTime = audioAsset.getFadeInTimeMs();
        int fadeOutTime = audioAsset.getFadeOutTimeMs();
        // Fade-in/fade-out overlays, clipped to the rounded track area
        if (fadeInTime > 0 || fadeOutTime > 0) {
            // Each fade width in pixels is content width × fade time / duration, computed in
            // BigDecimal and rounded by roundToFiveDigits. For example 600 × 3000 / 30000 = 60 px.
            double width = this.getContentWidth();
            if (this.fadeInPath == null) {
                this.fadeInPath = new Path();
            } else {
                this.fadeInPath.reset();
            }
            if (this.fadeOutPath == null) {
                this.fadeOutPath = new Path();
            } else {
                this.fadeOutPath.reset();
            }
            float duration = audioAsset.getDuration();
            // A duration below 0.1 skips all fade drawing, which also avoids dividing by it.
            if (!(duration < 0.1)) {
                BigDecimalHelper.ensureInitialized();
                BigDecimal bigTime = BigDecimalHelper.parseBigDecimal(String.valueOf(fadeInTime));
                BigDecimalHelper.ensureInitialized();
                BigDecimal bigTime1 = BigDecimalHelper.parseBigDecimal(String.valueOf(fadeOutTime));
                BigDecimalHelper.ensureInitialized();
                BigDecimal bigDecimal = BigDecimalHelper.parseBigDecimal(String.valueOf(duration));
                BigDecimalHelper.ensureInitialized();
                BigDecimal bigContentWidth = BigDecimalHelper.parseBigDecimal(String.valueOf(width));
                BigDecimal fadeInWidth = bigContentWidth.multiply(bigTime);
                BigDecimal fadeInpx = fadeInWidth.divide(bigDecimal);
                BigDecimal bigContentWidth1 = bigContentWidth.multiply(bigTime1);
                BigDecimal fadeOutpx = bigContentWidth1.divide(bigDecimal);
                float fadeInPx = (float) (BigDecimalHelper.roundToFiveDigits(fadeInpx).doubleValue());
                float fadeOutPx = (float) (BigDecimalHelper.roundToFiveDigits(fadeOutpx).doubleValue());
                // The fade-in region runs along the top edge from the left to left + fadeInPx,
                // then curves back to the bottom-left corner. A fade longer than the duration
                // takes the path across to the right edge instead.
                if (fadeInTime > 0) {
                    this.fadeInPath.moveTo(waveArea.left, waveArea.top);
                    if (fadeInTime <= duration) {
                        this.fadeInPath.lineTo(waveArea.left + fadeInPx, waveArea.top);
                        this.fadeInPath.cubicTo(waveArea.left + fadeInPx * 0.6f, waveArea.bottom * 0.2f,
                            waveArea.left + fadeInPx * 0.4f, waveArea.bottom * 0.8f, waveArea.left, waveArea.bottom);
                    } else {
                        this.fadeInPath.lineTo(waveArea.right, waveArea.top);
                        this.fadeInPath.cubicTo(waveArea.right * 0.6f, waveArea.bottom * 0.2f,
                            waveArea.right * 0.4f, waveArea.bottom * 0.8f, waveArea.left, waveArea.bottom);
                    }
                    this.fadeInPath.close();

                }
                // Mirror image of the fade-in region, anchored at the right edge. An empty path,
                // when only one fade is set, draws nothing.
                if (fadeOutTime > 0) {
                    this.fadeOutPath.moveTo(waveArea.right, waveArea.top);
                    if (fadeOutTime <= duration) {
                        this.fadeOutPath.lineTo(waveArea.right - fadeOutPx, waveArea.top);
                        this.fadeOutPath.cubicTo(waveArea.right - fadeOutPx * 0.6f, waveArea.bottom * 0.2f,
                            waveArea.right - fadeOutPx * 0.4f, waveArea.bottom * 0.8f, waveArea.right, waveArea.bottom);
                    } else {
                        this.fadeOutPath.lineTo(waveArea.left, waveArea.top);
                        this.fadeOutPath.cubicTo(waveArea.right * 0.6f, waveArea.bottom * 0.2f,
                            waveArea.right * 0.4f, waveArea.bottom * 0.8f, waveArea.right, waveArea.bottom);
                    }
                    this.fadeOutPath.close();
                }
                // save and restore limit the rounded-rectangle clip to the two fade paths, so the
                // label drawing below is not clipped.
                canvas.save();
                Path roundRectPath = new Path();
                roundRectPath.addRoundRect(waveArea, DensityUtil.dp2Px(4), DensityUtil.dp2Px(4), Path.Direction.CCW);
                canvas.clipPath(roundRectPath);
                this.fadePaint.setXfermode(this.fadeXfermode);
                canvas.drawPath(this.fadeInPath, this.fadePaint);
                canvas.drawPath(this.fadeOutPath, this.fadePaint);
                fadeInPath.reset();
                fadeOutPath.reset();
                canvas.restore();
            }

        }

        // Label start: musicX sits 4 dp right of the track start, and w2 is the content width
        // minus the handle.
        textEndX = 0;
        HAEAsset asset = getAsset();
        if (asset != null && asset instanceof HAEAudioAsset){
            this.loadMusicIcon();
            // The label joins the asset name, two spaces and the formatted duration.
            String text = (((HAEAudioAsset) getAsset()).getAudioName()) + "  "
                + DateTimeUtil.formatLocalTime(this.getAsset().getDuration(), false);
            int startPos = getStartPosition() + handleWidth;
            float musicX = DensityUtil.dp2Px(4) + startPos;
            double w2 = getContentWidth() - handleWidth;
            float textWidth = textPaint.measureText(text);
            Rect rect = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), rect);
            // When the label is too wide, breakText counts the characters that fit. The code keeps
            // one fewer and appends "..", so 10 fitting characters become 9 plus "..". With no
            // fitting character the text is empty and no icon is drawn. In this case the volume,
            // speed and pitch chips are not drawn at all.
            if (textWidth >= w2) {
                int width = (int)w2;
                int len = textPaint.breakText(text, 0, text.length(), true, width, null);
                if (len < 1) {
                    clippedText = "";
                } else {
                    clippedText = text.substring(0, len - 1).concat("..");
                    canvas.drawBitmap(musicIcon, musicX, DensityUtil.dp2Px(6), textPaint);
                }
                if (DensityUtil.isRtl()) {
                    canvas.drawText(clippedText, musicX + musicIcon.getWidth() + DensityUtil.dp2Px(4) + measureTextWidth(text, textPaint), DensityUtil.dp2Px(12), textPaint);
                    textEndX = (int)(musicX + musicIcon.getWidth() + DensityUtil.dp2Px(4) + measureTextWidth(text, textPaint));
                } else {
                    canvas.drawText(clippedText, musicX + musicIcon.getWidth() + DensityUtil.dp2Px(4), DensityUtil.dp2Px(12), textPaint);
                    textEndX = (int)(musicX + musicIcon.getWidth() + DensityUtil.dp2Px(4));
                }
            } else {
                // When the label fits, the icon, a rounded background and the text are drawn, and
                // textEndX moves to the right edge of that background.
                if (DensityUtil.isRtl()) {
                    canvas.drawBitmap(musicIcon, musicX, DensityUtil.dp2Px(6), textPaint);
                    canvas.drawRoundRect(musicX - 4, DensityUtil.dp2Px(6) - 4, musicX + musicIcon.getWidth() + DensityUtil.dp2Px(6) + measureTextWidth(text, textPaint), LogMessageBuilder.addToDp(6, musicIcon.getHeight(), 4), DensityUtil.dp2Px(2), DensityUtil.dp2Px(2), labelBackgroundPaint);
                    canvas.drawText(text, musicX + musicIcon.getWidth() + DensityUtil.dp2Px(4) + measureTextWidth(text, textPaint), DensityUtil.dp2Px(12), textPaint);
                    textEndX = (int)(musicX + musicIcon.getWidth() + DensityUtil.dp2Px(6) + measureTextWidth(text, textPaint) + DensityUtil.dp2Px(6));
                } else {
                    canvas.drawBitmap(musicIcon, musicX, DensityUtil.dp2Px(6), textPaint);
                    canvas.drawRoundRect(musicX - 4, DensityUtil.dp2Px(6) - 4, musicX + textWidth + musicIcon.getWidth() + DensityUtil.dp2Px(6), LogMessageBuilder.addToDp(6, musicIcon.getHeight(), 4), DensityUtil.dp2Px(2), DensityUtil.dp2Px(2), labelBackgroundPaint);
                    canvas.drawText(text, musicX + musicIcon.getWidth() + DensityUtil.dp2Px(4), DensityUtil.dp2Px(12), textPaint);
                    textEndX = (int)(musicX + musicIcon.getWidth() + textWidth + DensityUtil.dp2Px(12));
                }

                // Volume chip. It formats getVolume with a "db" unit, with prefix and suffix
                // swapped in RTL. It is tested against the width available from musicX.
                asset = getAsset();
                if (asset != null && asset instanceof HAEAudioAsset) {
                    loadMusicIcon();
                    String volumeText;
                    if (DensityUtil.isRtl()) {
                        volumeText = (DigitalLocal.format((double) ((HAEAudioAsset) getAsset()).getVolume())) + "db+";
                    } else {
                        volumeText = (LogMessageBuilder.newBuilder("+") + (DigitalLocal.format((double) ((HAEAudioAsset) getAsset()).getVolume()))) + "db";
                    }
                    double w1 = getContentWidth() - handleWidth;
                    float volumeTextWidth = textPaint.measureText(volumeText);
                    Rect volumeTextBounds = new Rect();
                    textPaint.getTextBounds(volumeText, 0, volumeText.length(), volumeTextBounds);
                    // Example: musicX 110, textEndX 300, chip width 40 and w1 500 give 300 + 40 −
                    // 110 = 230 < 500, so the chip fits. When it does not fit, the text is
                    // shortened and drawn without a frame, no hit rect or tag is recorded, and the
                    // speed and pitch chips are skipped.
                    if (textEndX + volumeTextWidth - musicX >= w1) {
                        int volumeMaxWidth = (int)w1;
                        int volumeFitLength = textPaint.breakText(volumeText, 0, volumeText.length(), true, volumeMaxWidth, null);
                        if (volumeFitLength < 1) {
                            clippedText = "";
                        } else {
                            clippedText = volumeText.substring(0, volumeFitLength - 1).concat("..");
                        }
                        if (DensityUtil.isRtl()) {
                            canvas.drawText(clippedText,
                                textEndX + DensityUtil.dp2Px(4) + measureTextWidth(volumeText, textPaint),
                                DensityUtil.dp2Px(12),
                                textPaint);
                            textEndX = (int)(textEndX + DensityUtil.dp2Px(4) + measureTextWidth(volumeText, textPaint));
                        } else {
                            canvas.drawText(clippedText, textEndX + DensityUtil.dp2Px(4), DensityUtil.dp2Px(12), textPaint);
                            textEndX = textEndX + DensityUtil.dp2Px(4);
                        }
                    } else {
                        if (DensityUtil.isRtl()) {
                            drawTagFrame(canvas, textEndX - 4, DensityUtil.dp2Px(6), measureTextWidth(volumeText, textPaint));
                            canvas.drawText(volumeText, textEndX + DensityUtil.dp2Px(2) + measureTextWidth(volumeText, textPaint), DensityUtil.dp2Px(12), textPaint);
                            effectRects.add(new TagRect(textEndX - 4, DensityUtil.dp2Px(6) - 4, textEndX + DensityUtil.dp2Px(6) + measureTextWidth(volumeText, textPaint), LogMessageBuilder.addToDp(6, musicIcon.getHeight(), 4)));
                            textEndX = (int)(textEndX + DensityUtil.dp2Px(12) + measureTextWidth(volumeText, textPaint));
                        } else {
                            drawTagFrame(canvas, textEndX - 4, volumeTextWidth, DensityUtil.dp2Px(8));
                            canvas.drawText(volumeText, textEndX + DensityUtil.dp2Px(4), DensityUtil.dp2Px(12), textPaint);
                            paramRects.add(new TagRect(textEndX - 4, DensityUtil.dp2Px(6) - 4, textEndX + volumeTextWidth + DensityUtil.dp2Px(8), LogMessageBuilder.addToDp(6, musicIcon.getHeight(), 4)));
                            textEndX = (int)(textEndX + volumeTextWidth + DensityUtil.dp2Px(8));
                        }
                        // Parameter chips carry no colour or text. Only their type matters,
                        // because onTouchEvent reports it to the view model.
                        Tag volumeTag = new Tag(-1, "", "VOLUME");
                        paramTags.add(volumeTag);

                        asset = getAsset();
                        if (asset != null && asset instanceof HAEAudioAsset) {
                            loadMusicIcon();
                            String speedText;
                            if (DensityUtil.isRtl()) {
                                speedText = "x" + (DigitalLocal.format((double) ((HAEAudioAsset) getAsset()).getSpeed()));
                            } else {
                                speedText = (DigitalLocal.format((double) ((HAEAudioAsset) getAsset()).getSpeed())) + "x";
                            }
                            double w = getContentWidth() - handleWidth;
                            float speedTextWidth = textPaint.measureText(speedText);
                            Rect speedTextBounds = new Rect();
                            textPaint.getTextBounds(speedText, 0, speedText.length(), speedTextBounds);
                            if (textEndX + speedTextWidth - musicX >= w) {
                                int speedMaxWidth = (int)w;
                                int speedFitLength = textPaint.breakText(speedText, 0, speedText.length(), true, speedMaxWidth, null);
                                if (speedFitLength < 1) {
                                    clippedText = "";
                                } else {
                                    clippedText = speedText.substring(0, speedFitLength - 1).concat("..");
                                }
                                if (DensityUtil.isRtl()) {
                                    canvas.drawText(clippedText, textEndX + DensityUtil.dp2Px(4) + measureTextWidth(speedText, textPaint), DensityUtil.dp2Px(12), textPaint);
                                    textEndX = (int)(textEndX + DensityUtil.dp2Px(4) + measureTextWidth(speedText, textPaint));
                                } else {
                                    canvas.drawText(clippedText, textEndX + DensityUtil.dp2Px(4), DensityUtil.dp2Px(12), textPaint);
                                    textEndX = textEndX + DensityUtil.dp2Px(4);
                                }
                            } else {
                                if (DensityUtil.isRtl()) {
                                    drawTagFrame(canvas, textEndX - 4, DensityUtil.dp2Px(6), measureTextWidth(speedText, textPaint));
                                    canvas.drawText(speedText, textEndX + DensityUtil.dp2Px(2) + measureTextWidth(speedText, textPaint), DensityUtil.dp2Px(12), textPaint);
                                    effectRects.add(new TagRect(textEndX - 4, DensityUtil.dp2Px(6) - 4, textEndX + DensityUtil.dp2Px(6) + measureTextWidth(speedText, textPaint), LogMessageBuilder.addToDp(6, musicIcon.getHeight(), 4)));
                                    textEndX = (int)(textEndX + DensityUtil.dp2Px(12) + measureTextWidth(speedText, textPaint));
                                } else {
                                    drawTagFrame(canvas, textEndX + DensityUtil.dp2Px(6), speedTextWidth, DensityUtil.dp2Px(12));
                                    canvas.drawText(speedText, textEndX + DensityUtil.dp2Px(8), DensityUtil.dp2Px(12), textPaint);
                                    paramRects.add(new TagRect(DensityUtil.dp2Px(6) + textEndX, DensityUtil.dp2Px(6) - 4, textEndX + speedTextWidth + DensityUtil.dp2Px(12), LogMessageBuilder.addToDp(6, musicIcon.getHeight(), 4)));
                                    textEndX = (int)(textEndX + speedTextWidth + DensityUtil.dp2Px(12));
                                }
                                Tag speedTag = new Tag(-1, "", "SPEED");
                                paramTags.add(speedTag);

                                // Pitch chip, built like the speed chip. As the last chip, it does
                                // not advance textEndX.
                                asset = getAsset();
                                if (asset != null && asset instanceof HAEAudioAsset) {
                                    loadMusicIcon();
                                    String pitchText;
                                    if (DensityUtil.isRtl()) {
                                        pitchText = (DigitalLocal.format((double) ((HAEAudioAsset) getAsset()).getPitch())) + "+";
                                    } else {
                                        pitchText = (LogMessageBuilder.newBuilder("+") + (DigitalLocal.format((double) ((HAEAudioAsset) getAsset()).getPitch()))) + "";
                                    }
                                    double w3 = getContentWidth() - handleWidth;
                                    float pitchTextWidth = textPaint.measureText(pitchText);
                                    Rect pitchTextBounds = new Rect();
                                    textPaint.getTextBounds(pitchText, 0, pitchText.length(), pitchTextBounds);
                                    // Uses the same fit test as the volume chip, measured from
                                    // musicX to the end of this chip.
                                    if (textEndX + pitchTextWidth - musicX >= w3) {
                                        int pitchMaxWidth = (int) w3;
                                        int pitchFitLength = textPaint.breakText(pitchText, 0, pitchText.length(), true, pitchMaxWidth, null);
                                        if (pitchFitLength < 1) {
                                            clippedText = "";
                                        } else {
                                            clippedText = pitchText.substring(0, pitchFitLength - 1).concat("..");
                                        }
                                        if (DensityUtil.isRtl()) {
                                            canvas.drawText(clippedText, textEndX + DensityUtil.dp2Px(4) + measureTextWidth(pitchText, textPaint), DensityUtil.dp2Px(12), textPaint);
                                            textEndX = (int) (textEndX + DensityUtil.dp2Px(4) + measureTextWidth(pitchText, textPaint));
                                        } else {
                                            canvas.drawText(clippedText, textEndX + DensityUtil.dp2Px(4), DensityUtil.dp2Px(12), textPaint);
                                            textEndX = textEndX + DensityUtil.dp2Px(4);
                                        }
                                    } else {
                                        if (DensityUtil.isRtl()) {
                                            drawTagFrame(canvas, textEndX - 4, DensityUtil.dp2Px(6), measureTextWidth(pitchText, textPaint));
                                            canvas.drawText(pitchText, textEndX + DensityUtil.dp2Px(2) + measureTextWidth(pitchText, textPaint), DensityUtil.dp2Px(12), textPaint);
                                            effectRects.add(new TagRect(textEndX - 4, DensityUtil.dp2Px(6) - 4, textEndX + DensityUtil.dp2Px(6) + measureTextWidth(pitchText, textPaint), LogMessageBuilder.addToDp(6, musicIcon.getHeight(), 4)));
                                        } else {
                                            drawTagFrame(canvas, textEndX + DensityUtil.dp2Px(6), pitchTextWidth, DensityUtil.dp2Px(12));
                                            canvas.drawText(pitchText, textEndX + DensityUtil.dp2Px(8), DensityUtil.dp2Px(12), textPaint);
                                            paramRects.add(new TagRect(DensityUtil.dp2Px(6) + textEndX, DensityUtil.dp2Px(6) - 4, textEndX + pitchTextWidth + DensityUtil.dp2Px(12), LogMessageBuilder.addToDp(6, musicIcon.getHeight(), 4)));
                                        }
                                        Tag pitchTag = new Tag(-1, "", "PITCH");
                                        paramTags.add(pitchTag);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Effect tags are built only for the selected track, and the asset is cast to
        // HAEAudioAsset without a type check. Each enabled effect adds one tag, in this order, and
        // that order sets its slot from left to right. Surround, LBA and ET tags share the same
        // label and colour and differ only in type.
        if (viewModel.getSelectedViewId().getValue() != null && getViewId().equals(viewModel.getSelectedViewId().getValue())) {
            asset = getAsset();
            HAEAudioAsset haeAudioAsset = (HAEAudioAsset) asset;
            if (haeAudioAsset.isSpaceRender()) {
                int tagColor = context.getResources().getColor(R.color.bg_sound);
                String tagName = getContext().getString(R.string.spaec_render_3d);
                Tag tag = new Tag(tagColor, tagName, "SPACE_RENDER_TYPE");
                effectTags.add(tag);
            }
            RequestParas requestParas = haeAudioAsset.getRequestParas();
            if (1 == requestParas.getSurroundModule()) {
                String tagName = context.getResources().getString(R.string.menu_name_effect);
                int tagColor = context.getResources().getColor(R.color.bg_style);
                Tag tag = new Tag(tagColor, tagName, "SOUND_FIELD");
                effectTags.add(tag);
            }
            if (requestParas.getLbaModule() == 1) {
                String tagName = context.getResources().getString(R.string.menu_name_effect);
                int tagColor = context.getResources().getColor(R.color.bg_style);
                Tag tag = new Tag(tagColor, tagName, "STYLE");
                effectTags.add(tag);
            }
            if (requestParas.getEqModule() == 1) {
                String tagName = context.getResources().getString(R.string.equilibrium);
                int tagColor = context.getResources().getColor(R.color.bg_equilibrium);
                Tag tag = new Tag(tagColor, tagName, "EQUALIZER");
                effectTags.add(tag);
            }
            VoiceTypeCommon voiceSndType = haeAudioAsset.getVoiceType();
            if (null != voiceSndType && voiceSndType != VoiceTypeCommon.NORMAL) {
                // The display name comes from the VoiceTypeManager map, keyed by the voice type.
                String tagName = (String) VoiceTypeManager.getInstance().getVoiceTypeNames().get(voiceSndType);
                int tagColor = getResources().getColor(R.color.bg_voice_change);
                Tag tag = new Tag(tagColor, tagName, "SETTING_SOUND_TYPE");
                effectTags.add(tag);
            }
            if (haeAudioAsset.isReduceNoise()) {
                int tagColor = context.getResources().getColor(R.color.bg_reduce_noise);
                String tagName = context.getResources().getString(R.string.reduce_noise);
                Tag tag = new Tag(tagColor, tagName, "REDUCE_NOISE_TYPE");
                effectTags.add(tag);
            }
            if (requestParas.getEtModule() == 1) {
                String tagName = context.getResources().getString(R.string.menu_name_effect);
                int tagColor = context.getResources().getColor(R.color.bg_style);
                Tag tag = new Tag(tagColor, tagName, "ENVIRONMENT_TYPE");
                effectTags.add(tag);
            }
            // Effect tags are laid out left to right along the lower part of the track
            for (int size = 0; size < effectTags.size(); size++) {
                // Position equals list index, and the layout sums below read the widths of all
                // earlier tags through it.
                effectTags.get(size).setPosition(size);
                Tag tag = effectTags.get(size);
                int p = tag.getPosition();
                tagBackgroundPaint.setColor(tag.getColor());
                asset = getAsset();
                if (asset != null && asset instanceof HAEAudioAsset) {
                    if (musicIcon == null) {
                        musicIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_mini_music);
                    }
                    int tagStartPos = getStartPosition() + handleWidth;
                    float tagStartX = DensityUtil.dp2Px(4) + tagStartPos;
                    String tagText = tag.getText();
                    float tagTextWidth = tagTextPaint.measureText(tagText);
                    if (DensityUtil.isRtl()) {
                        tag.setWidth(measureTextWidth(tagText, tagTextPaint));
                        effectTags.get(tag.getPosition()).setWidth(measureTextWidth(tagText, tagTextPaint));
                    } else {
                        tag.setWidth(tagTextWidth);
                        effectTags.get(tag.getPosition()).setWidth(tagTextWidth);
                    }
                    // Tag p starts at tagStartX + 12 dp * p plus the widths of all earlier tags, and
                    // ends 6 dp past its own text width. For example, with 6 dp = 18 px, tagStartX =
                    // 100 and widths 40 and 50, tag 0 spans 100 to 158 and tag 1 spans 176 to 244,
                    // leaving an 18 px gap.
                    float left11 = DensityUtil.dp2Px(6) * p * 2 + tagStartX;
                    float top1 = TextBuilderUtil.scaleAndOffset(waveArea.bottom, 3.0f, 5.0f, DensityUtil.dp2Px(6) - 4);
                    float right1 = DensityUtil.dp2Px(6) * (p * 2 + 1) + tagStartX;
                    for (int idx = 0; idx <= p; idx++) {
                        right1 = right1 + Tag.getWidth(effectTags.get(idx));
                        if (idx < p) {
                            left11 = left11 + Tag.getWidth(effectTags.get(idx));
                        }
                    }
                    float bottom1 = TextBuilderUtil.scaleAndOffset(waveArea.bottom, 3.0f, 5.0f, LogMessageBuilder.addToDp(6, musicIcon.getHeight(), 4));
                    // Each rect is added at the same index as its tag in effectTags.
                    effectRects.add(new TagRect(left11, top1, right1, bottom1));
                    RectF rectF1 = new RectF(left11, top1, right1, bottom1);
                    if (DensityUtil.isRtl()) {
                        canvas.drawRoundRect(rectF1, DensityUtil.dp2Px(6) + tagTextWidth, DensityUtil.dp2Px(6) + tagTextWidth + measureTextWidth(tagText, tagTextPaint), tagBackgroundPaint);
                    } else {
                        canvas.drawRoundRect(rectF1, DensityUtil.dp2Px(6) + tagTextWidth, tagTextWidth + DensityUtil.dp2Px(6), tagBackgroundPaint);
                    }
                    Rect tagTextBounds = new Rect();
                    tagTextPaint.getTextBounds(tagText, 0, tagText.length(), tagTextBounds);
                    // Text starts 3 dp inside its tag. Using the example above with 3 dp = 9 px,
                    // tag 1's text sits at 100 + 9 + 36 + 40 = 185, which is 9 px past its left
                    // edge at 176.
                    float sumR = tagStartX + DensityUtil.dp2Px(3) + DensityUtil.dp2Px(6) * p * 2;
                    for (int idx = 0; idx < p; idx++) {
                        sumR = sumR + Tag.getWidth(effectTags.get(idx));
                    }
                    if (DensityUtil.isRtl()) {
                        canvas.drawText(tagText, sumR + measureTextWidth(tagText, tagTextPaint), TextBuilderUtil.scaleAndOffset(waveArea.bottom, 3.0f, 5.0f, DensityUtil.dp2Px(12) + 4), tagTextPaint);
                    } else {
                        canvas.drawText(tagText, sumR, TextBuilderUtil.scaleAndOffset(waveArea.bottom, 3.0f, 5.0f, DensityUtil.dp2Px(12) + 4), tagTextPaint);
                    }
                }
            }
            // Appends the effect tags and rects after the parameter chips. In the left-to-right
            // layout this keeps each rect at the same index as its tag, and the view model
            // receives the combined rect list.
            paramTags.addAll(effectTags);
            paramRects.addAll(effectRects);
            viewModel.setTagRects(paramRects);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredHeight = DensityUtil.dp2Px(48f);
        measureTrack(desiredHeight);
    }

    /**
     * For the selected track, the first paramRects entry that strictly contains the touch reports
     * the type of the paramTags entry at the same index. The size check protects against an index
     * past the end of that list. Either way, the event still goes to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        if (this.getViewId().equals(viewModel.getSelectedViewId().getValue())) {
            for (int i = 0; i < paramRects.size(); i++) {
                if (x < paramRects.get(i).right && x > paramRects.get(i).left) {
                    if (y > paramRects.get(i).top && y < paramRects.get(i).bottom) {
                        if (paramTags.size() > i) {
                            viewModel.setSelectedTagType(paramTags.get(i).getType());
                        }
                        return super.onTouchEvent(event);
                    }
                }
            }
        }

        // Touch state is set only on ACTION_UP and only when no tag was hit, because a tag hit
        // returns earlier.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            viewModel.setTouchState(1);
        }

        return super.onTouchEvent(event);
    }

    /**
     * Pixel width = total duration / step millis × pixelScale, minus the left trim, the right trim
     * and the padding. For example 30000 / 1000 × 100 = 3000, minus scrollX 200 and trimOffset 100
     * with no padding, gives 2700.
     */
    @Override
    public double getContentWidth() {
        return getTotalDuration() / AudioUtils2.getStepMillis(zoomLevel) * pixelScale - scrollX - trimOffset - padding;
    }

    /**
     * Stores the offset rounded to 0 places and schedules a redraw with postInvalidate, which can
     * be called from any thread.
     */
    @Override
    public void setScrollOffset(double scrollOffset) {
        this.scrollOffset = DensityUtil.round(scrollOffset, 0);
        postInvalidate();
        layoutDirty[0] = false;
    }

    // Label background whose right edge is measured from the current textEndX
    private void drawTagFrame(Canvas canvas, int w1, float w2, int w3) {
        canvas.drawRoundRect(w1,
            DensityUtil.dp2Px(6) - 4,
            textEndX + w2 + w3,
            LogMessageBuilder.addToDp(6, musicIcon.getHeight(), (4)),
            DensityUtil.dp2Px(2), DensityUtil.dp2Px(2), labelBackgroundPaint);
    }

    /**
     * The selected track gets a plain rect in the highlight colour, and other tracks get a rounded
     * rect in the border colour.
     */
    public void drawBackground(Canvas canvas, RectF rectF) {
        if (this.getViewId().equals(viewModel.getSelectedViewId().getValue())) {
            canvas.drawRect(rectF, backgroundPaint);
        } else {
            canvas.drawRoundRect(rectF, DensityUtil.dp2Px(4), DensityUtil.dp2Px(4), borderPaint);
        }
    }

    /**
     * Each footprint sits pixelsPerMs × offset right of the track start, on the line passed in.
     * onDraw passes the wave area's bottom. For example, 0.02 × 4000 puts the dot 80 px in.
     */
    public void drawFootPrints(Canvas canvas, float centerY) {
        for (int i = 0; i < footPrints.size(); i++) {
            float startX = getStartPosition() + handleWidth + pixelsPerMs * footPrints.get(i);
            canvas.drawPoint(startX, centerY, footPrintPaint);
        }
    }

    /**
     * Ends a drag: it clears the gesture total, restores autoScroll and sends the trim to the view
     * model. A zero delta returns after that reset.
     */
    @Override
    public void onDragUpdate(long timeDelta, int edgeStatus) {
        gestureScrollOffset = 0;
        autoScroll = true;
        refreshLevel(-1);
        if (timeDelta == 0) {
            return;
        }
        long newTime;
        if (timeDelta < 0) {
            // A shrinking delta is capped at the trim already available on that edge (trimIn for
            // edge 1, trimOut for edge -1). For example, trimIn 800 with a delta of -1200 becomes
            // -800.
            if (edgeStatus == 1 && (-timeDelta) > getAsset().getTrimIn()) {
                newTime = getAsset().getTrimIn();
                timeDelta = -newTime;
            } else if (edgeStatus == -1 && (-timeDelta) > getAsset().getTrimOut()) {
                newTime = getAsset().getTrimOut();
                timeDelta = -newTime;
            }
        }
        getViewModel().trimAsset(getAsset(), timeDelta, edgeStatus);
    }

    /**
     * Stores the zoom used by getContentWidth and the millisecond conversions in moveTrack.
     */
    @Override
    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
        refreshLevel(-1);
    }

    /**
     * Half of the measured height scaled by volume over max. For example, a height of 144 with
     * volume 50 of max 100 gives 36 px above and 36 px below the middle line.
     */
    private float getVolumeHeight(HAEAudioVolumeObject volumeObject) {
        float maxVolume = volumeObject.getMaxValue();
        return Math.abs(getMeasuredHeight()) / 2 * volumeObject.getVolume() / maxVolume;
    }

    /**
     * Loads every value the drawing and drag code read from the asset. Call it whenever the asset
     * changes, because onDraw and moveTrack use only these copies.
     */
    public void setWaveAsset(HAEAudioAsset asset) {
        SmartLog.i("WaveTrack", "WaveTrackView setWaveAsset " + asset);
        scale = asset.getSpeed();
        setAsset(asset);
        layoutDirty[0] = false;
        // startOffset is trimIn passed through scaleBySpeed with the asset's speed, while
        // lastOffset takes trimOut without scaling.
        this.startOffset = (long) DensityUtil.scaleBySpeed(asset.getTrimIn(), scale, 5);
        this.lastOffset = asset.getTrimOut();
        this.trimStart = asset.getStartTime();
        this.totalDuration = asset.getDuration();
        setCutDuration(asset.getOriginLength());
        // The volume list and footprints are replaced, not merged, so samples from a previous
        // asset do not stay on screen.
        this.volumeList.clear();
        this.volumeList.addAll(((HAEAudioAsset) getAsset()).getAudioList());

        this.footPrints.clear();
        if (asset.getFootPrintList().size() > 0) {
            this.footPrints.addAll(asset.getFootPrintList());
        }
        refreshLevel(-1);
        setStartTime(startTime);
        highlightIfSelected();
    }

    /**
     * A chip or effect tag. Type is what a tap reports, position is its slot, and width is the
     * measured text width that later tags add up to find their offsets.
     */
    public static final class Tag {

        private float width;

        private int position;

        private int color;

        private String text;

        private String type;

        public Tag(int color, String text, String type) {
            this.color = color;
            this.text = text;
            this.type = type;
        }

        /**
         * Static accessor used by the layout loops in onDraw to sum the widths of earlier tags.
         */
        public static float getWidth(Tag tag) {
            return tag.width;
        }

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getColor() {
            return color;
        }

        public void setWidth(float width) {
            this.width = width;
        }
    }

    /**
     * Hit rectangle in view coordinates. Its public fields are read by onTouchEvent, and the list
     * is passed to the view model.
     */
    public static class TagRect {

        public float left;

        public float top;

        public float right;

        public float bottom;

        public TagRect(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public String toString() {
            return "SeatBean{" +
                "leftAddress=" + left +
                ", topAddress=" + top +
                ", rightAddress=" + right +
                ", bottomAddress=" + bottom +
                '}';
        }
    }

}
