// Stand-in for the OPPO (ixtavio) mobile-ad SDK's template base text view (not served): a plain TextView.
package com.ixtavio.mobad.template.cmn.baseview;

import android.content.Context;
import android.widget.TextView;

public class BaseTextView extends TextView {
    public BaseTextView(Context context) {
        super(context);
    }
}
