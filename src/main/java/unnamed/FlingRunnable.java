/*
 * Animates a SmartRefreshLayout's spinner offset after a fling by reposting itself through the
 * layout's E0 every 10 ms, moving the spinner a little less each frame as the velocity decays. A
 * run exits untouched unless the layout's R0 still refers to this runnable and G0.g is false. When
 * the offset reaches or crosses zero, the spinner is reset to 0 and the remaining velocity,
 * negated, is passed to the content view as an ordinary scroll fling.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FlingRunnable implements Runnable {
    public final SmartRefreshLayout refreshLayout;
    public long lastFrameTime;
    public long startTime;
    public int offset;
    public float velocity;

    public FlingRunnable(SmartRefreshLayout refreshLayout, float f) {
        this.refreshLayout = refreshLayout;
        this.lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
        this.startTime = 0L;
        this.velocity = f;
        // Starts from the layout's current offset c, so the fling carries on from where the
        // spinner already is.
        this.offset = refreshLayout.c;
    }

    @Override
    public final void run() {
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        ActionDispatcher2 actionDispatcher = smartRefreshLayout.F0;
        if (smartRefreshLayout.R0 != this || smartRefreshLayout.G0.g) {
            return;
        }
        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
        long j = currentAnimationTimeMillis - this.lastFrameTime;
        float f = this.velocity;
        double d = 0.9800000190734863d;
        // The decay factor is 0.98 raised to the elapsed milliseconds over 100; for example, 200
        // ms gives 0.98^2, about 0.96. Because velocity is overwritten each frame, the factors
        // compound from frame to frame.
        double pow = Math.pow(d, ((float) (currentAnimationTimeMillis - this.startTime)) / 100.0f);
        double d2 = f;
        float f2 = (float) (d2 * pow);
        this.velocity = f2;
        // The step is velocity times frame time in seconds; for example, velocity 1500 over a 10
        // ms frame gives 15. A step of 1 or less ends the fling by clearing R0.
        float f3 = ((j * 1.0f) / 1000.0f) * f2;
        if (Math.abs(f3) <= 1.0f) {
            smartRefreshLayout.R0 = null;
            return;
        }
        this.lastFrameTime = currentAnimationTimeMillis;
        int i = (int) (this.offset + f3);
        this.offset = i;
        // A product at or below zero means the new offset is zero or has the opposite sign to c,
        // so the spinner has reached or passed its resting position.
        if (smartRefreshLayout.c * i <= 0) {
            smartRefreshLayout.R0 = null;
            actionDispatcher.moveSpinner(0, true);
            // Hand the remaining velocity over to the scrollable content view
            View contentView = smartRefreshLayout.C0.d;
            int flingVelocity = (int) (-this.velocity);
            float density = ScreenMetrics.density;
            if (contentView instanceof ScrollView) {
                ((ScrollView) contentView).fling(flingVelocity);
            } else if (contentView instanceof AbsListView) {
                ((AbsListView) contentView).fling(flingVelocity);
            } else if (contentView instanceof WebView) {
                ((WebView) contentView).flingScroll(0, flingVelocity);
            } else if (contentView instanceof NestedScrollView) {
                ((NestedScrollView) contentView).fling(flingVelocity);
            } else if (contentView instanceof RecyclerView) {
                ((RecyclerView) contentView).fling(0, flingVelocity);
            }
            // O0 is cleared only when the final step was positive.
            if (!smartRefreshLayout.O0 || f3 <= 0.0f) {
                return;
            }
            smartRefreshLayout.O0 = false;
            return;
        }
        actionDispatcher.moveSpinner(i, true);
        // Schedules the next frame; the chain stops once R0 no longer points here.
        smartRefreshLayout.E0.postDelayed(this, 10);
    }

}
