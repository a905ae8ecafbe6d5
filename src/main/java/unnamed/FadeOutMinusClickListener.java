/*
 * Each click lowers the fragment's fadeOutValue by one, without going below zero. When the new
 * value is zero or more, it shows the value with a seconds suffix in tvFadeTime and sets pending.
 * A click at 0 goes to -1, is reset to 0 and returns, so the text and pending stay unchanged.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.databinding.FragmentFadeInBinding;
import com.briretra.audiorecord.mvp.ui.fragment.FadeInFragment;

public final class FadeOutMinusClickListener implements View.OnClickListener {

    public final FadeInFragment fragment;

    public FadeOutMinusClickListener(FadeInFragment fadeInFragment) {
        this.fragment = fadeInFragment;
    }

    @Override
    public final void onClick(View view) {
        FadeInFragment fragment = this.fragment;
        int currentValue = fragment.fadeOutValue - 1;
        fragment.fadeOutValue = currentValue;
        if (currentValue < 0) {
            fragment.fadeOutValue = 0;
            return;
        }

        ((FragmentFadeInBinding) fragment.getBinding()).tvFadeTime.setText(fragment.fadeOutValue + "秒");
        fragment.pending = true;
    }
}
