package unnamed;

import android.view.View;

/**
 * A toast shown in an activity's own window (MainThreadPoster adds and removes its view): the view
 * and where and how long it shows.
 */
public final class ToastImpl {
    public View view;
    /** 1 is the long duration (3500 ms), any other value the short one (2000 ms). */
    public int duration;
    public int gravity;
    public int xOffset;
    public int yOffset;
    public float horizontalMargin;
    public float verticalMargin;
}
