package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Holo-theme wheel background: the background colour and two lines framing the middle row.
 */
public final class HoloPanelDrawable extends ColorBlockDrawable {
    public Paint backgroundPaint;
    public Paint linePaint;
    public int itemCount;
    public int itemHeight;

    public HoloPanelDrawable(int width, int height, DrawableConfig config) {
        super(width, height, config);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        if (itemHeight != 0) {
            // With itemCount 5 and 40 px rows the lines sit at 80 and 120.
            int top = (itemCount >> 1) * itemHeight;
            int bottom = top + itemHeight;
            canvas.drawLine(0, top, width, top, linePaint);
            canvas.drawLine(0, bottom, width, bottom, linePaint);
        }
    }
}
