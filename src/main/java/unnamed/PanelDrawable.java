/*
 * Paints the panel's background over its width and height, and when shadowSize is non-zero adds a
 * highlighted middle band framed by two lines, top and bottom gradient shadows, and vertical
 * border lines on both edges.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

public final class PanelDrawable extends ColorBlockDrawable {
    public static final int[] GRADIENT_COLORS = {0xff111111, 0x00aaaaaa, 0x00aaaaaa};

    public Paint borderPaint;
    public Paint backgroundPaint;
    public Paint dividerPaint;
    public Paint linePaint;

    public int shadowSize;
    public GradientDrawable topShadow;
    public GradientDrawable bottomShadow;

    public int itemCount;

    @Override
    public void draw(Canvas canvas) {
        GradientDrawable bottom = bottomShadow;
        GradientDrawable top = topShadow;
        int localWidth = width;
        int localHeight = height;
        canvas.drawRect(0, 0, localWidth, localHeight, backgroundPaint);
        int shadow = shadowSize;
        // With shadowSize 0 only the background is drawn.
        if (shadow != 0) {
            // The band covers row itemCount/2 when each row is shadowSize tall; e.g. itemCount 5
            // and shadowSize 40 give a band from y 80 to 120.
            int leftOffset = itemCount >> 1;
            int rightPosition = leftOffset + 1;
            canvas.drawRect(0, leftOffset * shadow, localWidth, rightPosition * shadow, dividerPaint);
            canvas.drawLine(0, leftOffset * shadow, localWidth, shadow * leftOffset, linePaint);
            canvas.drawLine(0, rightPosition * shadow, localWidth, shadow * rightPosition, linePaint);
            top.setBounds(0, 0, localWidth, shadow);
            top.draw(canvas);
            bottom.setBounds(0, localHeight - shadow, localWidth, localHeight);
            bottom.draw(canvas);
            canvas.drawLine(0, 0, 0, localHeight, borderPaint);
            canvas.drawLine(localWidth, 0, localWidth, localHeight, borderPaint);
        }
    }

    public PanelDrawable(int right, int bottom, DrawableConfig config) {
        super(right, bottom, config);
    }
}
