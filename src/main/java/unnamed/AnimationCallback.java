package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.haibin.calendarview.CalendarLayout;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.mvp.ui.activity.RecordCalendarActivity;
import com.briretra.audiorecord.mvp.ui.fragment.AudioListFragment;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.widget.CsjCountdownView;
import com.briretra.audiorecord.widget.seekbar.BubbleSeekBar;
import com.scwang.smartrefresh.header.waveswipe.WaveView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * One listener serves several animations. The kind decides how target is cast, so a target of the
 * wrong type for its kind throws ClassCastException.
 */
public final class AnimationCallback extends AnimatorListenerAdapter {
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
        Object obj = this.target;
        switch (i) {
            // Cancellation does the same cleanup as a normal end, so the bar is never left flagged
            // as animating.
            case 1:
                BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) ((MultiTaskRunnable) obj).target;
                if (!bubbleSeekBar.alwaysShowBubble) {
                    bubbleSeekBar.hideBubble();
                }
                bubbleSeekBar.bubbleAnimating = false;
                bubbleSeekBar.invalidate();
                return;
            case 4:
                ((CsjCountdownView) obj).cancelled = true;
                return;
            default:
                super.onAnimationCancel(animator);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                super.onAnimationEnd(animator);
                View view = ((AudioListFragment) ((MultiTaskRunnable) obj).target).addToastText;
                if (view != null) {
                    // 8 is View.GONE.
                    view.setVisibility(8);
                }
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                // Stores false under "add_toast_show" so this toast state persists.
                SPUtils.put("add_toast_show", Boolean.FALSE);
                return;
            case 1:
                BubbleSeekBar bubbleSeekBar = (BubbleSeekBar) ((MultiTaskRunnable) obj).target;
                if (!bubbleSeekBar.alwaysShowBubble) {
                    bubbleSeekBar.hideBubble();
                }
                bubbleSeekBar.bubbleAnimating = false;
                bubbleSeekBar.invalidate();
                return;
            case 2:
                super.onAnimationEnd(animator);
                CalendarLayout calendarLayout = (CalendarLayout) ((DispatchRunnable6) obj).target;
                calendarLayout.q = false;
                calendarLayout.d = true;
                CalendarLayout.a(calendarLayout);
                com.haibin.calendarview.a_2 delegate = calendarLayout.v;
                if (delegate != null) {
                    MonthChangeListener listener = delegate.m0;
                    if (listener != null) {
                        ((ActionDispatcher) listener).updateMonthIcon(false);
                    }
                }
                return;
            case 3:
                ((ObjectAnimator) obj).removeAllListeners();
                return;
            case 4:
                CsjCountdownView csjCountdownView = (CsjCountdownView) obj;
                // Resets the flag so the next run ends normally and reports completion.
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
                ((RecordCalendarActivity) obj).guideRootLayout.setVisibility(8);
                return;
            case 6:
                com.jaygoo.widget.a_2 seekBarItem = (com.jaygoo.widget.a_2) obj;
                seekBarItem.y = 0.0f;
                View parentView = seekBarItem.I;
                if (parentView != null) {
                    parentView.invalidate();
                    return;
                }
                return;
            case 7:
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) obj;
                smartRefreshLayout.S0 = null;
                // When c is 0 and the state is neither None, opening nor dragging, it returns to
                // None. Otherwise the vice state is synced if it differs.
                if (smartRefreshLayout.c == 0) {
                    RefreshStatus state = smartRefreshLayout.G0;
                    RefreshStatus none = RefreshStatus.None;
                    if (state != none && !state.isOpening && !state.isDragging) {
                        smartRefreshLayout.p(none);
                        return;
                    }
                }
                RefreshStatus currentState = smartRefreshLayout.G0;
                if (currentState != smartRefreshLayout.H0) {
                    smartRefreshLayout.setViceState(currentState);
                    return;
                }
                return;
            case 8:
                LoadMoreFinisher loadMoreFinisher = (LoadMoreFinisher) ((UiUpdateRunnable) obj).target;
                SmartRefreshLayout smartRefreshLayout2 = loadMoreFinisher.layout;
                // Cleared before s(true) is called.
                smartRefreshLayout2.O0 = false;
                if (loadMoreFinisher.noMoreData) {
                    smartRefreshLayout2.s(true);
                }
                SmartRefreshLayout smartRefreshLayout3 = loadMoreFinisher.layout;
                // Only a LoadFinish state is reset to None; any other state is left as is.
                if (smartRefreshLayout3.G0 == RefreshStatus.LoadFinish) {
                    smartRefreshLayout3.p(RefreshStatus.None);
                    return;
                }
                return;
            case 9:
                ((SmartRefreshLayout) ((ActionDispatcher2) obj).target).F0.z(RefreshStatus.TwoLevel);
                return;
            case 10:
                View view2 = (View) obj;
                view2.setVisibility(8);
                // Alpha is restored after hiding so the view is opaque the next time it is shown.
                view2.setAlpha(1.0f);
                return;
            // Kinds above 10, and negative kinds, are all treated as a WaveView.
            default:
                WaveView waveView = (WaveView) obj;
                waveView.a();
                waveView.l = false;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            // Kind 4 skips the superclass call. AnimatorListenerAdapter's version is empty anyway.
            case 4:
                break;
            default:
                super.onAnimationStart(animator);
        }
    }
}
