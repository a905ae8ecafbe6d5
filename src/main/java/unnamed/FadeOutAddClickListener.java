/*
 * Click handler that raises the fragment's fade-out length by one second, capped at
 * maxFadeSeconds. The field is incremented first and clamped back when over the cap, with a toast
 * and no label change. Otherwise the label shows the new value followed by "秒", and the fragment's
 * pending flag is set.
 */
package unnamed;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.databinding.FragmentFadeInBinding;
import com.briretra.audiorecord.mvp.ui.fragment.FadeInFragment;
import com.briretra.audiorecord.utils.ToastUtil;

public final class FadeOutAddClickListener implements View.OnClickListener {
    public final FadeInFragment fragment;

    public FadeOutAddClickListener(FadeInFragment fadeInFragment) {
        this.fragment = fadeInFragment;
    }

    @Override
    public final void onClick(View view) {
        // Example: with a max of 10 and a value of 10, the increment gives 11, which is reset to
        // 10 and toasted.
        int fadeOutValue = ++this.fragment.fadeOutValue;
        int maxFadeSeconds = this.fragment.maxFadeSeconds;
        if (fadeOutValue > maxFadeSeconds) {
            this.fragment.fadeOutValue = maxFadeSeconds;
            ToastUtil.s(this.fragment.getString(R.string.toast_fade_max_time));
            return;
        }
        FragmentFadeInBinding binding = (FragmentFadeInBinding) this.fragment.getBinding();
        StringBuilder sb = new StringBuilder();
        sb.append(this.fragment.fadeOutValue);
        sb.append("秒");
        binding.tvFadeOut.setText(sb.toString());
        this.fragment.pending = true;
    }
}
