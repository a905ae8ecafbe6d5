package com.briretra.audiorecord.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.briretra.audiorecord.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import unnamed.CenterCropTransform;
import unnamed.ResourceTransformation;
import unnamed.RoundedCornersTransformation;
import unnamed.k61;
import unnamed.nd;
import unnamed.xq0;

/**
 * 加载引擎
 */
public class GlideEngine implements ImageEngine {

    /**
     * The JVM initialises the holder class once, on first access, so concurrent callers all get
     * the same engine.
     */
    public static final class InstanceHolder {
        // 懒汉式单例模
        static final GlideEngine instance = new GlideEngine();

        private InstanceHolder() {
        }
    }


    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return InstanceHolder.instance;
    }

    /**
     * Every load here returns without loading when the context fails
     * ActivityCompatHelper.assertValidRequest.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url
            , @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).l(url).B(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        k61 requestBuilder = (k61) Glide.with(context).l(url).j(maxWidth, maxHeight);
        requestBuilder.B(imageView);
    }

    @Override
    public void loadAlbumCover(@NonNull Context context, String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Album covers use a fixed 180 by 180 size.
        nd requestBuilder = (k61) ((k61) Glide.with(context).j().E(url)
                .j(180, 180)).q();
        // The centre crop runs before the 8 corner rounding, so the corners are cut from the
        // cropped image.
        ResourceTransformation[] transformations = {new CenterCropTransform(), new RoundedCornersTransformation(8)};
        ((k61) ((k61) requestBuilder.t(new xq0(transformations), true))
                .k(R.drawable.ps_image_placeholder))
                .B(imageView);
    }


    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid thumbnails use a fixed 200 by 200 size and the same placeholder drawable as album
        // covers.
        k61 requestBuilder = (k61) ((k61) Glide.with(context).l(url).j(200, 200)).b();
        ((k61) requestBuilder.k(R.drawable.ps_image_placeholder)).B(imageView);
    }

    @Override
    public void pauseRequests(@NonNull Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).m();
    }

    @Override
    public void resumeRequests(@NonNull Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).n();
    }


}
