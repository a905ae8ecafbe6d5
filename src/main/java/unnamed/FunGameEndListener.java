/*
 * Animator listener that hides the title, subtitle and hint views when its animation ends, then
 * sets the game view's H field and requests a redraw.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.header.fungame.FunGameView;

public final class FunGameEndListener extends AnimatorListenerAdapter {
    public final FunGameView gameView;
    public final View titleView;
    public final View subtitleView;
    public final View hintLayout;

    /**
     * Views are kept as plain View because only their visibility is changed.
     */
    public FunGameEndListener(FunGameView funGameView, TextView funGameTitle, TextView funGameSubtitle, RelativeLayout hintContainer) {
        this.gameView = funGameView;
        this.titleView = funGameTitle;
        this.subtitleView = funGameSubtitle;
        this.hintLayout = hintContainer;
    }

    /**
     * Animator also calls onAnimationEnd after a cancel, so the views end up hidden either way.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        //隐藏游戏标题、游戏副标题和动画提示视图
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        hintLayout.setVisibility(View.GONE);
        // postInvalidate posts the redraw request, so it also works when the callback is not on
        // the UI thread.
        FunGameView gameView = this.gameView;
        //将游戏状态设为1
        gameView.H = 1;
        //刷新游戏画面。
        gameView.postInvalidate();
    }
}
