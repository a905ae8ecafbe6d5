/*
 * Fades a stroked line's paint from one alpha to another as the animation runs. The constructor
 * stores the line as its midpoint plus two vectors from that midpoint to each end, and sets up an
 * anti-aliased stroke paint with the given colour and width. applyTransformation changes only the
 * paint's alpha, and this class draws nothing itself.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class AlphaLineAnimation extends Animation {
    public final PointF center;
    public final PointF endVector;
    public final Paint paint = new Paint();
    public float endAlpha = 0.4f;
    public float offset;
    public float startAlpha = 1.0f;
    public final PointF startVector;

    public void setOffset(int i) {
        // The offset is i minus CommonUtils3.randomInt(i); with i = 10 and a draw of 3 it becomes
        // 7.
        this.offset = -CommonUtils3.randomInt(i) + i;
    }

    @Override
    public void applyTransformation(float f, Transformation transformation) {
        float start = this.startAlpha;
        // Multiplying by 255 moves an alpha fraction onto Paint's 0–255 scale; 0.4 gives 102.0,
        // which the int cast keeps as 102.
        this.paint.setAlpha((int) (CommonUtils2.lerp(this.endAlpha, start, f, start) * 255.0f));
    }

    public AlphaLineAnimation(PointF from, PointF to, int color, int strokeWidth) {
        PointF mid = new PointF((from.x + to.x) / 2.0f, (from.y + to.y) / 2.0f);
        this.center = mid;
        // The two vectors are always opposite; a line from (0,0) to (10,4) gives mid (5,2),
        // startVector (-5,-2) and endVector (5,2).
        this.startVector = new PointF(from.x - mid.x, from.y - mid.y);
        this.endVector = new PointF(to.x - mid.x, to.y - mid.y);
        this.paint.setColor(color);
        this.paint.setStrokeWidth((float) strokeWidth);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
    }
}
