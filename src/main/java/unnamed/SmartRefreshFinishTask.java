package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Opcode 1 of UiUpdateRunnable, moved out of it: the pull-to-refresh library's (SmartRefreshLayout
 * 1.x) own finish task, on its private fields and kernel under shortened names. Nothing in the app
 * creates this opcode; the replacement in stubs/ finishes refreshes itself. Left out of the build.
 */
final class SmartRefreshFinishTask implements Runnable {
    public Object target;
    public int position;

    @Override
    public void run() {
        switch (1) {
            case 1: {
                RefreshHolder dragBanner = (RefreshHolder) this.target;
                SmartRefreshLayout layout = dragBanner.refreshLayout;

                RefreshHeader updateListener;
                if (layout.V && position < 0) {
                    updateListener = layout.C0.e(layout.c);
                } else {
                    updateListener = null;
                }

                if (updateListener != null) {
                    updateListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                }

                AnimatorListenerHelper listener1 = new AnimatorListenerHelper(this, 8);
                Animator animator;
                if (layout.c > 0) {
                    animator = layout.F0.i(0);
                } else if (updateListener == null && layout.c != 0) {
                    if (dragBanner.enabled && layout.K) {
                        int offset = -layout.s0;
                        if (layout.c < offset) {
                            animator = layout.F0.i(offset);
                        } else {
                            layout.p(RefreshState.None);
                            animator = null;
                        }
                    } else {
                        animator = layout.F0.i(0);
                    }
                } else {
                    ValueAnimator value = layout.S0;
                    if (value != null) {
                        value.cancel();
                        layout.S0 = null;
                    }

                    layout.F0.r(0, false);
                    layout.F0.z(RefreshState.None);
                    animator = null;
                }

                // With no animator, the end listener is invoked directly with null, so completion
                // handling runs on every path.
                if (animator != null) {
                    animator.addListener(listener1);
                } else {
                    Animator.AnimatorListener listener = listener1;
                    listener.onAnimationEnd((Animator)null);
                }
                break;
            }
        }
    }
}
