package unnamed;

import com.briretra.audiorecord.mvp.ui.activity.InternalSellActivity;
import com.google.android.material.appbar.AppBarLayout;

/** The sell screen's title fades in as its app bar collapses (offset 0 = open, -range = shut). */
public final class SellTitleFadeListener implements AppBarLayout.OnOffsetChangedListener {
    public final InternalSellActivity activity;

    public SellTitleFadeListener(InternalSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        float fraction = range == 0 ? 0f : Math.abs(verticalOffset) / (float) range;
        if (activity.titleView != null) {
            activity.titleView.setAlpha(fraction);
        }
    }
}
