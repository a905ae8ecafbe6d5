/*
 * Handles the click on the fragment's compress action. If progress is exactly 100 it shows a toast
 * and stops; otherwise it opens the coin-spending dialog through DeviceHelper with code 22.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.fragment.AudioCompressFragment;
import com.briretra.audiorecord.utils.ToastUtil;

public final class AudioCompressClickListener implements View.OnClickListener {
    public final AudioCompressFragment fragment;

    public AudioCompressClickListener(AudioCompressFragment audioCompressFragment) {
        this.fragment = audioCompressFragment;
    }

    @Override
    public final void onClick(View view) {
        AudioCompressFragment fragment = this.fragment;
        if (fragment.progress == 100.0f) {
            ToastUtil.showString(fragment.getString(R.string.toast_audio_compress_100));
            return;
        }
        Context context = fragment.getMContext();
        // getClass() acts as a null check and throws NullPointerException if the fragment has no
        // context.
        context.getClass();
        DeviceHelper.startCoinExpendDialog(context, 22);
    }

}
