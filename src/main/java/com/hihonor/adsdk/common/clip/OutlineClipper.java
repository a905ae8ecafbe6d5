/*
 * Holds a clip shape's rectangle and corner radius, first read from the host view's outline
 * provider, while index, vertex, edge, size and mode queries go straight to the host. The bounds
 * keep left and top at zero, and setSize and setRadius overwrite the values read at construction.
 */
package com.hihonor.adsdk.common.clip;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

public abstract class OutlineClipper implements ClipShape {
    protected static final float DEFAULT_SCALE = 2.0f;

    protected static final int DEFAULT_SIZE = 50;

    private RectF bounds = new RectF();

    private float radius;

    private Outline outline = new Outline();

    private ClipHost source;

    public OutlineClipper(ClipHost source) {
        this.source = source;

        // Below API 24, radius stays zero and bounds stay empty until setSize is called.
        source.getView().getOutlineProvider().getOutline(source.getView(), outline);
        // The outline's radius and rect can only be read from API 24 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            radius = outline.getRadius();
            Rect rect = new Rect();
            outline.getRect(rect);

            // Only width and height are kept, so the rect's offset is dropped: a rect of (10, 10,
            // 110, 60) gives bounds (0, 0, 100, 50).
            bounds.right = rect.width();
            bounds.bottom = rect.height();
        }
    }

    @Override
    public void setSize(float width, float height) {
        bounds.right = width;
        bounds.bottom = height;
    }

    public int[] getIndices() {
        return source.getIndices();
    }

    public float[] getVertices() {
        return source.getVertices();
    }

    public int[] getEdges() {
        return source.getEdges();
    }

    public float getRadius() {
        return radius;
    }

    public RectF getBounds() {
        // Returns the field itself, so changes a caller makes to it change this clipper's bounds.
        return bounds;
    }

    public int getOutlineSize() {
        return source.getSize();
    }

    public int getMode() {
        return source.getMode();
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
    }
}
