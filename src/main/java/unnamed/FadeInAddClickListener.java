package unnamed;

import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.databinding.FragmentFadeInBinding;
import com.briretra.audiorecord.mvp.ui.fragment.FadeInFragment;
import com.briretra.audiorecord.utils.ToastUtil;

public final class FadeInAddClickListener implements View.OnClickListener {
    public final FadeInFragment fragment;

    public FadeInAddClickListener(FadeInFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Raises the fade-in by one second, as FadeOutAddClickListener does for the fade-out: past
     * maxFadeSeconds it clamps back and shows a toast, leaving the label and pending unchanged.
     */
    @Override
    public final void onClick(View view) {
        int fadeInValue = ++this.fragment.fadeInValue;
        int maxFadeSeconds = this.fragment.maxFadeSeconds;
        if (fadeInValue > maxFadeSeconds) {
            this.fragment.fadeInValue = maxFadeSeconds;
            ToastUtil.s(this.fragment.getString(R.string.toast_fade_max_time));
            return;
        }
        ((FragmentFadeInBinding) this.fragment.getBinding()).tvFadeIn.setText(this.fragment.fadeInValue + "秒");
        this.fragment.pending = true;
    }
}
