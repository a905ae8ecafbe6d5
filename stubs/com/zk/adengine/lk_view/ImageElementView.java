// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// an element showing one image of the ad's resources.
package com.zk.adengine.lk_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ImageElementView extends View {
    public String imagePath;
    public Bitmap imageBitmap;

    public ImageElementView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (imageBitmap != null) {
            canvas.drawBitmap(imageBitmap, null, new android.graphics.Rect(0, 0, getWidth(), getHeight()), null);
        }
    }
}
