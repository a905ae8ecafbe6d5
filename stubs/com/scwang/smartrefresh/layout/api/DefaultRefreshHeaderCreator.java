// Replacement for SmartRefreshLayout 1.x (not served): makes the header view every SmartRefreshLayout
// shows above its content while it is pulled down or refreshing.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface DefaultRefreshHeaderCreator {
    View createRefreshHeader(Context context, SmartRefreshLayout layout);
}
