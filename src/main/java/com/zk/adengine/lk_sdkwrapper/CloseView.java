/*
 * Builds a full-size overlay that loads a close layout from a "close/" folder under the given path
 * and attaches itself to the parent. The constructor derives the path, then calls attachView,
 * which loads the content through a lazily created AdEngineController and ListenerAdapter and adds
 * it as a child. Measuring passes the overlay's specs to the content and its direct children, and
 * layout pins the content at the top-left at its measured size.
 */
package com.zk.adengine.lk_sdkwrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zk.adengine.lk_expression.ListenerAdapter;

public class CloseView extends FrameLayout {
	public final Context context;
	public AdEngineController engine;

	public View contentView = null;
	public final View parentView;
	public String closePath = null;
	public Runnable animEndRunable;

	public final ListenerAdapter expressionHandler = new ListenerAdapter(this, 1);

	public CloseView(Context context, ViewGroup parent, String path) {
		super(context);
		this.context = context;
		parentView = parent;
		try {
			// For example, "ads/x" and "ads/x/" both become "ads/x/close/"; a null path throws
			// here and is caught, leaving closePath null and the view unattached.
			if (!path.endsWith("/")) {
				closePath = path + "/close/";
			} else {
				closePath = path + "close/";
			}
			this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			attachView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the close layout from the close path and adds this view to the parent.
	 */
	public final void attachView() {
		synchronized (this) {
			try {
				// The controller is created once with zero sizes and reused on later attachView
				// calls.
				if (engine == null) {
					engine = new AdEngineController(context, 0, 0);
				}
				contentView = engine.loadView(closePath, expressionHandler);
				// The parent check skips re-adding content that is already attached, since Android
				// throws when a view with a parent is added again.
				if (contentView != null&& contentView.getParent() == null) {
					this.addView(contentView);
					invalidate();
				}
				if (parentView != null) {
					((ViewGroup) parentView).addView(this);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (contentView != null) {
			contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		try {
			if (contentView != null) {
				contentView.measure(widthMeasureSpec, heightMeasureSpec);

				// The content is assumed to be a ViewGroup; any other view throws a
				// ClassCastException, which is caught below.
				ViewGroup contentLayout = (ViewGroup) contentView;

				for (int index = 0; index < contentLayout.getChildCount(); ++index) {
					contentLayout.getChildAt(index).measure(widthMeasureSpec,
							heightMeasureSpec);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setAnimEndRunable(Runnable runnable) {
		animEndRunable = runnable;
	}
}
