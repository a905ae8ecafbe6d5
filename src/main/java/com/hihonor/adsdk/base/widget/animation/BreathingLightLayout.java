/*
 * Wraps its children in a frame that, once sized, adds a BreatheShadowView overlay configured from
 * XML attributes, and can shake itself sideways. init reads the styled attributes into fields.
 * onSizeChanged creates the overlay once from those fields and computes the drawing rectangles,
 * while onMeasure keeps the overlay out of the layout's own size. draw and dispatchDraw wrap
 * rendering in a layer when any corner radius is set. startAnimation waits until the view has a
 * width, and onDetachedFromWindow drops a pending start and stops the shake.
 */
package com.hihonor.adsdk.base.widget.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.hihonor.adsdk.base.R;
import com.hihonor.adsdk.common.log.Logger;
import com.hihonor.adsdk.common.utils.DisplayUtil;

import unnamed.MiscUtils;

public class BreathingLightLayout extends FrameLayout {

    private static final String TAG = "BreathingLightLayout";

    /**
     * Start delay in milliseconds, handed to the overlay when onSizeChanged creates it.
     */
    private static final long SHIMMER_DELAY = 500L;

    private BreatheShadowView shadowView;

    /**
     * These initial values survive only if init throws before replacing them; otherwise init's
     * attribute defaults apply, which differ for border width (2 dp) and the border flag (true).
     */
    private float mShadowWidth = DisplayUtil.dpToPx(10);

    private float mBorderWidth = DisplayUtil.dpToPx(10);

    private int mBorderColor = Color.WHITE;

    private int mShadowColor = Color.WHITE;

    private int mBreatheDuration = 2500;

    private boolean mIsBreathe = true;

    private boolean mIsShadow = true;

    private boolean mIsBorder = false;

    private RectF mFrameRectF;

    private float mTopLeftRadius;

    private float mTopRightRadius;

    private float mBottomLeftRadius;

    private float mBottomRightRadius;

    /**
     * True when any corner radius is non-zero; it selects the layered path in draw and
     * dispatchDraw.
     */
    private boolean mIsDrawRound;

    /**
     * Set by draw so that dispatchDraw, which runs inside super.draw, does not open a second
     * layer.
     */
    private boolean mIsDrawn;

    /**
     * Padded content bounds used as the saveLayer bounds; stays null until the first size change
     * with rounding on.
     */
    private RectF mRefreshRectF;

    private boolean animationShow = true;

    /**
     * Created by startTranslation on first use and reused by later calls until stopTranslation
     * clears it.
     */
    private ObjectAnimator mTranslateAnimator;

    private void init(Context context, AttributeSet attrs) {
        // ViewGroups skip draw() by default and call dispatchDraw directly; turning that off lets
        // the draw override run.
        setWillNotDraw(false);
        try {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BreathingLightLayout, 0, 0);

            mShadowWidth = typedArray.getDimension(R.styleable.BreathingLightLayout_mShadowWidth, DisplayUtil.dpToPx(10));

            mBorderWidth = typedArray.getDimension(R.styleable.BreathingLightLayout_mBorderWidth, DisplayUtil.dpToPx(2));

            mShadowColor = typedArray.getColor(R.styleable.BreathingLightLayout_mShadowColor, Color.WHITE);

            mBorderColor = typedArray.getColor(R.styleable.BreathingLightLayout_mBorderColor, Color.WHITE);

            mBreatheDuration = typedArray.getInteger(R.styleable.BreathingLightLayout_mBreatheDuration, 2500);

            mIsBreathe = typedArray.getBoolean(R.styleable.BreathingLightLayout_mIsBreathe, true);

            mIsShadow = typedArray.getBoolean(R.styleable.BreathingLightLayout_mIsShadow, true);

            mIsBorder = typedArray.getBoolean(R.styleable.BreathingLightLayout_mIsBorder, true);

            // Shared radius that each corner falls back to when its own attribute is absent.
            float roundRadius = typedArray.getDimension(R.styleable.BreathingLightLayout_mRadius, 0);

            mTopLeftRadius = typedArray.getDimension(R.styleable.BreathingLightLayout_mTopLeftRadius, roundRadius);

            mTopRightRadius = typedArray.getDimension(R.styleable.BreathingLightLayout_mTopRightRadius, roundRadius);

            mBottomLeftRadius = typedArray.getDimension(R.styleable.BreathingLightLayout_mBottomLeftRadius, roundRadius);

            mBottomRightRadius = typedArray.getDimension(R.styleable.BreathingLightLayout_mBottomRightRadius, roundRadius);
            typedArray.recycle();
        } catch (Throwable exception) {
            Logger.error(TAG, MiscUtils.concatThrowable("init exception, error = ", exception));
        }
        // Set outside the try so they exist even when reading attributes throws; all radii then
        // stay 0 and rounding is off.
        mFrameRectF = new RectF();
        mIsDrawRound = mTopLeftRadius != 0 || mTopRightRadius != 0 || mBottomLeftRadius != 0 || mBottomRightRadius != 0;
    }

    private ViewTreeObserver.OnPreDrawListener startAnimationPreDrawListener;

    /**
     * Runs on detach so a start deferred by startAnimation cannot fire after the view has left the
     * window.
     */
    private void removePreDrawListener() {
        Logger.debug(TAG, "removePreDrawListener");
        if (startAnimationPreDrawListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(startAnimationPreDrawListener);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Normally draw has already opened a layer and set mIsDrawn, so this branch only covers
        // passes where draw did not run.
        if (!mIsDrawn && mIsDrawRound) {
            try {
                canvas.saveLayer(mRefreshRectF, null);
                super.dispatchDraw(canvas);
                canvas.restore();
            } catch (Throwable exception) {
                Logger.error(TAG, MiscUtils.concatThrowable("dispatchDraw exception, error = ", exception));
            }
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mIsDrawRound) {
            super.draw(canvas);
            return;
        }
        // Set before super.draw, which calls dispatchDraw, so that method sees the flag and draws
        // the children straight into this layer.
        mIsDrawn = true;
        try {
            canvas.saveLayer(mRefreshRectF, null);
            super.draw(canvas);
            canvas.restore();
        } catch (Throwable exception) {
            Logger.error(TAG, MiscUtils.concatThrowable("draw exception, error = ", exception));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        removePreDrawListener();
        stopTranslation();
        super.onDetachedFromWindow();
        Logger.debug(TAG, "onDetachedFromWindow");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before the first size change there is no overlay, so the layout is measured as usual.
        if (shadowView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int visibility = shadowView.getVisibility();
        // Marking the overlay GONE makes FrameLayout size itself from the other children only, so
        // the overlay can never make the layout larger.
        shadowView.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        shadowView.setVisibility(visibility);
        // The overlay then gets exactly the layout's measured size, e.g. a 300×120 layout yields a
        // 300×120 overlay.
        shadowView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    /**
     * 宽高变化时回调
     *
     * @param w 新的宽度
     * @param h 新的高度
     * @param oldw 旧的宽度
     * @param oldh 旧的高度
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Logger.info(TAG, "onSizeChanged width = " + w + ", height = " + h + ", oldw = " + oldw + ", oldh = " + oldh);
        // The overlay is built once, on the first size change, when real dimensions exist; later
        // changes recompute only the rectangles and leave resizing to onMeasure.
        if (null == shadowView) {
            shadowView = new BreatheShadowView(getContext());
            shadowView.setShadowWidth(mShadowWidth);
            shadowView.setBorderWidth(mBorderWidth);
            shadowView.setShadowColor(mShadowColor);
            shadowView.setBorderColor(mBorderColor);
            shadowView.setBreatheDuration(mBreatheDuration);
            shadowView.setBreathe(mIsBreathe);
            shadowView.setBorder(mIsBorder);
            shadowView.setShadow(mIsShadow);
            shadowView.setStartDelay(SHIMMER_DELAY);
            shadowView.setTopLeftRadius(mTopLeftRadius);
            shadowView.setTopRightRadius(mTopRightRadius);
            shadowView.setBottomLeftRadius(mBottomLeftRadius);
            shadowView.setBottomRightRadius(mBottomRightRadius);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
            addView(shadowView, layoutParams);
        }
        // Inset by padding, shadow width and half the border width, since a stroke is centered on
        // its edge: with no padding, a 10 px shadow, a 2 px border and width 200, left is 11 and
        // right is 189.
        mFrameRectF.set(getPaddingLeft() + mShadowWidth + mBorderWidth / 2, getPaddingTop() + mShadowWidth + mBorderWidth / 2, w - getPaddingRight() - mShadowWidth - mBorderWidth / 2,
                h - getPaddingBottom() - mShadowWidth - mBorderWidth / 2);
        Path path = new Path();
        float topLeftRadius = mTopLeftRadius;
        float topRightRadius = mTopRightRadius;
        float bottomRightRadius = mBottomRightRadius;
        float bottomLeftRadius = mBottomLeftRadius;
        float[] radii = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        if (topLeftRadius == 0 && topRightRadius == 0 && bottomLeftRadius == 0 && bottomRightRadius == 0) {
            path.addRoundRect(mFrameRectF, 0, 0, Path.Direction.CW);
        } else {
            path.addRoundRect(mFrameRectF, radii, Path.Direction.CW);
        }
        // Rebuilt only when the size actually changes and rounding is on.
        if ((w != oldw || h != oldh) && mIsDrawRound) {
            mRefreshRectF = new RectF(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        }
    }

    /**
     * 设置是否显示动效
     */
    public void setAnimationShow(boolean animationShow) {
        this.animationShow = animationShow;
    }

    /**
     * 启动呼吸灯动画
     */
    public void startAnimation() {
        Logger.debug(TAG, "startAnimation");
        if (getWidth() == 0) {
            // 宽度尚未确定，等到下一次绘制前再启动
            startAnimationPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing itself first means each registration retries once; if the width is
                    // still 0, the retry registers a new listener. Returning true lets the current
                    // frame draw.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    startAnimation();
                    return true;
                }
            };
            getViewTreeObserver().addOnPreDrawListener(startAnimationPreDrawListener);
        } else {
            // The overlay exists only after onSizeChanged, so a start before then does nothing.
            if (shadowView != null) {
                shadowView.startShadowAnimation();
            }
        }
    }

    /**
     * Every constructor leads to the three-argument one, which reads the attributes through init.
     */
    public BreathingLightLayout(Context context) {
        this(context, null);
    }

    public BreathingLightLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreathingLightLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void startTranslation(Animator.AnimatorListener listener) {
        Logger.debug(TAG, "startTranslation");
        float distance = DisplayUtil.dpToPx(20);
        if (mTranslateAnimator == null) {
            // Keyframes move right by 20 dp, back, left by 20 dp and back over 800 ms; the elastic
            // fraction passes 1 early, so most of the time is spent settling around the final 0.
            mTranslateAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, distance, 0, -distance, 0);
            mTranslateAnimator.setDuration(800);
            mTranslateAnimator.setInterpolator(new ElasticOutInterpolator());
        }
        mTranslateAnimator.cancel();//取消上一个动画
        // Cancelling before removing listeners lets the previous caller's listener get its cancel
        // and end callbacks; afterwards only the new listener stays attached.
        mTranslateAnimator.removeAllListeners();
        if (listener != null) {
            mTranslateAnimator.addListener(listener);
        }
        mTranslateAnimator.start();
    }

    public void stopTranslation() {
        Logger.debug(TAG, "stopTranslation");
        if (mTranslateAnimator != null) {
            mTranslateAnimator.cancel();
            // Dropping the instance makes the next startTranslation build a new animator.
            mTranslateAnimator = null;
        }
    }
}
