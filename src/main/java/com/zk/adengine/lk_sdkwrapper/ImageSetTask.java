/*
 * Updates one image element of an AdContainerView: it publishes the resource index to the engine
 * bridge, then gives the element its new path and bitmap. Without an engine, nothing changes.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.zk.adengine.lk_view.ImageElementView;

import unnamed.TaskHandler;

public final class ImageSetTask implements Runnable {
    public final TaskHandler owner;
    public final String resIndex;
    public final View view;
    public final String resPath;
    public final Bitmap bitmap;

    public ImageSetTask(TaskHandler taskHandler, String resIndex, View view, String resPath, Bitmap bitmap) {
        this.owner = taskHandler;
        this.resIndex = resIndex;
        this.view = view;
        this.resPath = resPath;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        String str = this.resIndex;
        AdContainerView bVar = (AdContainerView) this.owner.target;
        try {
            if (bVar.engine != null) {
                if (!TextUtils.isEmpty(str)) {
                    // An empty index leaves ad_res_index as it was.
                    bVar.engine.bridge.setValueOnUiThread("ad_res_index", str);
                }
                View target = this.view;
                // Null views and views other than ImageElementView are skipped; invalidate makes
                // the element redraw with the new bitmap.
                if (target != null && target instanceof ImageElementView) {
                    ImageElementView imageView = (ImageElementView) target;
                    imageView.imagePath = this.resPath;
                    imageView.imageBitmap = this.bitmap;
                    imageView.invalidate();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
