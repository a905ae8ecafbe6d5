/*
 * Runs one of four static ContentLoadingProgressBar methods on the stored bar, chosen by action,
 * so that the call can be posted as a Runnable.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarAction implements Runnable {
    public final ContentLoadingProgressBar bar;
    public final int action;

    public ProgressBarAction(ContentLoadingProgressBar bar, int action) {
        this.action = action;
        this.bar = bar;
    }

    @Override
    public final void run() {
        ContentLoadingProgressBar bar = this.bar;
        // Actions 0, 1 and 2 select d, c and a, and any other value runs b.
        switch(this.action) {
            case 0:
                ContentLoadingProgressBar.d(bar);
                return;
            case 1:
                ContentLoadingProgressBar.c(bar);
                return;
            case 2:
                ContentLoadingProgressBar.a(bar);
                return;
            default:
                ContentLoadingProgressBar.b(bar);
        }
    }
}
