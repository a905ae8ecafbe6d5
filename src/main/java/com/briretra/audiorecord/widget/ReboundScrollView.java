package com.briretra.audiorecord.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Both constructors apply the same settings after super, so either inflation path behaves alike.
 * Change them together.
 */
public class ReboundScrollView extends SmartRefreshLayout {
    public ReboundScrollView(Context context) {
        super(context);
        C = false;
        r(false);
        P = true;
        g = 500;
        m = 0.2F;
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        C = false;
        r(false);
        P = true;
        g = 500;
        m = 0.2F;
    }
}
