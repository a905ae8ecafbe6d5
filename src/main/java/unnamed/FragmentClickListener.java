/*
 * Click handler that asks the fragment's ad controller to hide its view.
 */
package unnamed;

import android.view.View;

import com.briretra.advert.fragment.OppoNativeAdFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final OppoNativeAdFragment fragment;

    public FragmentClickListener(OppoNativeAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallbackDispatcher2 iAdControllerView = this.fragment.adController;
        // A click does nothing when the fragment has no controller.
        if (iAdControllerView != null) {
            iAdControllerView.hideView();
        }
    }
}
