package com.briretra.audiorecord.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.app.BaseApp;

import java.io.File;

import unnamed.CacheStrategy;
import unnamed.CircleCropTransform;
import unnamed.DefaultBase;
import unnamed.DensityUtil;
import unnamed.ImageRequest;
import unnamed.ImageTarget;
import unnamed.RoundedCornerTransformation;

/**
 * Static helpers that start Glide loads from the application instance. Requests therefore follow
 * the application's lifetime, not an Activity's, and keep running after the screen that started
 * them is gone.
 */
public class MyImageLoader {

    /**
     * No crop, placeholder or error image is set here, so the view's own scale type decides the
     * layout.
     */
    public static void loadImage(String path, ImageView imageView) {
        DefaultBase downsample = new DefaultBase();
        Glide.with(BaseApp.getInstance())
                .load(path)
                .apply(downsample)
                .into(imageView);
    }

    public static void loadImageNormal(String path, ImageView imageView) {
        DefaultBase downsample = new DefaultBase().centerCrop();
        Glide.with(BaseApp.getInstance())
                .load(path)
                .apply(downsample)
                .into(imageView);
    }

    /**
     * The int overloads pass a resource id to Glide. as(Drawable.class) keeps the result a
     * Drawable, and a failed load shows pic_zhanwei_day.
     */
    public static void loadImageNormal(int path, ImageView imageView) {
        DefaultBase downsample = new DefaultBase()
		.centerCrop()
				.error(R.drawable.pic_zhanwei_day);
        Glide.with(BaseApp.getInstance())
                .as(Drawable.class)
                .load(path)
                .apply(downsample)
                .into(imageView);
    }
    /**
     * The first apply sets the disk cache strategy. The second apply merges downsample over it,
     * and values set by the later call win.
     */
    public static void loadImageNormal(Bitmap path, ImageView imageView) {
        DefaultBase downsample = new DefaultBase();
        Glide.with(BaseApp.getInstance())
                .as(Drawable.class)
                .load(path).apply(new DefaultBase().diskCacheStrategy(CacheStrategy.ALL))
                .apply(downsample)
                .into(imageView);
    }

    public static void loadImageBanner(String path, ImageView imageView) {
        DefaultBase downsample = new DefaultBase()
                .centerCrop()
				.error(R.drawable.pic_zhanwei_day);
        Glide.with(BaseApp.getInstance())
                .load(path)
                .apply(downsample)
                .into(imageView);
    }

    /**
     * All three circle overloads fall back to icon_main_avatar on failure, whether the source is a
     * URL, a resource id or a Bitmap.
     */
    public static void loadCircleImage(String path, ImageView imageView) {
        DefaultBase transform = new DefaultBase()
                .centerCrop()
				.error(R.drawable.icon_main_avatar)
				.transform(new CircleCropTransform(), true);
        Glide.with(BaseApp.getInstance())
                .load(path)
                .apply(transform)
                .into(imageView);
    }

    public static void loadCircleImage(int path, ImageView imageView) {
        DefaultBase transform = new DefaultBase()
                .centerCrop()
				.error(R.drawable.icon_main_avatar)
				.transform(new CircleCropTransform(), true);
        Glide.with(BaseApp.getInstance())
                .as(Drawable.class)
                .load(path)
                .apply(transform)
                .into(imageView);
    }

    public static void loadCircleImage(Bitmap path, ImageView imageView) {
        DefaultBase transform = new DefaultBase()
                .centerCrop()
				.error(R.drawable.icon_main_avatar)
				.transform(new CircleCropTransform(), true);
        Glide.with(BaseApp.getInstance())
                .as(Drawable.class)
                .load(path).apply(new DefaultBase().diskCacheStrategy(CacheStrategy.ALL))
                .apply(transform)
                .into(imageView);
    }

    public static void loadMusicImage(int path, ImageView imageView) {
        DefaultBase transform = new DefaultBase()
				.error(R.drawable.icon_music_logo_default)
                .centerCrop();
        Glide.with(BaseApp.getInstance())
                .as(Drawable.class)
                .load(path)
                .apply(transform)
                .into(imageView);
    }

    public static void loadMusicImage(String path, ImageView imageView) {
        DefaultBase transform = new DefaultBase()
				.error(R.drawable.icon_music_logo_default)
                .centerCrop();
        Glide.with(BaseApp.getInstance())
                .load(path)
                .apply(transform)
                .into(imageView);
    }

    /**
     * path must be a local file path. new File(null) throws NullPointerException before Glide is
     * reached. The same drawable serves as placeholder while loading and as the error image.
     */
    public static void loadAudioImage(String path, ImageView imageView) {
        DefaultBase transform = new DefaultBase()
                .placeholder(R.drawable.icon_music_logo_default)
				.error(R.drawable.icon_music_logo_default)
                .centerCrop();
        Glide.with(BaseApp.getInstance())
                .as(Drawable.class)
                .load(Uri.fromFile(new File(path)))
                .apply(transform)
                .into(imageView);
    }

    public static void loadVideoImage(String path, ImageView imageView) {
        DefaultBase transform = new DefaultBase()
                .placeholder(R.drawable.icon_video_loading)
				.error(R.drawable.icon_video_loading)
                .centerCrop();
        Glide.with(BaseApp.getInstance())
                .as(Drawable.class)
                .load(Uri.fromFile(new File(path)))
                .apply(transform)
                .into(imageView);
    }

    /**
     * Unlike the audio and video thumbnails, no centerCrop is set here, so the wave image keeps
     * the view's scale type.
     */
    public static void loadAudioWave(String path, ImageView imageView) {
        DefaultBase transform = new DefaultBase()
                .placeholder(R.drawable.icon_main_default_wave)
				.error(R.drawable.icon_main_default_wave);
        Glide.with(BaseApp.getInstance())
                .as(Drawable.class)
                .load(Uri.fromFile(new File(path)))
                .apply(transform)
                .into(imageView);
    }

    /**
     * to is a radius in dp and is converted to pixels with DisplayUtil.dip2px. All four corner
     * flags are set before the options are built.
     */
    public static void loadRoundImage(int path, ImageView imageView, int to) {
        RoundedCornerTransformation corners = new RoundedCornerTransformation(
                BaseApp.getInstance(), DisplayUtil.dip2px(BaseApp.getInstance(), to));
        corners.topLeftRounded = true;
        corners.topRightRounded = true;
        corners.bottomLeftRounded = true;
        corners.bottomRightRounded = true;
        DefaultBase transform = new DefaultBase().error(R.drawable.loading).centerCrop().transform(corners, true);
        Glide.with(BaseApp.getInstance())
                .asBitmap()
                .load(path)
                .apply(transform)
                .into(imageView);
    }

    /**
     * Same as loadRoundImage, but only the top two corners are flagged for rounding.
     */
    public static void loadRoundImageTop(int path, ImageView imageView, int to) {
        RoundedCornerTransformation corners = new RoundedCornerTransformation(
                BaseApp.getInstance(), DisplayUtil.dip2px(BaseApp.getInstance(), to));
        corners.topLeftRounded = true;
        corners.topRightRounded = true;
        corners.bottomLeftRounded = false;
        corners.bottomRightRounded = false;
        DefaultBase transform = new DefaultBase()
                .error(R.drawable.loading).centerCrop().transform(corners, true);
        Glide.with(BaseApp.getInstance())
                .asBitmap()
                .load(path)
                .apply(transform)
                .into(imageView);
    }

    /**
     * Pauses every request on the application-level manager, which covers all loads started from
     * this class. They stay pending until resume() is called.
     */
    public static void pause() {
        Glide.with(BaseApp.getInstance()).pauseRequests();
    }

    public static void resume() {
        Glide.with(BaseApp.getInstance()).resumeRequests();
    }

    public static void loadHomeImage(String url, ImageView view){
        DefaultBase options = new DefaultBase()
                ;
        Glide.with(BaseApp.getInstance())
                .load(url)
                .apply(options)
                .into(view);
    }

    /**
     * The listener is attached before into(), so it is registered for this request's outcome.
     */
    public static void loadImageWithProgress(String url, ImageView view, RequestListener<Drawable> listener){
        DefaultBase options = new DefaultBase()
                .error(R.drawable.pic_zhanwei_day);
        Glide.with(BaseApp.getInstance())
                .load(url)
                .apply(options)
                .addListener(listener)
                .into(view);
    }
    /**
     * No ImageView is involved; the Bitmap is delivered to listener. The request itself and
     * DensityUtil.EXECUTOR are also passed to into().
     */
    public static void downloadImage(String url, ImageTarget<Bitmap> listener){
        ImageRequest imageRequest = Glide.with(BaseApp.getInstance()).asBitmap().load(url);
        imageRequest.into(listener,null,imageRequest, DensityUtil.EXECUTOR);
    }
}
