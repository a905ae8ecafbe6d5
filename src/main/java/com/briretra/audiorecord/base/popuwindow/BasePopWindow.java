/*
 * Base for popups built on PopupWindow. A subclass supplies the layout, animation and dim level
 * through IBasePopView, and initPopWindow creates and configures the window once. The show methods
 * apply the animation, dim the activity background and reveal an optional mask view as they
 * display the popup. On dismiss, the background returns to full opacity, the mask is hidden and
 * the caller's listener runs. initPopWindow must be called with a non-null activity before any
 * show method, because those methods use mPopupWindow without a null check.
 */
package com.briretra.audiorecord.base.popuwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.briretra.audiorecord.utils.DisplayUtil;

public abstract class BasePopWindow implements IBasePopView {
    public Activity mContext;
    private View mContentView;
    private View mMaskView;
    /**
     * Dim level used when getShowAlphaCus returns a value outside (0, 1].
     */
    private float mNormalAlpha = 0.5f;
    private OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;
    private int width = 0;

    public interface OnDismissListener {
        void onDismissListener();
    }

    /**
     * Only the first call with a non-null activity creates and configures the popup. Later calls
     * just update the stored fields without running init again.
     */
    public void initPopWindow(Activity context) {
        if (context != null) {
            this.mContext = context;
            if (this.mPopupWindow == null) {
                this.mPopupWindow = new PopupWindow();
                init();
            }
        }
    }

    /**
     * This mask view is made visible by every show method and hidden again on dismiss.
     */
    public void initPopWindow(Activity context, View maskView) {
        if (context != null) {
            this.mContext = context;
            this.mMaskView = maskView;
            if (this.mPopupWindow == null) {
                this.mPopupWindow = new PopupWindow();
                init();
            }
        }
    }

    public void initPopWindow(Activity context, int width) {
        if (context != null) {
            this.mContext = context;
            this.width = width;
            if (this.mPopupWindow == null) {
                this.mPopupWindow = new PopupWindow();
                init();
            }
        }
    }

    private void init() {
        // The subclass builds the layout here, with mContext already set by initPopWindow.
        this.mContentView = getContentViewCus(this.mContext);
        this.mPopupWindow.setContentView(this.mContentView);
        int width = this.width;
        // 0 means match parent
        if (width == 0) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // The height always wraps the content.
        this.mPopupWindow.setWidth(width);
        this.mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A keyboard opened from the popup resizes the window rather than covering it.
        this.mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.mPopupWindow.setFocusable(true);
        // Fully transparent background.
        this.mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dim applied by the show methods before notifying the caller.
                DisplayUtil.backgroundAlpha(BasePopWindow.this.mContext, 1.0f);
                if (BasePopWindow.this.mMaskView != null) {
                    BasePopWindow.this.mMaskView.setVisibility(View.GONE);
                }
                if (BasePopWindow.this.mOnDismissListener != null) {
                    BasePopWindow.this.mOnDismissListener.onDismissListener();
                }
            }
        });
    }

    public View getContentView() {
        return this.mContentView;
    }

    public void showBottom(View parent) {
        showAtLocationCus(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    public int getWidth() {
        PopupWindow popupWindow = this.mPopupWindow;
        if (popupWindow != null) {
            return popupWindow.getWidth();
        }
        // Before initPopWindow there is no window, so 0 is reported.
        return 0;
    }

    public void showAsDropDownCus(View anchor) {
        // A style of 0 leaves the window's current animation style in place.
        if (getAnimStyleCus() != 0) {
            this.mPopupWindow.setAnimationStyle(getAnimStyleCus());
        }
        // Uses the subclass alpha only if it lies in (0, 1]. For example, 0.8 dims to 0.8, while 0
        // or 1.5 falls back to mNormalAlpha, which is 0.5.
        if (!(getShowAlphaCus() > 1.0f) && !(getShowAlphaCus() <= 0.0f)) {
            DisplayUtil.backgroundAlpha(this.mContext, getShowAlphaCus());
        } else {
            DisplayUtil.backgroundAlpha(this.mContext, this.mNormalAlpha);
        }
        if (anchor != null) {
            this.mPopupWindow.showAsDropDown(anchor);
        }
        if (this.mMaskView != null) {
            this.mMaskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offsets are passed straight to showAsDropDown, in pixels from the anchor's bottom-left
     * corner.
     */
    public void showAsDropDownCus(View anchor, int xoff, int yoff) {
        if (getAnimStyleCus() != 0) {
            this.mPopupWindow.setAnimationStyle(getAnimStyleCus());
        }
        if (!(getShowAlphaCus() > 1.0f) && !(getShowAlphaCus() <= 0.0f)) {
            DisplayUtil.backgroundAlpha(this.mContext, getShowAlphaCus());
        } else {
            DisplayUtil.backgroundAlpha(this.mContext, this.mNormalAlpha);
        }
        if (anchor != null) {
            this.mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        }
        if (this.mMaskView != null) {
            this.mMaskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * showBottom routes here with Gravity.BOTTOM and zero offsets.
     */
    public void showAtLocationCus(View parent, int gravity, int x, int y) {
        if (getAnimStyleCus() != 0) {
            this.mPopupWindow.setAnimationStyle(getAnimStyleCus());
        }
        if (!(getShowAlphaCus() > 1.0f) && !(getShowAlphaCus() <= 0.0f)) {
            DisplayUtil.backgroundAlpha(this.mContext, getShowAlphaCus());
        } else {
            DisplayUtil.backgroundAlpha(this.mContext, this.mNormalAlpha);
        }
        if (parent != null) {
            this.mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
        if (this.mMaskView != null) {
            this.mMaskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false before initPopWindow as well as after dismissal.
     */
    public boolean isShow() {
        PopupWindow popupWindow = this.mPopupWindow;
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    /**
     * Dismissing a shown popup triggers the listener set in init, which resets the dim and the
     * mask.
     */
    public void dismiss() {
        PopupWindow popupWindow = this.mPopupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void toNull() {
    }
}
