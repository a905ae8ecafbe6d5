package unnamed;

import android.view.View;

/**
 * Click listener that does nothing: set on a panel, it consumes the panel's taps so that they do
 * not reach the listener of the layout around it.
 */
public final class NoopClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
