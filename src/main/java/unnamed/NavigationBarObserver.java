/*
 * Content observer that, on a change, reads the system setting navigationbar_is_min and re-fits
 * every registered immersion bar. It hides each bar's navigation bar view when the setting is 1;
 * otherwise it shows and sizes that view. Each bar then gets new padding through h. application
 * and observers must be set first; if either is missing, or there are no observers, the change is
 * ignored.
 */
package unnamed;

import android.app.Application;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class NavigationBarObserver extends ContentObserver {

    public static final int DEFAULT = 0;
    public Application application;

    public Boolean enabled;
    public ArrayList<NavigationBarListener> observers;

    public NavigationBarObserver(Handler handler) {
        super(handler);
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Application application = this.application;
        if (application == null || application.getContentResolver() == null || this.observers == null
                || this.observers.isEmpty()) {
            return;
        }
        // An absent setting defaults to 0, which counts as shown; only the value 1 hides the bar.
        int navigationBarMin = Settings.System.getInt(this.application.getContentResolver(), "navigationbar_is_min", 0);
        for (NavigationBarListener listener : this.observers) {
            boolean show = true;
            if (navigationBarMin == 1) {
                show = false;
            }
            // Each listener is an immersion bar; re-fit its navigation bar view and content padding
            com.gyf.immersionbar.c bar = (com.gyf.immersionbar.c) listener;
            View navigationBarView = bar.d.findViewById(com.gyf.immersionbar.b.b);
            // A bar with no navigation bar view is skipped, and its padding is left untouched.
            if (navigationBarView != null) {
                bar.j = new com.gyf.immersionbar.a_2(bar.b_3);
                bar.e.getPaddingBottom();
                bar.e.getPaddingRight();
                int paddingBottom;
                int paddingRight;
                if (!show) {
                    // When hidden, the view is set to GONE (8) and no padding is reserved.
                    navigationBarView.setVisibility(8);
                    paddingBottom = 0;
                    paddingRight = 0;
                } else {
                    navigationBarView.setVisibility(0);
                    // When c.b returns true for the content view, padding stays zero and the
                    // layout params are left alone.
                    if (!com.gyf.immersionbar.c.b(bar.d.findViewById(android.R.id.content))) {
                        // k and l are copied from bar.j only while they are zero, so a size set
                        // once is kept on later changes.
                        if (bar.k == 0) {
                            bar.k = bar.j.c;
                        }
                        if (bar.l == 0) {
                            bar.l = bar.j.d;
                        }
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) navigationBarView.getLayoutParams();
                        // When bar.j.c() is true, the view sits at the bottom (gravity 80) with
                        // height k and bottom padding k. Otherwise it sits at the end (8388613)
                        // with width l and right padding l. For example, k of 126 gives bottom
                        // padding 126 and right padding 0.
                        if (bar.j.c()) {
                            layoutParams.gravity = 80;
                            layoutParams.height = bar.k;
                            paddingBottom = bar.k;
                            paddingRight = 0;
                        } else {
                            layoutParams.gravity = 8388613;
                            layoutParams.width = bar.l;
                            paddingRight = bar.l;
                            paddingBottom = 0;
                        }
                        navigationBarView.setLayoutParams(layoutParams);
                    } else {
                        paddingBottom = 0;
                        paddingRight = 0;
                    }
                }
                // Top padding is kept as it is; only the right and bottom values come from the
                // choice above.
                bar.h(bar.e.getPaddingTop(), paddingRight, paddingBottom);
            }
        }
    }
}
