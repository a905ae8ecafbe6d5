/*
 * Draws one vertical marker line with a filled name tag for each LabelInfo in labels, at the x
 * given by its getPoint. selectedLabel is then drawn the same way with selectedLinePaint. Each tag
 * sits to the right of its line unless it would pass the view's right edge, in which case it is
 * mirrored to the left. Callers change the markers by editing the list from getLabelList and the
 * selection field, then redrawing.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.LabelInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.MiscUtils3;

public class AudioMarkView extends View {

    public final Paint linePaint;
    public final Paint selectedLinePaint;  // 选中的画笔
    public LabelInfo selectedLabel;
    public final Paint textPaint;
    public final ArrayList labels = new ArrayList();

    public AudioMarkView(Context context) {
        this(context, null);
    }

    public AudioMarkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioMarkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = getResources();

        this.linePaint = new Paint();
        this.linePaint.setAntiAlias(false);
        this.selectedLinePaint = MiscUtils3.setColorFromResource(res, R.color.color_font_21A0F5, this.linePaint);
        this.selectedLinePaint.setAntiAlias(false);
        this.textPaint = MiscUtils3.setColorFromResource(res, R.color.color_font_FF8F1E, this.selectedLinePaint);
        // Text size is in pixels, and the white color set below is the one used for every name.
        this.textPaint.setTextSize(26.0F);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(res.getColor(R.color.color_white));
    }

    /**
     * Returns the list itself, not a copy, so changes made through it appear on the next draw.
     */
    public List<LabelInfo> getLabelList() {
        return this.labels;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        Paint paint = this.textPaint;
        if (canvas != null) {
            for(int i = 0; i < this.labels.size(); ++i) {
                // Lines sit 0.5 px right of the label point and run from y 30 down to 30 px above
                // the bottom.
                float lineX = ((LabelInfo)this.labels.get(i)).getPoint() - 0.0F + 0.5F;
                canvas.drawLine(lineX, 30.0F, ((LabelInfo)this.labels.get(i)).getPoint() - 0.0F + 0.5F, (float)(height - 30), this.linePaint);
                String name = ((LabelInfo)this.labels.get(i)).getName();
                float textWidth = paint.measureText(name);
                Rect textRect = new Rect();
                paint.getTextBounds(name, 0, name.length(), textRect);
                // A tag needs the text width plus 20 px; with width 1000, a point at 950 and text
                // 80 px wide the right end is 1050, so the tag flips left and the text starts at
                // 950 − 80 − 10 = 860.
                int textRight = (int)(((LabelInfo)this.labels.get(i)).getPoint() + textWidth + 20.0F);
                int leftEdge = textRect.left;
                // put the label on the left of the line when it would run past the right edge
                if (textRight > width) {
                    // getTextBounds gives bounds relative to the baseline, so its left edge is
                    // reused as an offset; the rect ends 1 px right of the point, and its top and
                    // bottom move down 40 and 60 px around the text baseline at y 50.
                    textRect.left = (int)(lineX - textWidth - 20.0F + leftEdge);
                    textRect.right = (int)(((LabelInfo)this.labels.get(i)).getPoint() - 0.0F + 1.0F);
                    textRect.top += 40;
                    textRect.bottom += 60;
                    canvas.drawRect(textRect, this.linePaint);
                    canvas.drawText(name, ((LabelInfo)this.labels.get(i)).getPoint() - 0.0F - textWidth - 10.0F, 50.0F, paint);
                } else {
                    // On the right the rect runs from the line plus the bounds' left edge to 20 px
                    // past the bounds' right edge, so the text drawn at point + 10 has 10 px on
                    // either side.
                    textRect.left = (int)(leftEdge + lineX);
                    textRect.right = (int)(lineX + 20.0F + textRect.right);
                    textRect.top += 40;
                    textRect.bottom += 60;
                    canvas.drawRect(textRect, this.linePaint);
                    canvas.drawText(name, ((LabelInfo)this.labels.get(i)).getPoint() - 0.0F + 10.0F, 50.0F, paint);
                }
            }
        }

        // Drawn after the plain labels, so the selected marker and its tag cover a plain one at
        // the same point.
        if (this.selectedLabel != null && canvas != null) {
            float lineX = this.selectedLabel.getPoint() - 0.0F + 0.5F;
            float lineEndX = this.selectedLabel.getPoint() - 0.0F + 0.5F;
            // height is lowered in place here and is only used afterwards for the selected line's
            // end point.
            height -= 30;
            canvas.drawLine(lineX, 30.0F, lineEndX, (float)height, this.selectedLinePaint);
            String name = this.selectedLabel.getName();
            float textWidth = paint.measureText(name);
            Rect textRect = new Rect();
            paint.getTextBounds(name, 0, name.length(), textRect);
            int textRight = (int)(this.selectedLabel.getPoint() + textWidth + 20.0F);
            int leftEdge = textRect.left;
            Paint rectPaint = this.selectedLinePaint;
            if (textRight > width) {
                textRect.left = (int)(lineX - textWidth - 20.0F + leftEdge);
                textRect.right = (int)(this.selectedLabel.getPoint() - 0.0F + 1.0F);
                textRect.top += 40;
                textRect.bottom += 60;
                canvas.drawRect(textRect, rectPaint);
                canvas.drawText(name, this.selectedLabel.getPoint() - 0.0F - textWidth - 10.0F, 50.0F, paint);
                return;
            }
            textRect.left = (int)(leftEdge + lineX);
            textRect.right = (int)(lineX + 20.0F + textRect.right);
            textRect.top += 40;
            textRect.bottom += 60;
            canvas.drawRect(textRect, rectPaint);
            canvas.drawText(name, this.selectedLabel.getPoint() - 0.0F + 10.0F, 50.0F, paint);
        }

    }
}
