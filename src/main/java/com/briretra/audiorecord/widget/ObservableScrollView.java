/*
 * A HorizontalScrollView that reports each scroll change to an optional ScrollListener, passing on
 * only the new horizontal offset.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import unnamed.ScrollListener;

public class ObservableScrollView extends HorizontalScrollView {
    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    /**
     * Stays null until setScrollViewListener is called; while it is null, scroll changes are not
     * reported.
     */
    public ScrollListener scrollViewListener = null;


    /**
     * Calls super first so the view's own scroll handling runs before the listener sees the new
     * offset. The vertical offset and both old offsets are dropped.
     */
    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrolled(l);
        }
    }

    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

}
