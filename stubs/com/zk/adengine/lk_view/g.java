// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree): an image element whose bitmap is decoded off the UI thread.
package com.zk.adengine.lk_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.zk.adengine.lk_sdk.h;

public class g extends View {
    public final h b;
    public Bitmap v0;
    public final BitmapFactory.Options w0 = new BitmapFactory.Options();

    public g(Context context, h adContext) {
        super(context);
        this.b = adContext;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap;
        synchronized (this) {
            bitmap = v0;
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }
}
