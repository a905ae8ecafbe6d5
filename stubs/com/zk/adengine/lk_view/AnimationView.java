// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// a particle animation element: particles move along bezier paths from the path's points.
package com.zk.adengine.lk_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.heytap.mspsdk.proxy.ProxyHelper;
import com.zk.adengine.bitmap.BitmapRequest;
import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.ExpressionListener;
import com.zk.adengine.lk_sdk.AdContext;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class AnimationView extends View implements ExpressionListener {
    public AdContext adContext;
    public boolean started, released;
    public int referenceWidth, trailLength = 80;
    public List<Particle> particles;
    public ArrayList<Point> pathPoints;
    /** The particle painter: its context is the Random, its store the Paint. */
    public ProxyHelper particlePainter;
    public BitmapRequest image;
    public Expression widthExpression, heightExpression, countExpression, speedExpression, moveRadiusExpression;
    public Expression reduceSizeExpression, setPathExpression, scale, speed, shrink;

    public AnimationView(Context context) {
        super(context);
    }

    /** Reads the points of a PathData element ("x,y;x,y;..."). */
    public boolean parsePathData(XmlPullParser parser) {
        String points = parser.getAttributeValue(null, "points");
        if (points == null) {
            return false;
        }
        for (String point : points.split(";")) {
            String[] xy = point.split(",");
            pathPoints.add(new Point((int) Float.parseFloat(xy[0].trim()), (int) Float.parseFloat(xy[1].trim())));
        }
        return !pathPoints.isEmpty();
    }

    /** One step of the particles, from the frame loop. */
    public void step() {
        if (released || particlePainter == null || scale == null) {
            return;
        }
        synchronized (particles) {
            particlePainter.updateParticles(particles, this);
        }
        postInvalidate();
    }

    @Override
    public void onChanged(String name, float value) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = image == null ? null : image.getBitmap();
        if (bitmap == null || particlePainter == null) {
            return;
        }
        synchronized (particles) {
            for (Particle particle : particles) {
                canvas.drawBitmap(bitmap, null, particle.bounds, (Paint) particlePainter.store);
            }
        }
    }
}
