// Replacement for SmartRefreshLayout 1.x (not served): makes the footer view every SmartRefreshLayout
// shows below its content while it is pulled up or loading more.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface DefaultRefreshFooterCreator {
    View createRefreshFooter(Context context, SmartRefreshLayout layout);
}
