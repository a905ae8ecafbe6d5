package unnamed;

import android.view.View;

import com.briretra.audiorecord.mvp.ui.fragment.noise.ImageShareFragment;

/** The share button of the image share screen: shares the shown image. */
public final class ShareClickListener implements View.OnClickListener {
    public final ImageShareFragment fragment;

    public ShareClickListener(ImageShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.shareImage();
    }
}
