// Stand-in for the ad SDK's minified helper com.heytap.mspsdk.event.a (not in the tree): shows the
// ad's close button over an ad view and loads its icon.
package com.heytap.mspsdk.event;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.zk.adengine.lk_sdk.ValueUpdateTask;
import com.zk.adengine.lk_sdkwrapper.AdContainerView;
import com.zk.adengine.lk_sdkwrapper.CloseView;
import com.zk.adengine.lk_sdkwrapper.ViewParams;

public class a_2 {
    public static a_2 a;

    /** Adds a close button to the ad view, its icon from the view's resources. */
    public void b(AdContainerView view, Context context, String resPath, ViewParams params) {
        CloseView close = new CloseView(context, view, resPath + "close.png");
        close.engine = view.engine;
        view.addView(close);
        close.attachView();
    }

    /** Shows the icon at path, scaled, in the button, then runs the task. */
    public static void a(CloseView button, String path, float scale, ValueUpdateTask task) {
        ImageView icon = new ImageView(button.getContext());
        icon.setImageBitmap(BitmapFactory.decodeFile(path));
        icon.setScaleX(scale);
        icon.setScaleY(scale);
        button.addView(icon);
        if (task != null) {
            task.run();
        }
    }
}
