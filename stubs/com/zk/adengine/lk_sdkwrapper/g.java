// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree): shows a decoded resource image in its view on the UI thread.
package com.zk.adengine.lk_sdkwrapper;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class g implements Runnable {
    private final Object owner;
    private final String index;
    private final View view;
    private final String path;
    private final Bitmap bitmap;

    public g(Object owner, String index, View view, String path, Bitmap bitmap) {
        this.owner = owner;
        this.index = index;
        this.view = view;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (view instanceof ImageView && bitmap != null) {
            ((ImageView) view).setImageBitmap(bitmap);
            view.setTag(index);
        }
    }
}
