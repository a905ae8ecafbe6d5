// Stand-in for the OPPO (ixtavio) mobile-ad SDK's template base image view (not served): a plain ImageView.
package com.ixtavio.mobad.template.cmn.baseview;

import android.content.Context;
import android.widget.ImageView;

public class BaseImageView extends ImageView {
    public BaseImageView(Context context) {
        super(context);
    }
}
