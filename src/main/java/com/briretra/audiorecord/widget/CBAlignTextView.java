package com.briretra.audiorecord.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.briretra.audiorecord.utils.CBAlignTextViewUtil;

import java.util.ArrayList;

import unnamed.SwitchTaskRunnable;

/**
 * A text view that justifies its lines (mixed Chinese and Latin text): every line but the last of
 * a paragraph is spread to the full width. The line breaks are measured once per text (lines,
 * lastText, measured) and measured again after a width change.
 */
public class CBAlignTextView extends AppCompatTextView {
    public boolean measured;
    public final ArrayList<String> lines = new ArrayList<>();
    public String lastText = "";
    private final ArrayList<Boolean> paragraphEnds = new ArrayList<>();

    public CBAlignTextView(Context context) {
        this(context, null);
    }

    public CBAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measured = false;
        post(new SwitchTaskRunnable(this, 6));
    }

    /** Measures the lines again (when forced or the text changed) and lays the view out. */
    public void updateAlignment(boolean force) {
        String text = getText().toString();
        if (!force && measured && text.equals(lastText)) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return;
        }
        lines.clear();
        paragraphEnds.clear();
        TextPaint paint = getPaint();
        for (String paragraph : CBAlignTextViewUtil.replacePunctuation(text).split("\n", -1)) {
            int start = 0;
            do {
                int count = Math.max(1, paint.breakText(paragraph, start, paragraph.length(), true, width, null));
                int end = Math.min(paragraph.length(), start + count);
                lines.add(paragraph.substring(start, end));
                paragraphEnds.add(end >= paragraph.length());
                start = end;
            } while (start < paragraph.length());
        }
        lastText = text;
        measured = true;
        int height = (lines.size() * getLineHeight()) + getPaddingTop() + getPaddingBottom();
        if (getHeight() != height) {
            setHeight(height);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!measured || !getText().toString().equals(lastText)) {
            updateAlignment(true);
        }
        if (!measured) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getPaddingTop() - paint.ascent();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            float x = getPaddingLeft();
            if (paragraphEnds.get(i) || line.length() < 2) {
                canvas.drawText(line, x, y, paint);
            } else {
                float gap = (width - paint.measureText(line)) / (line.length() - 1);
                for (int c = 0; c < line.length(); c++) {
                    String ch = String.valueOf(line.charAt(c));
                    canvas.drawText(ch, x, y, paint);
                    x += paint.measureText(ch) + gap;
                }
            }
            y += getLineHeight();
        }
    }
}
