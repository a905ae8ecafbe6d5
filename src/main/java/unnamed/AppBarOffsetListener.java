package unnamed;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Records on the owner whether the app bar is fully expanded or fully collapsed.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final NestedScrollTranslator owner;

    public AppBarOffsetListener(NestedScrollTranslator owner) {
        this.owner = owner;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset is 0 when expanded and minus the range when collapsed; with range 300, -300
        // enables bottom only and -150 enables neither.
        owner.topEnabled = verticalOffset >= 0;
        owner.bottomEnabled = (verticalOffset + appBarLayout.getTotalScrollRange()) <= 0;
    }
}
