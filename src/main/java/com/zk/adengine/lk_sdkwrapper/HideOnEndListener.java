/*
 * Animator listener that, when the animation ends, makes the view INVISIBLE and then runs the
 * update task; a failure is printed, and one while hiding skips the task.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.zk.adengine.lk_sdk.ValueUpdateTask;

public final class HideOnEndListener extends AnimatorListenerAdapter {
    public final View hiddenView;
    public final ValueUpdateTask onFinished;

    public HideOnEndListener(final View view,
                             final ValueUpdateTask valueUpdateTask) {
        this.hiddenView = view;
        this.onFinished = valueUpdateTask;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        try {
            // INVISIBLE keeps the view's layout space, unlike GONE.
            this.hiddenView.setVisibility(View.INVISIBLE);
            this.onFinished.run();
        } catch (final Throwable th) {
            th.printStackTrace();
        }
    }
}
