/*
 * Draws a downward-pointing arrow that fills the drawable's bounds, using the inherited paint. The
 * tip is at the bottom centre and the stem reaches the top edge. The outline path is rebuilt only
 * when the bounds' width or height differs from the cached pair, so repeated draws at one size
 * reuse the same Path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public final class ArrowDrawable extends PaintedDrawable {
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public final Path path = new Path();

    public ArrowDrawable() {
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // 尺寸变更时重新计算路径
        if (cachedWidth != width || cachedHeight != height) {
            // Stroke thickness is 30/225 of the width in integer math; for example, width 225
            // gives 30 and width 100 gives 13.
            int strokeWidth = (width * 30) / 225;
            this.path.reset();
            // 0.70710677 is √2/2, the cosine of 45°, used to offset points along the diagonal wing
            // edges.
            float strokeHalf = strokeWidth * 0.70710677f;
            float width4 = width / 2.0f;
            float height2 = height;
            this.path.moveTo(width4, height2);
            float halfHeight = height / 2.0f;
            this.path.lineTo(0.0f, halfHeight);
            float yStep = halfHeight - strokeHalf;
            this.path.lineTo(strokeHalf, yStep);
            float strokeOffset = (strokeWidth / 2.0f);
            float stemLeft = (width4 - strokeOffset);
            // The stem's lower corners sit strokeWidth·√2 plus half a stroke above the tip; for
            // example, a 225×225 bound gives 225 − 42.43 − 15 = 167.57.
            float stemBottom = ((height - (strokeWidth / 0.70710677f)) - strokeOffset);
            this.path.lineTo(stemLeft, stemBottom);
            this.path.lineTo(stemLeft, 0.0f);
            this.path.lineTo(width4 + strokeOffset, 0.0f);
            this.path.lineTo(strokeOffset + width4, stemBottom);
            this.path.lineTo(width - strokeHalf, yStep);
            this.path.lineTo(width, halfHeight);
            this.path.close();

            this.cachedWidth = width;
            this.cachedHeight = height;
        }

        canvas.drawPath(this.path, this.paint);
    }
}
