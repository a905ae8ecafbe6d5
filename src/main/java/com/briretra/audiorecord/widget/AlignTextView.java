/*
 * Draws a TextView's text itself, character by character, so that lines wrapped by its own rules
 * fill the whole content width. onLayout splits the text into paragraphs and lines and marks each
 * paragraph's last line in justifiedLineIndices. It also measures a plain TextView holding the
 * same text to get a per-line height. onDraw then places every character, stretching the gaps on
 * ordinary lines and applying align to last lines. Bottom padding grows when the custom wrapping
 * gives more lines than the plain TextView, and setPadding keeps the caller's bottom padding apart
 * from that growth.
 */
package com.briretra.audiorecord.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;

import java.util.ArrayList;

import unnamed.AlignType;
import unnamed.MiscUtils3;

@SuppressLint("AppCompatCustomView") public class AlignTextView extends TextView  {
    public AlignType align = AlignType.ALIGN_LEFT;
    /**
     * Height of one line in pixels, set in onLayout as the plain TextView's measured height
     * divided by its line count.
     */
    public float lineHeight;
    public int contentWidth;
    /**
     * Wrapped lines as Strings, rebuilt in onLayout; an empty paragraph is stored as a single "\n"
     * entry.
     */
    public final ArrayList lines;
    // indices of the last line of each paragraph; these are drawn with the chosen alignment instead of being stretched
    public final ArrayList justifiedLineIndices;
    public boolean needsLayout;
    public float lineSpacingMultiplier;
    public float lineSpacingExtra;
    /**
     * Extra vertical offset added per line index, taken from the line-spacing multiplier and extra
     * attributes.
     */
    public float extraOffset;
    /**
     * Line count a plain TextView reports for the same text and content width.
     */
    public int lineCount;
    /**
     * Bottom padding as set by the caller, without the growth added in onLayout.
     */
    public int basePaddingBottom;
    /**
     * Raised just before onLayout calls setPadding, so that call does not overwrite
     * basePaddingBottom.
     */
    public boolean paddingOverridden;

    public AlignTextView(Context context) {
        super(context);
        extraOffset = 0.0F;
        lines = new ArrayList();
        justifiedLineIndices = new ArrayList();
        needsLayout = true;
        lineSpacingMultiplier = 1.0F;
        lineSpacingExtra = 0.0F;
        lineCount = 0;
        basePaddingBottom = 0;
        paddingOverridden = false;
        this.setTextIsSelectable(false);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        extraOffset = 0.0F;
        lines = new ArrayList();
        justifiedLineIndices = new ArrayList();
        needsLayout = true;
        lineSpacingMultiplier = 1.0F;
        lineSpacingExtra = 0.0F;
        lineCount = 0;
        basePaddingBottom = 0;
        paddingOverridden = false;
        this.setTextIsSelectable(false);
        // onDraw never calls the TextView drawing, so line spacing is read here from the standard
        // attributes and applied by hand; extra spacing defaults to 0 px and the multiplier to 1.
        TypedArray lineSpacing = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier});
        this.lineSpacingExtra = (float)lineSpacing.getDimensionPixelSize(0, 0);
        this.lineSpacingMultiplier = lineSpacing.getFloat(1, 1.0F);
        this.basePaddingBottom = this.getPaddingBottom();
        lineSpacing.recycle();
        TypedArray alignType = context.obtainStyledAttributes(attrs, R.styleable.AlignTextView);
        // Values 0, 1 and 2 map to left, center and right; any other value falls back to left.
        switch (alignType.getInt(R.styleable.AlignTextView_align, 0)) {
            case 0:
            default:
                this.align = AlignType.ALIGN_LEFT;
                break;
            case 1:
                this.align = AlignType.ALIGN_CENTER;
                break;
            case 2:
                this.align = AlignType.ALIGN_RIGHT;
        }

        alignType.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        TextPaint textPaint = this.getPaint();
        textPaint.setColor(this.getCurrentTextColor());
        textPaint.drawableState = this.getDrawableState();
        // contentWidth is recomputed on every draw from the measured width minus the horizontal
        // padding.
        this.contentWidth = this.getMeasuredWidth();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float lineHeight = this.getTextSize() - (fontMetrics.bottom - fontMetrics.descent + fontMetrics.ascent - fontMetrics.top);
        if ((this.getGravity() & 4096) == 0) {
            // When that gravity bit is clear, the first baseline is passed through
            // MiscUtils3.linearScale together with the measured line height.
            lineHeight = MiscUtils3.linearScale(this.lineHeight, lineHeight, 2.0F, lineHeight);
        }

        int paddingTop = this.getPaddingTop();
        int paddingLeft = this.getPaddingLeft();
        int paddingRight = this.getPaddingRight();
        this.contentWidth -= paddingLeft + paddingRight;

        for(int i = 0; i < this.lines.size(); ++i) {
            // Each baseline is one lineHeight below the previous one; the top padding and
            // extraOffset times the index are added at the draw call.
            float y = lineHeight + this.lineHeight * (float)i;
            String line = (String)this.lines.get(i);
            float blankWidth = (float)this.contentWidth - textPaint.measureText(line);
            // The leftover width is shared among the gaps between characters; for example 30 px
            // left over on a 10-character line gives 30 / 9 ≈ 3.3 px per gap.
            float blankSpace = blankWidth / (float)(line.length() - 1);
            float x = (float)paddingLeft;
            // A paragraph's last line is not stretched: center shifts it right by half the
            // leftover width, right by all of it, and left keeps it at the padding.
            if (this.justifiedLineIndices.contains(i)) {
                if (this.align == AlignType.ALIGN_CENTER) {
                    x = (float)paddingLeft + blankWidth / 2.0F;
                } else if (this.align == AlignType.ALIGN_RIGHT) {
                    x = (float)paddingLeft + blankWidth;
                }

                blankSpace = 0.0F;
            }

            for(int j = 0; j < line.length(); ++j) {
                // Each character's x is the line start plus j stretched gaps plus the measured
                // width of the characters before it on the line.
                float charX = x + (blankSpace * (float)j + textPaint.measureText(line.substring(0, j)));
                canvas.drawText(line.substring(j, j + 1), charX, (float)(paddingTop) + y + this.extraOffset * (float)i, textPaint);
            }
        }

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.needsLayout) {
            // The text is wrapped only after setText has set needsLayout, so later layout passes
            // reuse the stored lines.
            this.contentWidth = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
            String text = this.getText().toString();
            TextPaint textPaint = this.getPaint();
            this.lines.clear();
            this.justifiedLineIndices.clear();
            String[] paragraphs = text.split("\\n");
            int charsPerLine = 0;
            int paragraphCount = paragraphs.length;

            String paragraph;
            int pos;
            for(int index = 0; index < paragraphCount; ++index) {
                paragraph = paragraphs[index];
                if (paragraph.length() == 0) {
                    this.lines.add("\n");
                } else {
                    // break the paragraph into lines that fit the content width
                    charsPerLine = Math.max(1, (int)((float)this.contentWidth / textPaint.measureText("中")));
                    // The width of one CJK character gives charsPerLine, at least 1; with 300 px
                    // of content and a 30 px character that is 10. The first line starts with up
                    // to charsPerLine + 1 characters without measuring them.
                    StringBuilder line = new StringBuilder(paragraph.substring(0, Math.min(charsPerLine + 1, paragraph.length())));
                    int lastBreak = 0;

                    // Each step measures the text from the last break up to pos; while it fits,
                    // the character is appended, and once it overflows, the current line is stored
                    // and the next charsPerLine characters seed a new one.
                    for(pos = charsPerLine + 1; pos < paragraph.length(); ++pos) {
                        if (textPaint.measureText(paragraph.substring(lastBreak, pos + 1)) > (float)this.contentWidth) {
                            this.lines.add(line.toString());
                            line = new StringBuilder();
                            // When no more than charsPerLine characters remain, they become the
                            // last line unmeasured, and line is left empty so the check after the
                            // loop adds nothing twice.
                            if (paragraph.length() - pos <= charsPerLine) {
                                this.lines.add(paragraph.substring(pos));
                                break;
                            }

                            line.append(paragraph.substring(pos, pos + charsPerLine));
                            lastBreak = pos;
                            // Together with the loop's ++pos this moves pos to the first character
                            // not yet copied into line.
                            pos += charsPerLine - 1;
                        } else {
                            line.append(paragraph.charAt(pos));
                        }
                    }

                    if (line.length() > 0) {
                        this.lines.add(line.toString());
                    }

                    // Marks the paragraph's last line so onDraw aligns it instead of stretching
                    // it.
                    this.justifiedLineIndices.add(this.lines.size() - 1);
                }
            }

            float textSize = textPaint.getTextSize();
            int measureWidth = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
            // A plain TextView with the same text and pixel text size, measured at exactly the
            // content width, gives the line count and height that the standard layout would use.
            TextView lineCounter = new TextView(this.getContext());
            lineCounter.setText(text);
            lineCounter.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            lineCounter.measure(View.MeasureSpec.makeMeasureSpec(measureWidth, View.MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            this.lineCount = lineCounter.getLineCount();
            // For example a measured height of 120 px over 4 lines gives a lineHeight of 30.
            this.lineHeight = 1.0F * (float)lineCounter.getMeasuredHeight() / (float)this.lineCount;
            // With lineHeight 30, a multiplier of 1.2 and 4 px extra this is 30 × 0.2 + 4 = 10.
            this.extraOffset = this.lineHeight * (this.lineSpacingMultiplier - 1.0F) + this.lineSpacingExtra;
            // extend the bottom padding by the height of the lines added beyond the plain TextView layout
            int extraPadding = (int)((this.extraOffset + this.lineHeight) * (this.lines.size() - this.lineCount));
            // Continuing the example, 6 custom lines against 4 plain ones add (10 + 30) × 2 = 80
            // px. The flag is raised first so the overridden setPadding keeps basePaddingBottom.
            this.paddingOverridden = true;
            this.setPadding(this.getPaddingLeft(), this.getPaddingTop(), this.getPaddingRight(), this.basePaddingBottom + extraPadding);
            this.needsLayout = false;
        }

    }

    public void setAlign(AlignType type) {
        // Only a redraw is needed, because alignment changes x positions and not the stored lines.
        this.align = type;
        this.invalidate();
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // A call made from onLayout carries the enlarged bottom, so only other calls update
        // basePaddingBottom; the flag is then cleared so the next call counts as the caller's
        // again.
        if (!this.paddingOverridden) {
            this.basePaddingBottom = bottom;
        }

        this.paddingOverridden = false;
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        // New text makes the stored lines stale, so the next onLayout wraps the text again.
        this.needsLayout = true;
        super.setText(text, type);
    }
}
