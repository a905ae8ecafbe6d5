// Replacement for the waveview library's AudioWaveView (not served), with the members its internals
// in the tree use (PreDrawListener, registered at creation, sizes viewWidth x viewHeight and makes the
// bitmaps waveBitmap and backgroundBitmap behind the canvases waveCanvas and backgroundCanvas;
// MessageHandler invalidates): the view shows the wave bitmap that is drawn into waveCanvas.
package com.shuyu.waveview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PreDrawListener;

public class AudioWaveView extends View {
    public int viewWidth;
    public int viewHeight;
    public Bitmap waveBitmap;
    public Bitmap backgroundBitmap;
    public final Canvas waveCanvas = new Canvas();
    public final Canvas backgroundCanvas = new Canvas();

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveBitmap != null) {
            canvas.drawBitmap(waveBitmap, 0, 0, null);
        }
    }
}
