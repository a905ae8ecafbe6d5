package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.briretra.audiorecord.mvp.ui.activity.RecordImageActivity;
import com.briretra.audiorecord.widget.seekbar.CenterSeekBar;

/**
 * Frame updates of a few animations; kind says what moves. 3: the seek bar's thumb radius is
 * drawn again; 7: the music panel of the image recording screen takes the animated width.
 */
public final class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;

    public final int kind;

    public AnimUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 3:
                ((CenterSeekBar) this.target).invalidate();
                return;
            case 7: {
                RecordImageActivity activity = (RecordImageActivity) this.target;
                ViewGroup.LayoutParams params = activity.musicLayout.getLayoutParams();
                params.width = (Integer) animation.getAnimatedValue();
                activity.musicLayout.setLayoutParams(params);
                return;
            }
            default:
                return;
        }
    }
}
