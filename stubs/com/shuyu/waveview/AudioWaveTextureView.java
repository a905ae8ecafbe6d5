// Replacement for the waveview library's AudioWaveTextureView (not served), with the members its
// internals in the tree use (PreDrawListener, registered at creation, makes the bitmap waveBitmap of
// width viewWidth behind canvas waveCanvas; WaveSurfaceListener hands the surface, guarded by lock,
// and asks drawToSurface() to draw): drawToSurface() puts the wave bitmap on the surface.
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
    public final Object lock = new Object();
    public Surface surface;
    public int viewWidth;
    public Bitmap waveBitmap;
    public final Canvas waveCanvas = new Canvas();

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
    public void drawToSurface() {
        synchronized (lock) {
            if (surface == null || !surface.isValid()) {
                return;
            }
            Canvas canvas = surface.lockCanvas(null);
            try {
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (waveBitmap != null) {
                    canvas.drawBitmap(waveBitmap, 0, 0, null);
                }
            } finally {
                surface.unlockCanvasAndPost(canvas);
            }
        }
    }
}
