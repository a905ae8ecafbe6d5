package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.haibin.calendarview.CalendarLayout;
import com.scwang.smartrefresh.header.waveswipe.WaveView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Kinds 2, 6, 7, 8, 9 and above 10 of AnimationCallback.onAnimationEnd, moved out of it: the
 * calendar view's own expand animation end (created only by its CalendarLayoutTask copy), the
 * range seek bar's thumb, SmartRefreshLayout's own spinner/finish/two-level animator ends and the
 * wave-swipe header's WaveView (created only by its DialogAnimationListener copy), all on those
 * libraries' private or minified fields. Nothing in the app creates these kinds; left out of the
 * build.
 */
final class AnimationCallbackLibraryKinds extends AnimatorListenerAdapter {
    final int kind;
    final Object target;

    AnimationCallbackLibraryKinds(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 2:
                super.onAnimationEnd(animator);
                CalendarLayout calendarLayout = (CalendarLayout) ((DispatchRunnable6) obj).target;
                calendarLayout.isAnimating = false;
                calendarLayout.isWeekView = true;
                CalendarLayout.showWeek(calendarLayout);
                com.haibin.calendarview.a_2 delegate = calendarLayout.delegate;
                if (delegate != null) {
                    MonthChangeListener listener = delegate.viewChangeListener;
                    if (listener != null) {
                        ((ActionDispatcher) listener).updateMonthIcon(false);
                    }
                }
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
            // Kinds above 10, and negative kinds, are all treated as a WaveView.
            default:
                WaveView waveView = (WaveView) obj;
                waveView.a();
                waveView.l = false;
        }
    }
}
