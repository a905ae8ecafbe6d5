/*
 * Reacts to the end, cancel and start of Android animations by acting on a host object chosen at
 * construction, with kind selecting both the cast and the action. Kind 0 hides the audio list's
 * add-toast view and records false under "add_toast_show"; kind 1 settles a BubbleSeekBar's
 * bubble; kind 3 detaches every listener from its animator; kind 4 tracks a countdown view; kind 5
 * hides a calendar guide layout; kind 10 hides a view. Kinds 0 and 1 reach their widget through a
 * MultiTaskRunnable's target field rather than directly.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.mvp.ui.activity.RecordCalendarActivity;
import com.briretra.audiorecord.mvp.ui.fragment.AudioListFragment;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.widget.CsjCountdownView;
import com.briretra.audiorecord.widget.seekbar.BubbleSeekBar;

/**
 * One listener serves several animations. The kind decides how target is cast, so a target of the
 * wrong type for its kind throws ClassCastException. Kinds 2, 6 to 9 and above 10 (the calendar,
 * range-bar, pull-to-refresh and wave-header libraries' own animations) are in the left-out
 * AnimationCallbackLibraryKinds.
 */
public final class AnimationCallback extends AnimatorListenerAdapter {
    /**
     * Fixed per instance; kinds not listed in a handler fall to the adapter's empty handlers or do
     * nothing.
     */
    public final int kind;

    public final Object target;

    public AnimationCallback(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreAnimation(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        int i = this.kind;
        Object host = this.target;
        switch (i) {
            case 1:
                // Cancel and end share this path: the bubble stays only when alwaysShowBubble is
                // set, and invalidate redraws after bubbleAnimating is cleared.
                BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) ((MultiTaskRunnable) host).target;
                if (!bubbleSeekBar.alwaysShowBubble) {
                    bubbleSeekBar.hideBubble();
                }
                bubbleSeekBar.bubbleAnimating = false;
                bubbleSeekBar.invalidate();
                return;
            case 4:
                ((CsjCountdownView) host).cancelled = true;
                return;
            default:
                super.onAnimationCancel(animator);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        Object host = this.target;
        switch (i) {
            case 0:
                super.onAnimationEnd(animator);
                View view = ((AudioListFragment) ((MultiTaskRunnable) host).target).addToastText;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                SPUtils.put("add_toast_show", Boolean.FALSE);
                return;
            case 1:
                BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) ((MultiTaskRunnable) host).target;
                if (!bubbleSeekBar.alwaysShowBubble) {
                    bubbleSeekBar.hideBubble();
                }
                bubbleSeekBar.bubbleAnimating = false;
                bubbleSeekBar.invalidate();
                return;
            case 3:
                ((ObjectAnimator) host).removeAllListeners();
                return;
            case 4:
                CsjCountdownView csjCountdownView = (CsjCountdownView) host;
                // A cancelled run clears the flag so the next run is judged fresh, and skips
                // onCountdownEnd.
                if (csjCountdownView.cancelled) {
                    csjCountdownView.cancelled = false;
                    return;
                }
                CountdownListener countdownListener = csjCountdownView.countdownListener;
                if (countdownListener != null) {
                    countdownListener.onCountdownEnd();
                    return;
                }
                return;
            case 5:
                super.onAnimationEnd(animator);
                ((RecordCalendarActivity) host).guideRootLayout.setVisibility(View.GONE);
                return;
            case 10:
                View targetView = (View) host;
                targetView.setVisibility(View.GONE);
                // Alpha goes back to 1 so the view is opaque when it is made visible again.
                targetView.setAlpha(1.0f);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 4:
                break;
            default:
                super.onAnimationStart(animator);
        }
    }
}
