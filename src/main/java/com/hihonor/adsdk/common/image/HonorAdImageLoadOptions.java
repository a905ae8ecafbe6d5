/*
 * Immutable set of image-request options built through the nested Builder. The caller sets values
 * on a Builder, and then build() copies each of them into the final fields through the private
 * constructor. After that the options object only offers getters. The Builder clamps negative
 * sizes and radii to 0. It defaults both caches to on and every size to 0. Unset drawables, extra
 * and partCornerRadius stay null, which is why getExtra and getPartCornerRadius are marked
 * nullable.
 */
package com.hihonor.adsdk.common.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * 统一图片加载 - 请求选项
 */
@Keep
public class HonorAdImageLoadOptions {

    private final int cornerRadius;

    private final Drawable errorDrawable;

    private final String extra;

    private final int height;

    /**
     * Per-corner flags, held as an array of boxed Booleans, so that single entries as well as the
     * whole array may be null.
     */
    private final Boolean[] partCornerRadius;

    private final Drawable placeholderDrawable;

    private final boolean useDiskCache;

    private final boolean useMemoryCache;

    private final int width;

    /**
     * Only Builder.build() calls this constructor. Each call yields a separate snapshot, so one
     * Builder can be changed and built again without affecting options it already produced.
     */
    private HonorAdImageLoadOptions(Builder builder) {
        cornerRadius = builder.cornerRadius;
        // The array reference is stored as given, so later writes by the caller into that array
        // show through getPartCornerRadius.
        partCornerRadius = builder.partCornerRadius;
        placeholderDrawable = builder.placeholderDrawable;
        errorDrawable = builder.errorDrawable;
        useMemoryCache = builder.useMemoryCache;
        useDiskCache = builder.useDiskCache;
        width = builder.width;
        height = builder.height;
        extra = builder.extra;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    @Nullable
    public String getExtra() {
        return extra;
    }

    public int getHeight() {
        return height;
    }

    @Nullable
    public Boolean[] getPartCornerRadius() {
        return partCornerRadius;
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public int getWidth() {
        return width;
    }

    public boolean isUseDiskCache() {
        return useDiskCache;
    }

    public boolean isUseMemoryCache() {
        return useMemoryCache;
    }

    @Keep
    public static class Builder {
        /**
         * The field defaults are the values a bare build() returns: radius 0, width and height 0,
         * and both caches enabled.
         */
        private int cornerRadius = 0;

        private Drawable errorDrawable;

        private String extra;

        private int height = 0;

        private Boolean[] partCornerRadius;

        private Drawable placeholderDrawable;

        private boolean useDiskCache = true;

        private boolean useMemoryCache = true;

        private int width = 0;

        public HonorAdImageLoadOptions build() {
            return new HonorAdImageLoadOptions(this);
        }

        public Builder setCornerRadius(int radius) {
            // Negative radii are stored as 0, so setCornerRadius(-5) results in getCornerRadius()
            // == 0.
            cornerRadius = (radius < 0) ? 0 : radius;
            return this;
        }

        public Builder setErrorDrawable(Drawable value) {
            errorDrawable = value;
            return this;
        }

        public Builder setExtra(String value) {
            extra = value;
            return this;
        }

        public Builder setHeight(int height) {
            // Negative heights are clamped the same way: setHeight(-1) gives 0, while
            // setHeight(300) keeps 300.
            this.height = Math.max(0, height);
            return this;
        }

        public Builder setPartCornerRadius(Boolean[] value) {
            partCornerRadius = value;
            return this;
        }

        public Builder setPlaceholderDrawable(Drawable value) {
            placeholderDrawable = value;
            return this;
        }

        public Builder setUseDiskCache(boolean value) {
            useDiskCache = value;
            return this;
        }

        public Builder setUseMemoryCache(boolean value) {
            useMemoryCache = value;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = Math.max(0, width);
            return this;
        }
    }
}
