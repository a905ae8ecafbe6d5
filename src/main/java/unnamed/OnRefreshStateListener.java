/*
 * Callback receiving a SmartRefreshLayout together with its old and new RefreshStatus.
 */
package unnamed;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface OnRefreshStateListener {
    void onStateChanged(SmartRefreshLayout smartRefreshLayout, RefreshStatus oldState, RefreshStatus newState);
}
