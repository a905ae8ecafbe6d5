/*
 * Draws an audio waveform with a time ruler, labels, a playback line and a replace-mode marker,
 * and turns touches into scroll updates on the hosting clip activity. setSoundFile must run before
 * anything but the background can be drawn: it smooths and normalizes the per-frame gains of the
 * SoundFile and builds five zoom levels in levels, frameCounts and zoomScales. onDraw lazily turns
 * the current level into pixelHeights, then draws one column per pixel starting at offset.
 * setZoomLevel moves between levels and clears pixelHeights so the next draw rebuilds it. Touch
 * handling and the end of each draw read and write the host activity's scroll fields and call its
 * refreshPlayback.
 */
package com.briretra.audiorecord.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.LabelInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;
import com.briretra.audiorecord.utils.transcodeaudio.SoundFile;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScaleListener;
import unnamed.WaveformViewListener;
import unnamed.GestureListener;

public class WaveformView extends View {

    public final GestureDetector gestureDetector;
    public final Paint centerLinePaint;
    public final Paint tickPaint;
    public final Paint replaceLinePaint;
    public final Paint selectedLabelLinePaint;
    public final Paint waveformPaint;
    public final Paint unselectedPaint;
    public final Paint playbackLinePaint;
    public final Paint timeTextPaint;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Caps the normalized heights: setSoundFile squares each 0..1 gain and multiplies it by this
     * 0.6, so no column exceeds 60% of half the view height.
     */
    public final double shapeFactor=6/10.0;
    public final Context context;
    /**
     * getPoint() of each label is used directly as a column index at the current zoom level, with
     * offset subtracted to get the screen x.
     */
    public final ArrayList labels;

    /**各缩放级别的波形点数*/
    public int[] frameCounts;
    /**
     * Per zoom level, one height in 0..0.6 per column: level 1 has one entry per audio frame,
     * level 0 twice as many, each later level half of the one before.
     */
    public double[][] levels;
    /**
     * Host callback; onDraw and onTouchEvent cast it to AudioClipActivity and read and write that
     * activity's scroll fields directly.
     */
    public WaveformViewListener listener;
    /**音频采样率*/
    public int sampleRate;
    /**每帧采样数*/
    public int samplesPerFrame;
    public SoundFile soundFile;
    /**
     * Cache of levels[zoomLevel] scaled to pixels; null marks it stale, and onDraw rebuilds it on
     * the next draw.
     */
    public int[] pixelHeights;
    //显示区域的左边界帧数
    public int offset;
    /**
     * Column index of the playback line; -1 matches no column, so no line is drawn.
     */
    public int playbackFrame=-1;
    public final Paint labelLinePaint;
    public final Paint labelTextPaint;
    public boolean touching=false;
    /**
     * Index into frameCounts, levels and zoomScales; 0 is the most detailed level (scale 2.0) and
     * 4 the coarsest (scale 0.125).
     */
    public int zoomLevel;
    public int zoomLevelCount;
    public double[] zoomScales;
    /**
     * Replace-marker column set by setReplaceModeOffset; start and end are doubled or halved on
     * each zoom step.
     */
    public int start =0;
    /**
     * An inset of 0 makes the replace marker use 30 px from top and bottom; any other value is
     * used as that inset.
     */
    public int replaceLineY=0;
    public int end =0;
    public float touchX;
    /**
     * Set once setSoundFile has built the zoom levels.
     */
    public boolean loaded=false;

    public boolean replaceMode=false;

    public LabelInfo selectedLabel;



    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setFocusable(false);
        Resources res = getResources();
        // Both detectors are handed this view, and onTouchEvent feeds every event to both.
        gestureDetector = new GestureDetector(context, new GestureListener(this,3));
        centerLinePaint = new Paint();
        centerLinePaint.setAntiAlias(false);
        centerLinePaint.setColor(res.getColor(R.color.color_bg_3ADBBA));

        tickPaint = new Paint();
        tickPaint.setAntiAlias(false);
        tickPaint.setColor(res.getColor(R.color.color_line_ccc));

        waveformPaint = new Paint();
        waveformPaint.setAntiAlias(false);
        waveformPaint.setColor(res.getColor(R.color.color_bg_3ADBBA));

        replaceLinePaint=new Paint();
        replaceLinePaint.setAntiAlias(false);
        replaceLinePaint.setStrokeWidth(2);
        replaceLinePaint.setColor(res.getColor(R.color.waveform_play_line));

        unselectedPaint = new Paint();
        unselectedPaint.setAntiAlias(false);

        unselectedPaint.setColor(res.getColor(R.color.waveform_unselected));
        unselectedPaint.setColor(res.getColor(R.color.color_app_root));

        Paint dashedPaint = new Paint();
        dashedPaint.setAntiAlias(true);
        dashedPaint.setStrokeWidth(1.5f);
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{3, 2}, 0));
        dashedPaint.setColor(res.getColor(R.color.color_bg_3ADBBA));

        playbackLinePaint = new Paint();
        playbackLinePaint.setAntiAlias(false);
        playbackLinePaint.setStrokeWidth(2);
        playbackLinePaint.setColor(res.getColor(R.color.waveform_play_line));

        timeTextPaint = new Paint();
        timeTextPaint.setTextSize(9);
        timeTextPaint.setAntiAlias(true);
        timeTextPaint.setColor(res.getColor(R.color.color_font_B3B3B3));

        timeTextPaint.setShadowLayer(2,1,1, res.getColor(R.color.color_app_root));

        labelLinePaint = new Paint();
        labelLinePaint.setAntiAlias(false);
        labelLinePaint.setColor(res.getColor(R.color.color_font_21A0F5));

        selectedLabelLinePaint=new Paint();
        selectedLabelLinePaint.setAntiAlias(false);
        selectedLabelLinePaint.setColor(res.getColor(R.color.color_font_FF8F1E));


        labelTextPaint = new Paint();
        labelTextPaint.setTextSize(26);
        labelTextPaint.setAntiAlias(true);
        labelTextPaint.setColor(res.getColor(R.color.color_white));

        labels = new ArrayList();

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this,2));

        // Until setSoundFile supplies data, onDraw paints only the background.
        soundFile = null;
        frameCounts = null;
        levels = null;
        pixelHeights = null;
        offset = 0;
        playbackFrame = -1;
        start =0;
        end =0;
        loaded=false;
    }

    public final int pixelToTime(int pixel) {
        double rate = zoomScales[zoomLevel];
        return (int)(0.5 + samplesPerFrame * 1000.0 * pixel /
                (sampleRate * rate));
    }

    public final int timeToPixel(int time) {
        double rate = zoomScales[zoomLevel];
        return (int)(0.5 + time * 1.0 * sampleRate * rate /
                (samplesPerFrame * 1000.0));
    }

    public final void updateTextSize(){
        pixelHeights=null;
        // Converts 10 dp to pixels, rounded to nearest; at density 3.0 that is 30 px. Clearing
        // pixelHeights makes the next draw rebuild the heights.
        int dp = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        timeTextPaint.setTextSize(dp);
        invalidate();
    }

    public int getEnd() {
        return end;
    }

    /**
     * Returns the view's own list, so changes by the caller show on the next draw.
     */
    public List<LabelInfo> getLabelList() {
        return labels;
    }

    public int getOffset() {
        return offset;
    }

    public int getStart() {
        return start;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }


    /**
     * Draws in layers: background, tick ruler, fill past the end of the audio, time captions,
     * center line, labels, selected label, then waveform columns with playback and replace lines.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(getResources().getColor(R.color.color_app_root));

        if(soundFile==null){
            return;
        }
        // Rebuilds the heights for the current zoom level; atMost keeps a full column inside half
        // the view. For a 400 px tall view atMost is 199, and a level of 0.6 gives 119 px.
        if (pixelHeights == null) {
            int atMost = getMeasuredHeight() / 2 - 1;
            this.pixelHeights = new int[frameCounts[zoomLevel]];
            for (int i = 0; i < this.frameCounts[zoomLevel]; i++) {
                this.pixelHeights[i] = (int) (this.levels[zoomLevel][i] * atMost);
            }
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        boolean sparseTicks = false;
        int centerY = measuredHeight / 2;
        int startOffset = this.offset;
        // Columns to draw are the audio left after offset, capped at the view width; if offset is
        // past the end this goes negative and the column loops draw nothing.
        int length = this.pixelHeights.length - startOffset;
        if (length > measuredWidth) {
            length = measuredWidth;
        }
        double zoomScale = this.zoomScales[this.zoomLevel];
        // Seconds covered by one column; above 0.02 (fewer than 50 columns per second) ticks thin
        // out to every fifth second.
        double secondsPerPixel = (this.samplesPerFrame * 1.0d) / (this.sampleRate * zoomScale);
        if (secondsPerPixel > 0.02d) {
            sparseTicks = true;
        }
        double seconds = startOffset * secondsPerPixel;
        int lastSecond = (int) seconds;
        int pixelX = 0;
        // Walks the visible columns, adding one column of time each step, and draws a tick where
        // the whole-second value changes.
        while (pixelX < length) {
            pixelX++;
            seconds += secondsPerPixel;
            int second = (int) seconds;
            if (second != lastSecond) {
                if (!sparseTicks || second % 5 == 0) {
                    float tickX = pixelX;
                    canvas.drawLine(tickX, measuredHeight - 50, tickX, measuredHeight - 30, tickPaint);
                }
                lastSecond = second;
            }
        }
        // The ruler baseline sits 50 px above the bottom; ticks run from it down to 30 px above
        // the bottom.
        float baselineY = measuredHeight - 50;
        canvas.drawLine(0.0f, baselineY, (float) length, baselineY, tickPaint);
        // Columns past the end of the audio are filled with unselectedPaint, one vertical line
        // each.
        for (int i = length; i < measuredWidth; i++) {
            float lineX = i;
            canvas.drawLine(lineX, 0.0f, lineX, measuredHeight, this.unselectedPaint);
        }
        // Caption spacing is 1 s when a second spans at least 50 columns, else 5 s, and 15 s when
        // 5 s still spans fewer than 50. At 0.05 s per column a second is 20 columns, so 5 s is
        // tried; 5 s is 100 columns, so it stays. At 0.2 s per column 5 s is 25 columns, so 15 s
        // is used.
        double timeStep;
        if ((1.0d / secondsPerPixel) < 50.0d) {
            timeStep = 5.0d;
        } else {
            timeStep = 1.0d;
        }
        if ((timeStep / secondsPerPixel) < 50.0d) {
            timeStep = 15.0d;
        }
        double time = this.offset * secondsPerPixel;
        int lastStep = (int) (time / timeStep);
        int textX = 0;
        // An m:ss caption is centered on each column where time enters a new timeStep; seconds
        // under 10 get a leading zero, so 65 s prints 1:05.
        while (textX < length) {
            textX++;
            time += secondsPerPixel;
            int totalSeconds = (int) time;
            int step = (int) (time / timeStep);
            if (step != lastStep) {
                String minutesText = "" + totalSeconds / 60;
                int secondsOfMinute = totalSeconds % 60;
                String secondsText = "" + secondsOfMinute;
                if (secondsOfMinute < 10) {
                    secondsText = "0".concat(secondsText);
                }
                String timeText = minutesText + ":" + secondsText;
                canvas.drawText(timeText, ((float) textX) - ((float) (this.timeTextPaint.measureText(timeText) * 0.5d)), (float) (measuredHeight - 1), this.timeTextPaint);
                lastStep = step;
            }
        }
        canvas.drawLine(0.0f, (float) centerY, (float) length, (float) centerY, this.centerLinePaint);
        // Each label gets a line from 30 px to 30 px above the bottom and a filled tag with its
        // name at baseline 50. The tag is placed left of the line when point plus text width plus
        // 20 would pass the column count of the current level.
        for (int index = 0; index < this.labels.size(); index++) {
            float lineX = ((LabelInfo) this.labels.get(index)).getPoint() - ((float) this.offset) + 0.5f;
            canvas.drawLine(lineX,30,
                    ((LabelInfo) this.labels.get(index)).getPoint() - ((float) this.offset) + 0.5f, (float) (measuredHeight-30), this.labelLinePaint);
            String name = ((LabelInfo) this.labels.get(index)).getName();
            float measureText = this.labelTextPaint.measureText(name);
            // getTextBounds gives a box relative to the text baseline, so adding 40 to top and 60
            // to bottom turns it into a screen box around the name drawn at baseline 50.
            Rect rect = new Rect();
            this.labelTextPaint.getTextBounds(name, 0, name.length(), rect);
            if (((int) (((LabelInfo) this.labels.get(index)).getPoint() + measureText + ((float) 20))) > this.frameCounts[this.zoomLevel]) {
                rect.left = (int) (lineX - measureText - 20.0f + rect.left);
                rect.right = (int) ((((LabelInfo) this.labels.get(index)).getPoint() - ((float) this.offset)) + ((float) 1));
                rect.top += 40;
                rect.bottom += 60;
                canvas.drawRect(rect, this.labelLinePaint);
                canvas.drawText(name, (((((LabelInfo) this.labels.get(index)).getPoint() - ((float) this.offset)) - measureText) - ((float) 10)), (float) 50, this.labelTextPaint);
            } else {
                rect.left = (int) (rect.left + lineX);
                rect.right = (int) (lineX + 20.0f + rect.right);
                rect.top += 40;
                rect.bottom += 60;
                canvas.drawRect(rect, this.labelLinePaint);
                canvas.drawText(name, (((LabelInfo) this.labels.get(index)).getPoint() - ((float) this.offset)) + ((float) 10), (float) 50, this.labelTextPaint);
            }
        }

            // Drawn after the list labels with selectedLabelLinePaint, so it paints over anything
            // at the same place.
            if(selectedLabel!=null){
                float lineX = selectedLabel.getPoint() - ((float) this.offset) + 0.5f;
                canvas.drawLine(lineX,30,
                        selectedLabel.getPoint() - ((float) this.offset) + 0.5f, (float) (measuredHeight-30), this.selectedLabelLinePaint);
                String name = selectedLabel.getName();
                float measureText = this.labelTextPaint.measureText(name);
                Rect rect = new Rect();
                this.labelTextPaint.getTextBounds(name, 0, name.length(), rect);
                if (((int) (selectedLabel.getPoint() + measureText + ((float) 20))) > this.frameCounts[this.zoomLevel]) {
                    rect.left = (int) (lineX - measureText - 20.0f + rect.left);
                    rect.right = (int) ((selectedLabel.getPoint() - ((float) this.offset)) + ((float) 1));
                    rect.top += 40;
                    rect.bottom += 60;
                    canvas.drawRect(rect, this.selectedLabelLinePaint);
                    canvas.drawText(name, ((selectedLabel.getPoint() - ((float) this.offset)) - measureText - ((float) 10)), (float) 50, this.labelTextPaint);
                } else {
                    rect.left = (int) (rect.left + lineX);
                    rect.right = (int) (lineX + 20.0f + rect.right);
                    rect.top += 40;
                    rect.bottom += 60;
                    canvas.drawRect(rect, this.selectedLabelLinePaint);
                    canvas.drawText(name, (selectedLabel.getPoint() - ((float) this.offset)) + ((float) 10), (float) 50, this.labelTextPaint);
                }
            }

        // Column i shows frame offset + i as a bar symmetric about centerY; the playback line is
        // drawn first at the matching column.
        for (int i = 0; i < length; i++) {
            int frame = i + startOffset;
            if (frame == this.playbackFrame) {
                float playbackX = i;
                canvas.drawLine(playbackX, 0.0f, playbackX, measuredHeight, this.playbackLinePaint);
            }
            int halfHeight = this.pixelHeights[frame];
            //绘制波形
            float lineX = i;
            // The +1 keeps a zero height as a one-pixel line, so silent frames still show.
            canvas.drawLine(lineX, (float) (centerY - halfHeight), lineX, (float) (centerY + 1 + halfHeight), this.waveformPaint);
            // Only in replace mode while touching: a marker at column start - offset, inset by
            // replaceLineY or 30 px from top and bottom.
            if(replaceMode&&touching){
                canvas.drawLine(start-offset,replaceLineY==0?30:replaceLineY,start-offset,measuredHeight-(replaceLineY==0?30:replaceLineY),replaceLinePaint);
            }
        }

        // After drawing, the activity gets the view width, and refreshPlayback is called while the
        // scroll has not reached its target with no finger down, while playing, or while scroll
        // velocity is nonzero.
        if(listener!=null){
            AudioClipActivity audioClipActivity = (AudioClipActivity) listener;
            audioClipActivity.viewWidth=audioClipActivity.mWaveformView.getMeasuredWidth();
            if (audioClipActivity.scrollOffset != audioClipActivity.targetScrollOffset && !audioClipActivity.isTouching) {
                audioClipActivity.refreshPlayback();
                return;
            }
            if (audioClipActivity.isPlaying) {
                audioClipActivity.refreshPlayback();
            } else if (audioClipActivity.scrollVelocity != 0) {
                audioClipActivity.refreshPlayback();
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; when the gesture detector consumes it, the manual scroll
        // handling below is skipped. Every path returns true.
        scaleDetector.onTouchEvent(event);
        if(gestureDetector.onTouchEvent(event))
        {
            return true;
        }
        switch (event.getAction()){
            // Records the down point and, when not playing, starts a drag from the current target
            // scroll with velocity zeroed and a millisecond timestamp.
            case MotionEvent.ACTION_DOWN:
                if(listener!=null){
                    float x = event.getX();
                    AudioClipActivity audioClipActivity = (AudioClipActivity) listener;
                    audioClipActivity.touchDownX=x;
                    audioClipActivity.dragging = false;
                    if (!audioClipActivity.isPlaying) {
                        audioClipActivity.isTouching = true;
                        audioClipActivity.touchOffsetX = x;
                        audioClipActivity.mOffset = audioClipActivity.targetScrollOffset;
                        audioClipActivity.scrollVelocity = 0;
                        audioClipActivity.lastTouchTime = System.nanoTime() / 1000000;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(listener!=null){
                    float moveX = event.getX();
                    AudioClipActivity moveActivity = (AudioClipActivity) listener;
                    // This marks dragging once the finger moves more than 20 px to either side
                    // of the down point.
                    if (Math.abs(moveX - moveActivity.touchDownX) <= ((float) 20)) {
                        moveActivity.dragging = false;
                    } else {
                        moveActivity.dragging = true;
                    }
                    if (!moveActivity.isPlaying) {
                        // Moving the finger left by d px raises the offset by d, clamped to
                        // 0..maxPos. Down at 300, now at 250, start offset 100 gives 150.
                        int newOffset = (int) (moveActivity.touchOffsetX - moveX + moveActivity.mOffset);
                        int clampedOffset = 0;
                        if (newOffset >= 0) {
                            clampedOffset = moveActivity.maxPos;
                            if (newOffset <= clampedOffset) {
                                clampedOffset = newOffset;
                            }
                        }
                        moveActivity.targetScrollOffset = clampedOffset;
                        moveActivity.refreshPlayback();
                        return true;
                    }
                }
                break;
            // Lifting the finger hands off to the activity's onWaveformTouchEnd.
            case MotionEvent.ACTION_UP:
                if(listener!=null){
                    AudioClipActivity upActivity = (AudioClipActivity) listener;
                    upActivity.onWaveformTouchEnd();
                    return true;
                }
                break;
            default:
        }
        return true;
    }

    /**
     * Precomputes everything onDraw needs; passing null only clears the file, so onDraw then
     * paints just the background.
     */
    public void setSoundFile(SoundFile sf) {
        this.soundFile = sf;
        if (sf == null) {
            return;
        }
        this.sampleRate = this.soundFile.getSampleRate();
        this.samplesPerFrame = this.soundFile.getSamplesPerFrame();
        int numFrames = this.soundFile.getNumFrames();
        int[] frameGains = this.soundFile.getFrameGains();
        // Three-point moving average of the frame gains, with the two ends averaging two values;
        // gains 3, 6, 9 become 4.5, 6, 7.5.
        double[] smoothedGains = new double[numFrames];
        if (numFrames == 1) {
            smoothedGains[0] = frameGains[0];
        } else if (numFrames == 2) {
            smoothedGains[0] = frameGains[0];
            smoothedGains[1] = frameGains[1];
        } else if (numFrames > 2) {
            smoothedGains[0] = (frameGains[0] / 2.0d) + (frameGains[1] / 2.0d);
            for (int i = 1; i < numFrames - 1; i++) {
                smoothedGains[i] = (frameGains[i - 1] / 3.0d) + (frameGains[i] / 3.0d) + (frameGains[i +
                        1] / 3.0d);
            }
            int last = numFrames - 1;
            smoothedGains[last] = (frameGains[numFrames - 2] / 2.0d) + (frameGains[last] / 2.0d);
        }
        int highCount = 0;
        // maxGain starts at 1, so scaling applies only when the peak exceeds 255, mapping it to
        // 255; a peak of 510 gives a factor of 0.5.
        double maxGain = 1.0d;
        for (int i = 0; i < numFrames; i++) {
            if (smoothedGains[i] > maxGain) {
                maxGain = smoothedGains[i];
            }
        }
        double scaleFactor = maxGain > 255.0d ? 255.0d / maxGain : 1.0d;
        // Histogram of the scaled gains, each clamped to a bin in 0..255.
        int[] gainHistogram = new int[256];
        double maxLevel = 0.0d;
        for (int i = 0; i < numFrames; i++) {
            int level = (int) (smoothedGains[i] * scaleFactor);
            if (level < 0) {
                level = 0;
            }
            if (level > 255) {
                level = 255;
            }
            if (level > maxLevel) {
                maxLevel = level;
            }
            gainHistogram[level] = gainHistogram[level] + 1;
        }
        // minLevel rises until the bins passed hold at least 5% of frames, and maxLevel falls (not
        // below 2) until 1% are passed, so rare extremes do not set the range. With fewer than 20
        // frames (or 100 for the top) the integer threshold is 0 and that bound stays put.
        double minLevel = 0.0d;
        int lowCount = 0;
        while (minLevel < 255.0d && lowCount < numFrames / 20) {
            lowCount += gainHistogram[(int) minLevel];
            minLevel += 1.0d;
        }
        while (maxLevel > 2.0d && highCount < numFrames / 100) {
            highCount += gainHistogram[(int) maxLevel];
            maxLevel -= 1.0d;
        }
        double[] normalizedGains = new double[numFrames];
        double levelRange = maxLevel - minLevel;
        for (int i = 0; i < numFrames; i++) {
            // Each gain is mapped to 0..1 within that range, clamped, then squared and scaled by
            // shapeFactor, which shrinks low values more than high ones. With range 10..110, gain
            // 60 gives 0.5, squared 0.25, times 0.6 = 0.15.
            double value = ((smoothedGains[i] * scaleFactor) - minLevel) / levelRange;
            if (value < 0.0d) {
                value = 0.0d;
            }
            if (value > 1.0d) {
                value = 1.0d;
            }
            normalizedGains[i] = value * value * shapeFactor;
        }
        // Level 0 doubles resolution by putting the average of each frame and its predecessor
        // before it (the first is half of frame 0); level 1 is one column per frame; levels 2 to 4
        // average pairs of the level before, halving columns and scale and dropping an odd last
        // column. With 10 frames the column counts are 20, 10, 5, 2, 1.
        this.zoomLevelCount = 5;
        this.frameCounts = new int[5];
        this.zoomScales = new double[5];
        this.levels = new double[5][];
        this.frameCounts[0] = numFrames * 2;
        this.zoomScales[0] = 2.0d;
        this.levels[0] = new double[this.frameCounts[0]];
        if (numFrames > 0) {
            this.levels[0][0] = normalizedGains[0] * 0.5d;
            this.levels[0][1] = normalizedGains[0];
        }
        for (int i = 1; i < numFrames; i++) {
            this.levels[0][i * 2] = (normalizedGains[i - 1] + normalizedGains[i]) * 0.5d;
            this.levels[0][(i * 2) + 1] = normalizedGains[i];
        }
        this.frameCounts[1] = numFrames;
        this.levels[1] = new double[numFrames];
        this.zoomScales[1] = 1.0d;
        for (int i = 0; i < this.frameCounts[1]; i++) {
            this.levels[1][i] = normalizedGains[i];
        }
        for (int level = 2; level < 5; level++) {
            int previous = level - 1;
            this.frameCounts[level] = this.frameCounts[previous] / 2;
            this.levels[level] = new double[this.frameCounts[level]];
            this.zoomScales[level] = this.zoomScales[previous] / 2.0d;
            for (int i = 0; i < this.frameCounts[level]; i++) {
                double[] current = this.levels[level];
                double[] coarser = this.levels[previous];
                current[i] = (coarser[i * 2] + coarser[(i * 2) + 1]) * 0.5d;
            }
        }
        // Starts at the most detailed level and clears the height cache so the next draw uses the
        // new data.
        this.zoomLevel = 0;
        this.loaded=true;
        this.pixelHeights = null;
    }


    /**
     * Only affects drawing, together with replaceMode, of the replace marker.
     */
    public void setTouch(boolean tag){
        touching=tag;
    }

    /**
     * Stored in columns of the current zoom level; setZoomLevel rescales it on each step.
     */
    public void setReplaceModeOffset(int offset) {
        this.start =offset;
    }

    /**
     * Copies the given labels into the view's own list and redraws; later adds or removals on the
     * caller's list are not seen.
     */
    public void setLabelList(List<LabelInfo> labeList) {
        labels.clear();
        labels.addAll(labeList);
        invalidate();
    }

    public void setListener(WaveformViewListener listener){
        this.listener=listener;
    }

    /**
     * No invalidate here; the line moves on the next draw.
     */
    public void setPlayback(int pos) {//播放指针
        this.playbackFrame = pos;
    }

    public void setReplaceStatus(boolean b) {//切换替换模式
        replaceMode=b;
    }

    /**
     * Steps one level at a time toward zl, doubling or halving start, end and offset so the column
     * at the view's center stays put; offsets below 0 become 0. Width 400, offset 100, one level
     * in: (100 + 200) * 2 - 200 = 400. One level out: (100 + 200) / 2 - 200 = -50, clamped to 0.
     */
    public void setZoomLevel(int zl) {
        while (zoomLevel > zl) {
            if (zoomLevel > 0) {
                this.zoomLevel--;
                start *= 2;
                end *= 2;
                pixelHeights = null;
                int halfScreenSize = getMeasuredWidth() / 2;
                offset = offset + halfScreenSize;
                offset = offset * 2;
                offset = offset - halfScreenSize;
                if (offset < 0) {
                    offset = 0;
                }
                invalidate();
            }
        }
        while (zoomLevel < zl) {
            if (zoomLevel < zoomLevelCount - 1) {
                zoomLevel++;
                start /= 2;
                end /= 2;
                offset += getMeasuredWidth() / 2;
                offset /= 2;
                offset -= getMeasuredWidth() / 2;
                if (offset < 0) {
                    offset = 0;
                }
                pixelHeights = null;
                invalidate();
            }
        }
    }
}
