package unnamed;

import android.app.Activity;

/** The main screen as the listener of its bottom navigation bar: the bar switches its pages. */
public final class MainNavigationListener implements NavigationListener {
    public final Activity activity;

    public MainNavigationListener(Activity activity) {
        this.activity = activity;
    }
}
