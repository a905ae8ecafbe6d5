/*
 * Contract for a component a SmartRefreshLayout drives. It supplies its view and spinner style and
 * receives initialization, pulling, moving, release, animation-start and finish events with
 * heights and offsets. It can take primary colors and reports whether it supports horizontal drag;
 * onFinish returns an int.
 */
package unnamed;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public interface RefreshComponent extends OnRefreshStateListener {
    SpinnerStyle getSpinnerStyle();

    View getView();

    int onFinish(RefreshHost refreshHost, boolean success);

    void onInitialized(ActionDispatcher2 actionDispatcher2, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onPulling(float percent, int offset, int offsetMax);

    void onReleased(RefreshHost refreshHost, int height, int maxDragHeight);

    void onStartAnimator(SmartRefreshLayout smartRefreshLayout, int height, int maxDragHeight);

    void setPrimaryColors(int... colors);

    boolean supportsHorizontalDrag();
}
