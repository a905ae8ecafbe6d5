/*
 * Opens the coin expend dialog with argument 21, using the fragment's context, whenever the view
 * is clicked.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.briretra.audiorecord.mvp.ui.activity.CoinExpendDialogActivity;
import com.briretra.audiorecord.mvp.ui.fragment.FadeInFragment;

public final class CoinDialogClickListener implements View.OnClickListener {
    public final FadeInFragment fragment;

    public CoinDialogClickListener(FadeInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FadeInFragment fadeInFragment = this.fragment;
        int i = CoinExpendDialogActivity.defaultType;
        Context mContext = fadeInFragment.getMContext();
        // Throws NullPointerException when the fragment has no context, before the dialog is
        // started.
        mContext.getClass();
        DeviceHelper.startCoinExpendDialog(mContext, 21);
    }
}
