/*
 * Reacts to the end of an animation in one of two ways chosen by kind. For kind 0 it hides the
 * call-record button of a RecordCalendarActivity. For any other kind it advances the animation
 * state of a SwitchButton and redraws it. Start, cancel and repeat events are ignored.
 */
package unnamed;

import android.animation.Animator;
import android.view.KeyEvent;
import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.RecordCalendarActivity;
import com.briretra.audiorecord.widget.SwitchButton;

public final class AnimatorEndHandler implements Animator.AnimatorListener {
    public final int kind;
    /**
     * Cast to RecordCalendarActivity for kind 0 and to SwitchButton for any other kind, so a
     * target of the wrong type throws ClassCastException when the animation ends.
     */
    public final KeyEvent.Callback target;

    /**
     * @param obj  目标
     * @param i    类型
     */
    public AnimatorEndHandler(KeyEvent.Callback obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    // 空实现
    private final void noOpStart(Animator animator) {}

    private final void noOpEnd(Animator animator) {}

    private final void noOpCancel(Animator animator) {}

    private final void noOpRepeat(Animator animator) {}

    private final void noOpPause(Animator animator) {}

    private final void noOpResume(Animator animator) {}

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                RecordCalendarActivity recordCalendarActivity = (RecordCalendarActivity) this.target;
                // GONE hides the button and takes no layout space.
                recordCalendarActivity.callRecordButton.setVisibility(View.GONE);
                return;
            default:
                SwitchButton switchButton = (SwitchButton) this.target;
                SwitchButton this_run = switchButton;
                // State 1 settles into state 2, with the knob at the checked angle and no vertical
                // offset; listeners are not notified here.
                if (this_run.animateState == 1) {
                    this_run.animateState = 2;
                    this_run.currentState.angle = this_run.checkedAngle;
                    this_run.currentState.y = 0;
                    this_run.postInvalidate();
                    return;
                }
                int animateState = this_run.animateState;
                if (animateState != 3) {
                    // State 4 returns to idle and notifies listeners without changing isOn, while
                    // state 3 only returns to idle and redraws.
                    if (animateState == 4) {
                        this_run.animateState = 0;
                        this_run.postInvalidate();
                        this_run.notifyCheckedChanged();
                        return;
                }
                    // Any state other than 1, 3, 4 or 5 leaves the button untouched.
                    if (animateState != 5) {
                        return;
                    }
                    // State 5 flips isOn before notifying, so listeners see the new value.
                    this_run.isOn = !this_run.isOn;
                    this_run.animateState = 0;
                    this_run.postInvalidate();
                    this_run.notifyCheckedChanged();
                    return;
                }
                this_run.animateState = 0;
                this_run.postInvalidate();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
