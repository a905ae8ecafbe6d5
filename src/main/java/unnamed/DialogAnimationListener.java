/*
 * Animation end listener shared by two hosts, chosen by mode: 0 means the target is a
 * SweetAlertDialog, any other value a WaveSwipeHeader. For the dialog it sets field b to GONE and
 * posts a MultiTaskRunnable with code 26 onto b. For the header it stops g, sets g.c.t to 255 and
 * runs a 200 ms ValueAnimator on the WaveView from 1.0 to 0.0. Start and repeat events do nothing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.scwang.smartrefresh.header.WaveSwipeHeader;
import com.scwang.smartrefresh.header.waveswipe.WaveView;

public final class DialogAnimationListener implements Animation.AnimationListener {

    public final int mode;

    public final KeyEvent.Callback target;

    public DialogAnimationListener(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.target = callback;
    }

    private final void onFadeInFinished(Animation animation) {
    }

    private final void onFadeOutFinished(Animation animation) {
    }

    private final void onSlideInFinished(Animation animation) {
    }

    private final void onSlideOutFinished(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int i = this.mode;
        KeyEvent.Callback target = this.target;

        switch (i) {
            case 0:
                // The casts depend on mode matching the target passed to the constructor; a
                // mismatch throws ClassCastException here or in the default branch.
                SweetAlertDialog sweetAlertDialog = (SweetAlertDialog) target;
                sweetAlertDialog.b.setVisibility(View.GONE);
                sweetAlertDialog.b.post(new MultiTaskRunnable(this, 26));
                break;
            default:
                WaveSwipeHeader waveSwipeHeader = (WaveSwipeHeader) target;
                waveSwipeHeader.g.stop();
                waveSwipeHeader.g.c.t = 255;
                WaveView waveView = waveSwipeHeader.e;
                // Each end event builds a new animator into q, wired to the view's listener s and
                // to an AnimationCallback with code 11.
                waveView.q = ValueAnimator.ofFloat(1.0f, 0.0f);
                waveView.q.addUpdateListener(waveView.s);
                waveView.q.setDuration(200);
                waveView.q.addListener(new AnimationCallback(waveView, 11));
                waveView.q.start();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int i = this.mode;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int i = this.mode;
    }
}
