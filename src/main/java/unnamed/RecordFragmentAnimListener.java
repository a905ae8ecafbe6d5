/*
 * Animator listener for RecordFragment whose action decides what happens when an animation ends.
 * Action 0 calls updateMusicLayout(true) and updateWaveMax, and action 1 calls
 * updateMusicLayout(false). Action 2 disables the controls and swaps the recording layout back to
 * the start button. Any other action hides the tips layout and clears its text. Cancelling acts
 * only for action 2, in the same way as ending, so a cancelled stop animation still leaves the
 * start button visible.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;

public final class RecordFragmentAnimListener extends AnimListener {
    public final int action;
    public final RecordFragment fragment;

    public RecordFragmentAnimListener(final RecordFragment recordFragment, final int action) {
        this.action = action;
        this.fragment = recordFragment;
    }
    
    @Override
    public void onAnimationCancel(final Animator animator) {
        final int action = this.action;
        final RecordFragment fragment = this.fragment;
        switch (action) {
            case 2: {
                fragment.setControlsEnabled(false);
                final View homeRecordingLayout = fragment.homeRecordingLayout;
                // The swap is skipped when either view is not bound, but the controls are still
                // disabled.
                if (homeRecordingLayout != null && fragment.homeRecordStart != null) {
                    homeRecordingLayout.setVisibility(View.GONE);
                    fragment.homeRecordStart.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.action) {
            case 2: {
                final RecordFragment fragment = this.fragment;
                fragment.setControlsEnabled(false);
                final View homeRecordingLayout = fragment.homeRecordingLayout;
                if (homeRecordingLayout != null && fragment.homeRecordStart != null) {
                    homeRecordingLayout.setVisibility(View.GONE);
                    fragment.homeRecordStart.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            }
            case 1: {
                this.fragment.updateMusicLayout(false);
                break;
            }
            case 0: {
                this.fragment.updateMusicLayout(true);
                this.fragment.updateWaveMax();
                break;
            }
            default: {
                // tipsContentLayout and tipsContent are not null-checked here, unlike the views
                // used by action 2.
                this.fragment.tipsContentLayout.setVisibility(View.INVISIBLE);
                this.fragment.tipsContent.setText("");
            }
        }
    }
}
