/*
 * Loads images into ImageViews through Glide for the picture-selector library's ImageEngine
 * interface. Every method first checks the Context with ActivityCompatHelper.assertValidRequest
 * and returns without starting a request when that check fails. One instance is shared through
 * createGlideEngine.
 */
package com.briretra.audiorecord.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.briretra.audiorecord.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * 加载引擎
 */
public class GlideEngine implements ImageEngine {

    /**
     * The holder's instance is built when the holder class is first used, which happens on the
     * first createGlideEngine call.
     */
    public static final class InstanceHolder {
        // 懒汉式单例模
        static final GlideEngine instance = new GlideEngine();

        private InstanceHolder() {
        }
    }


    /**
     * Private, so createGlideEngine is the only way to get an engine.
     */
    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return InstanceHolder.instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url
            , @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageView imageView, @NonNull String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The image is decoded at maxWidth by maxHeight rather than at the size of the view.
        RequestBuilder<?> requestBuilder = Glide.with(context).load(url).override(maxWidth, maxHeight);
        requestBuilder.into(imageView);
    }

    @Override
    public void loadAlbumCover(@NonNull Context context, String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // sizeMultiplier 0.5 halves the 180x180 override, so covers load at about 90x90.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(url)
                .override(180, 180).sizeMultiplier(0.5f);
        // Applied in order: center-crop first, then round the corners of the cropped result with
        // radius 8, so the crop cannot cut the rounded corners away.
        BitmapTransformation[] transformations = {new CenterCrop(), new RoundedCorners(8)};
        requestBuilder.transform(transformations)
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }


    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Grid cells load at 200x200 and are center-cropped to fill the cell.
        RequestBuilder<?> requestBuilder = Glide.with(context).load(url).override(200, 200).centerCrop();
        requestBuilder.placeholder(R.drawable.ps_image_placeholder).into(imageView);
    }

    @Override
    public void pauseRequests(@NonNull Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // Requests for this context stay paused until resumeRequests is called with the same
        // context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(@NonNull Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }


}
