/*
 * Decrement handler for the fragment's fade-in seconds: it lowers fadeInValue by one, shows it as
 * "N秒" in tvFadeIn, and sets the fragment's pending flag.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.databinding.FragmentFadeInBinding;
import com.briretra.audiorecord.mvp.ui.fragment.FadeInFragment;

public final class FadeInClickListener implements View.OnClickListener {
    public final FadeInFragment fragment;

    public FadeInClickListener(FadeInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FadeInFragment fragment = this.fragment;
        fragment.fadeInValue--;
        // At zero the value is clamped back, so 0 becomes -1 and then 0 again, with no label
        // update and no pending flag.
        if (fragment.fadeInValue < 0) {
            fragment.fadeInValue = 0;
            return;
        }
        ((FragmentFadeInBinding) fragment.getBinding()).tvFadeIn.setText("" + fragment.fadeInValue + "秒");
        fragment.pending = true;
    }
}
