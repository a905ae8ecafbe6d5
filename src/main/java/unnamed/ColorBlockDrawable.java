/*
 * A Drawable that fills a fixed white rectangle from (0,0) to width by height. The size comes from
 * the constructor, not from the drawable's bounds.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ColorBlockDrawable extends Drawable {
    public final int width;
    public final int height;
    public final DrawableConfig config;
    public final Paint paint;

    public ColorBlockDrawable(int width, int height, DrawableConfig config) {
        this.width = width;
        this.height = height;
        this.config = config;
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(Color.WHITE);
    }

    /**
     * The rectangle is drawn from the canvas origin rather than from getBounds(). If setBounds
     * moves or resizes the drawable, the block does not change.
     */
    @Override public void draw(Canvas canvas) {
        canvas.drawRect(0, 0, this.width, this.height, this.paint);
    }

    /**
     * PixelFormat.UNKNOWN means no opacity is declared to the framework.
     */
    @Override public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * Alpha and color filter requests are ignored, so the paint stays opaque white.
     */
    @Override public final void setAlpha(int alpha) {
    }

    @Override public final void setColorFilter(ColorFilter colorFilter) {
    }
}
