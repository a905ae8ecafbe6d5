/*
 * Classifies an AppBarLayout's vertical offset into three states (1 fully expanded, 2 fully
 * collapsed, 3 in between) and calls the abstract onStateChanged only when the new state differs
 * from the one stored in the state field.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts at 0, which matches none of the three states, so the first offset callback always
     * fires onStateChanged.
     */
    public int state;

    public abstract void onStateChanged(int i);

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            if (this.state != 1) {
                onStateChanged(1);
            }
            this.state = 1;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (this.state != 2) {
                onStateChanged(2);
            }
            this.state = 2;
        } else {
            if (this.state != 3) {
                onStateChanged(3);
            }
            this.state = 3;
        }
    }
}
