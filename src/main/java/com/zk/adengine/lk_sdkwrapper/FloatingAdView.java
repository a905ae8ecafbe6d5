/*
 * Hosts a floating layer for an ad that is loaded on its own. The constructor works out the
 * floating resource folder, starts hidden and loads the view through an AdEngineController. The
 * loaded view is measured along with its direct children, then laid out at the top-left corner at
 * its measured size. Errors during setup, loading or measuring are printed, leaving the layer
 * empty or unmeasured.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import valtetra.opensdk.AdEngineBridge;

public class FloatingAdView extends FrameLayout {
    public final Context context;
    public View parentView;
    public String floatingPath = null;
    public View floatingView = null;
    public AdEngineController viewLoader;

    public final AdEngineBridge reporter;

    public FloatingAdView(Context context, ViewGroup parent, String path) {
        super(context);
        this.reporter = new AdEngineBridge(this);

        this.context = context;

        try {
            // The folder always ends in "floating/": both "/ad" and "/ad/" give "/ad/floating/".
            if (!path.endsWith("/")) {
                this.floatingPath = path + "/floating/";
            } else {
                this.floatingPath = path + "floating/";
            }
            this.parentView = parent;
            // The view wraps its content in both dimensions (-2 is WRAP_CONTENT) and stays GONE
            // until it is shown.
            this.setLayoutParams(new LayoutParams(-2, -2));
            this.setVisibility(View.GONE);
            this.loadView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void loadView() {
        // Loading locks on the view, and the controller is created only once and reused on later
        // calls.
        synchronized (this) {
            try {
                if (this.viewLoader == null) {
                    this.viewLoader = new AdEngineController(context, 0, 0);
                }
                this.floatingView = this.viewLoader.loadView(this.floatingPath, this.reporter);
                // A view that already has a parent is not added again, since a child can belong to
                // only one parent.
                if (this.floatingView != null && this.floatingView.getParent() == null) {
                    this.addView(this.floatingView);
                    this.invalidate();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        try {
            if (this.floatingView != null) {
                this.floatingView.measure(widthMeasureSpec, heightMeasureSpec);
                ViewGroup group = (ViewGroup)this.floatingView;

                for(int index = 0; index < group.getChildCount(); ++index) {
                    group.getChildAt(index).measure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.floatingView != null) {
            this.floatingView.layout(0, 0, this.floatingView.getMeasuredWidth(), this.floatingView.getMeasuredHeight());
        }

    }
}
