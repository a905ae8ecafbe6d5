// Stand-in for the Honor ad SDK (not served): GlideLoadBuild, an ad image load into an ImageView through the served Glide (optional
// rounded corners, ready/failed listener); the load report options are kept but nothing is reported.
package com.hihonor.adsdk.base.net.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class GlideLoadBuild {
    private final Builder builder;

    GlideLoadBuild(Builder builder) {
        this.builder = builder;
    }

    public static void a(GlideLoadBuild build) {
        build.loadImage();
    }

    public void loadImage() {
        final GlideLoadListener listener = builder.listener;
        if (builder.context == null || builder.imageView == null || builder.url == null) {
            if (listener != null) {
                listener.onLoadFailed(new IllegalArgumentException("context, image view or url missing"));
            }
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(builder.context).load(builder.url);
        if (builder.cornerRadius > 0) {
            request = request.transform(new RoundedCorners(builder.cornerRadius));
        }
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoadFailed(e);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                    DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoadReady();
                }
                return false;
            }
        }).into(builder.imageView);
    }

    public static class Builder {
        Context context;
        String url;
        ImageView imageView;
        int cornerRadius;
        boolean needReport;
        String adUnitId;
        Object baseEventBean;
        List<?> commonTrackUrls;
        GlideLoadListener listener;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setNeedReport(boolean needReport) {
            this.needReport = needReport;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder setBaseEventBean(Object baseEventBean) {
            this.baseEventBean = baseEventBean;
            return this;
        }

        public Builder setCommonTrackUrls(List<?> commonTrackUrls) {
            this.commonTrackUrls = commonTrackUrls;
            return this;
        }

        public Builder setGlideLoadListener(GlideLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public GlideLoadBuild build() {
            return new GlideLoadBuild(this);
        }
    }

    public static class GlideLoadListener {
        public void onLoadReady() {
        }

        public void onLoadFailed(Throwable e) {
        }
    }
}
