// Replacement for the waveview library's AudioWaveTextureView (not served), with the members its
// internals in the tree use (PreDrawListener, registered at creation, makes the bitmap c of width g behind canvas e;
// WaveSurfaceListener hands the surface l, guarded by lock b, and asks b() to draw): b() puts the
// wave bitmap on the surface.
package com.shuyu.waveview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import unnamed.PreDrawListener;
import unnamed.WaveSurfaceListener;

public class AudioWaveTextureView extends TextureView {
    public final Object b = new Object();
    public Surface l;
    public int g;
    public Bitmap c;
    public final Canvas e = new Canvas();

    public AudioWaveTextureView(Context context) {
        this(context, null);
    }

    public AudioWaveTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        setSurfaceTextureListener(new WaveSurfaceListener(this));
        getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, 0));
    }

    /** Draws the current wave bitmap onto the surface, if both exist. */
    public void b() {
        synchronized (b) {
            if (l == null || !l.isValid()) {
                return;
            }
            Canvas canvas = l.lockCanvas(null);
            try {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (c != null) {
                    canvas.drawBitmap(c, 0, 0, null);
                }
            } finally {
                l.unlockCanvasAndPost(canvas);
            }
        }
    }
}
