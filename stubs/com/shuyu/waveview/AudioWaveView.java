// Replacement for the waveview library's AudioWaveView (not served), with the members its internals
// in the tree use (PreDrawListener, registered at creation, sizes j x k and makes the bitmaps c and d behind the canvases g
// and h; MessageHandler invalidates): the view shows the wave bitmap c that is drawn into g.
package com.shuyu.waveview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PreDrawListener;

public class AudioWaveView extends View {
    public int j;
    public int k;
    public Bitmap c;
    public Bitmap d;
    public final Canvas g = new Canvas();
    public final Canvas h = new Canvas();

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
        if (c != null) {
            canvas.drawBitmap(c, 0, 0, null);
        }
    }
}
