/*
 * Shows where an ad comes from as a small badge, using the ad source's logo image when one loads
 * and a text label otherwise. setBaseAd stores the ad and calls bindImageOrText, which takes the
 * image path when the logo URL is non-empty and the text path when it is empty. A failed image
 * load also falls back to the text path. Both paths share the root container, image view and text
 * view bound from the inflated layout, and each path that completes makes the root container
 * visible.
 */
package com.hihonor.adsdk.base.widget.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.adsdk.base.R;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.bean.AdSrc;
import com.hihonor.adsdk.base.info.BaseAdInfoUtils;
import com.hihonor.adsdk.base.report.event.builder.ReportBuilder;
import com.hihonor.adsdk.base.net.glide.GlideLoadBuild;
import com.hihonor.adsdk.base.widget.AdReduceSizeTextView;
import com.hihonor.adsdk.common.log.Logger;

/**
 * 广告来源+LOGO
 */
public class AdSourceLogoView extends FrameLayout {
    private static final String TAG = "AdSourceLogoView";

    /**
     * 广告来源的容器
     */
    private LinearLayout mRootView;

    /**
     * 广告来源的ImageView
     */
    private ImageView mImageView;

    /**
     * 没Logo展示的Textview
     */
    private AdReduceSizeTextView mTextView;

    /**
     * 广告参数载体
     */
    private BaseAd mBaseAd;

    public AdSourceLogoView(@NonNull Context context) {
        this(context, null);
    }

    public AdSourceLogoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initAttribute runs before the layout is inflated, so an override of it sees all child view
     * fields still null.
     */
    public AdSourceLogoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * initAttribute
     *
     * @param context interface context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     */
    public void initAttribute(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The layout is attached to this frame first because bindView's findViewById calls only
        // find children after inflation.
        inflate(context, R.layout.honor_ads_ad_source_logo_view, this);
        bindView();
    }

    private void bindView() {
        mRootView = findViewById(R.id.ad_source_root_view);
        mImageView = findViewById(R.id.ad_source_logo_view);
        mTextView = findViewById(R.id.ad_source_text_view);
    }

    /**
     * 负责从mBaseAd中取图片或者文案进行绑定
     */
    private void bindImageOrText() {
        Logger.info(TAG, "bind bindImageOrText");
        // getLogoSrc returns an empty string when there is no ad or no AdSrc, so those cases, like
        // an empty or null logo URL, take the text path.
        if (!TextUtils.isEmpty(getLogoSrc())) {
            loadImage(getLogoSrc());
        } else {
            if (mImageView != null) {
                mImageView.setVisibility(View.GONE);
            }
            renderTextView();
        }
    }

    /**
     * 负责异常情况兼容，取文案时，需要进行非空判断
     */
    private void loadImage(String url) {
        Logger.info(TAG, "Call load image.");
        if (mBaseAd == null) {
            Logger.error(TAG, "loadImage but baseAd is null!");
            return;
        }
        if (mRootView == null) {
            Logger.error(TAG, "bindTextView but mRootView is null");
            return;
        }
        if (mImageView == null || mTextView == null) {
            Logger.error(TAG, "loadImage but adImageView or textView is null!");
            return;
        }
        // getDimension gives pixels as a float, and the cast truncates it, so 4.5 becomes a radius
        // of 4.
        int radius = (int) getResources().getDimension(R.dimen.source_logo_radio);
        // Along with the target view and radius, the loader gets the ad's unit id, base event bean
        // and common track URLs, so the load can be reported; the listener below decides which
        // views end up shown.
        new GlideLoadBuild.Builder().setUrl(url)
            .setNeedReport(true)
            .setAdUnitId(mBaseAd.getAdUnitId())
            .setBaseEventBean(ReportBuilder.getBaseEventBean(mBaseAd))
            .setContext(getContext())
            .setImageView(mImageView)
            .setCornerRadius(radius)
            .setCommonTrackUrls(BaseAdInfoUtils.getAdCommonTrackUrls(mBaseAd))
            .setGlideLoadListener(new GlideLoadBuild.GlideLoadListener() {
                @Override
                public void onLoadReady() {
                    Logger.info(TAG, "Call load image ready");
                    mImageView.setVisibility(View.VISIBLE);
                    // On success the label is reset to the generic ad-flag string rather than the
                    // source text, so it sits beside the logo.
                    mTextView.setText(getResources().getString(R.string.ads_ad_flag));
                    mRootView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFailed(Throwable e) {
                    Logger.info(TAG, "Call load image loadFailed");
                    // On failure the image is hidden and the text fallback runs, giving the same
                    // result as an ad with no logo URL.
                    mImageView.setVisibility(View.GONE);
                    renderTextView();
                }
            }).build().loadImage();
    }

    private void renderTextView() {
        Logger.info(TAG, "bind TextView");
        if (mBaseAd == null) {
            Logger.error(TAG, "bindTextView but mBaseAd is null");
            return;
        }
        if (mTextView == null || mRootView == null) {
            Logger.error(TAG, "bindTextView but mRootView or mTextView is null");
            return;
        }
        // The source text is used when present; otherwise the generic ad-flag string keeps the
        // badge from being blank.
        if (!TextUtils.isEmpty(getLogoTextSrc())) {
            mTextView.setText(getLogoTextSrc());
        } else {
            mTextView.setText(getResources().getString(R.string.ads_ad_flag));
        }
        mRootView.setVisibility(View.VISIBLE);
    }

    private String getLogoSrc() {
        if (getAdSrc() == null) {
            return "";
        }
        return getAdSrc().getAdSrcLogo();
    }

    private String getLogoTextSrc() {
        if (getAdSrc() == null) {
            return "";
        }
        return getAdSrc().getAdSrcText();
    }

    /**
     * Returns null when no ad is set; the two string getters above turn that into an empty string.
     */
    @Nullable
    private AdSrc getAdSrc() {
        if (mBaseAd == null) {
            return null;
        }
        return mBaseAd.getAdSrc();
    }

    public void setBaseAd(@NonNull BaseAd ad) {
        Logger.info(TAG, "setBaseAd");
        // The parameter is marked NonNull, but a null is still caught here and ignored, which
        // leaves any earlier ad and rendering in place.
        if (ad == null) {
            Logger.info(TAG, "setBaseAd but baseAd is null");
            return;
        }
        this.mBaseAd = ad;
        bindImageOrText();
    }


    /**
     * @param maxWidth max width of the source text view
     */
    public void setMaxWidth(int maxWidth) {
        // Only the text view is limited; requestLayout re-measures this view, and the call works
        // before or after setBaseAd.
        if (mTextView == null) {
            Logger.error(TAG, "setMaxWidth but mTextView is null");
            return;
        }
        mTextView.setMaxWidth(maxWidth);
        requestLayout();
    }

}
