/*
 * Abstract base that pairs a fixed key with subclass-provided view creation in a FrameLayout and
 * data binding.
 */
package unnamed;

import android.widget.FrameLayout;

public abstract class FrameBinder {
    public final String key;

    public abstract void bindData(Object data, Float value);

    public abstract Object createView(FrameLayout frameLayout);

    public FrameBinder(String key) {
        this.key = key;
    }
}
