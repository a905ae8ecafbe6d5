/*
 * Shows the images from the "IMAGE_INFO" extra in a full-screen ViewPager, starting at
 * "CURRENT_ITEM", with a dot indicator when there is more than one image. Before the first draw,
 * onPreDraw measures the primary page's image and starts a 200 ms enter animation. A back press
 * runs the matching exit animation instead of closing at once. Both animations take their scale
 * factors from imageDisplayWidth and imageDisplayHeight, which computeImageSize must fill first,
 * and from the thumbnail size stored in the current ImageInfo.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.bean.ImageInfo;
import com.briretra.audiorecord.mvp.ui.adapter.ImagePreviewAdapter;
import com.briretra.audiorecord.widget.CirclePageIndicator;

import java.util.List;

import unnamed.ActionDispatcher5;
import unnamed.ImageTransitionAnimatorListener;
import unnamed.PreviewPageChangeListener;
import unnamed.ImageTransitionListener;

public class ImagePreviewActivity extends BaseActivity implements ViewTreeObserver.OnPreDrawListener {
    public List imageInfos;
    public int currentItem;
    public ImagePreviewAdapter previewAdapter;
    public RelativeLayout rootView;
    public ViewPager viewPager;
    public CirclePageIndicator indicator;
    public int imageDisplayWidth, imageDisplayHeight, screenWidth, screenHeight;

    /**
     * Linear interpolation: fraction 0.25 from 2 to 10 gives 2 + 0.25 * 8 = 4.
     */
    public static Float evaluateFloat(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        return (startFloat + fraction * (endValue.floatValue() - startFloat));
    }

    // 只对透明度做插值，其余颜色分量恒为0
    public static int evaluateColor(float fraction, int startValue, int endValue) {
        // Example: from 0x00000000 to 0xFF000000 at fraction 0.5, startA is 0 and endA is 255,
        // giving alpha 127 and the result 0x7F000000.
        int startA = (startValue >> 24) & 0xff;
        int endA = (endValue >> 24) & 0xff;
        return (startA + (int) (fraction * (endA - startA))) << 24
                | (int) (fraction * 0.0f) << 16
                | (int) (fraction * 0.0f) << 8
                | (int) (fraction * 0.0f);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_preview;
    }

    @Override
    public void initDatas() {
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.image_indictor);
        rootView = findViewById(R.id.rootView);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        if ((imageInfos = (List) getIntent().getSerializableExtra("IMAGE_INFO")) == null) {
            // With no images there is no page to animate back from: the screen just closes.
            finish();
            return;
        }
        currentItem = getIntent().getIntExtra("CURRENT_ITEM", 0);
        previewAdapter = new ImagePreviewAdapter();
        previewAdapter.images = imageInfos;
        previewAdapter.activity = this;
        viewPager.setAdapter(previewAdapter);
        viewPager.setCurrentItem(currentItem);
        // The pre-draw listener holds back the enter animation until the pager's page has been
        // laid out.
        viewPager.getViewTreeObserver().addOnPreDrawListener(this);

        viewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));
        previewAdapter.listener = new ActionDispatcher5(this, 24);

        int imageCount = imageInfos.size();
        // The indicator is hidden for zero or one image and is bound to the pager only when there
        // are at least two.
        if (imageCount <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setViewPager(viewPager);
            indicator.setFillColor(Color.RED);
            indicator.setStrokeColor(getResources().getColor(R.color.color_line_ccc));
        }
    }

    /**
     * Fits the drawable inside the screen while keeping its aspect ratio; w holds the intrinsic
     * height, h holds the intrinsic width, and the smaller of the two screen ratios is used.
     * Example: a drawable 1000 wide and 500 high on a 1080x1920 screen gives scale 1920/500 = 3.84
     * and widthScale 1080/1000 = 1.08. The scale is therefore 1.08, making imageDisplayHeight 540
     * and imageDisplayWidth 1080.
     */
    public void computeImageSize(ImageView iv) {
        Drawable drawable = iv.getDrawable();
        int w = drawable.getIntrinsicHeight();
        int h = drawable.getIntrinsicWidth();
        float scale = 1.0f * screenHeight / w;
        float widthScale = 1.0f * screenWidth / h;
        if (scale > widthScale) {
            scale = widthScale;
        }
        imageDisplayHeight = (int) (scale * w);
        imageDisplayWidth = (int) (scale * h);
    }

    @Override
    public boolean onPreDraw() {
        // The listener removes itself first, and returning true lets the frame draw. The adapter's
        // primaryView must already be set and must hold a drawable.
        rootView.getViewTreeObserver().removeOnPreDrawListener(this);

        View clickView = previewAdapter.primaryView;
        ImageView iv = clickView.findViewById(R.id.pv);

        computeImageSize(iv);

        ImageInfo imageInfo = (ImageInfo) imageInfos.get(currentItem);
        // sx and sy compare the thumbnail view size stored in ImageInfo with the fitted display
        // size. For example, a 270px thumbnail against a 1080px display width gives sx = 0.25.
        float sx = 1.0f * imageInfo.imageViewWidth / imageDisplayWidth;
        float sy = 1.0f * imageInfo.imageViewHeight / imageDisplayHeight;

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // The final argument is 0 here and 1 in runExitAnimation, and that is the only difference
        // in how the two animations are set up.
        animator.addUpdateListener(new ImageTransitionListener(this, clickView, imageInfo, iv, sx, sy, 0));
        animator.addListener(new ImageTransitionAnimatorListener(this, 0));
        animator.setDuration(200);
        animator.start();

        return true;
    }

    /**
     * Uses currentItem and the adapter's primaryView as they stand when back is pressed.
     */
    public void runExitAnimation() {
        View clickView = previewAdapter.primaryView;
        ImageView iv = clickView.findViewById(R.id.pv);

        computeImageSize(iv);

        ImageInfo imageInfo = (ImageInfo) imageInfos.get(currentItem);
        float sx = 1.0f * imageInfo.imageViewWidth / imageDisplayWidth;
        float sy = 1.0f * imageInfo.imageViewHeight / imageDisplayHeight;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ImageTransitionListener(this, clickView, imageInfo, iv, sx, sy, 1));
        animator.addListener(new ImageTransitionAnimatorListener(this, 1));
        animator.setDuration(200);
        animator.start();
    }

    @Override
    public void onBackPressed() {
        runExitAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Set before super.onCreate so they apply before any content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // From API 30 the bar colours are set to transparent; older versions use the
            // translucent status and navigation flags instead. Any exception here is printed, and
            // startup goes on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
            } else {
                // 状态栏透明
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        isFullWindow = true;
        super.onCreate(savedInstanceState);
    }
}
