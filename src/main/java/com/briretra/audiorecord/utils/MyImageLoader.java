/*
 * Wraps Glide so callers can load an image from a string path or URL, a resource id, a Bitmap or a
 * local file into an ImageView with one call. Each method builds RequestOptions (crop, error or
 * placeholder drawable, circle or rounded-corner transform) and then runs a Glide request bound to
 * the application context from BaseApp.getInstance(). Because of that binding, requests follow the
 * application's lifecycle rather than any screen's, and pause and resume act on every request
 * started here.
 */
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

import unnamed.RoundedCornerTransformation;

public class MyImageLoader {

    /**
     * Uses empty options, so Glide's defaults apply: no crop and no error drawable.
     */
    public static void loadImage(String path, ImageView imageView) {
        RequestOptions downsample = new RequestOptions();
        Glide.with(BaseApp.getInstance())
                .load(path)
                .apply(downsample)
                .into(imageView);
    }

    /**
     * Center-crops to fill the view, with no error drawable, so a failed load shows no fallback
     * image.
     */
    public static void loadImageNormal(String path, ImageView imageView) {
        RequestOptions downsample = new RequestOptions().centerCrop();
        Glide.with(BaseApp.getInstance())
                .load(path)
                .apply(downsample)
                .into(imageView);
    }

    /**
     * The int is a drawable resource id. If it cannot be loaded, pic_zhanwei_day is shown.
     */
    public static void loadImageNormal(int path, ImageView imageView) {
        RequestOptions downsample = new RequestOptions()
		.centerCrop()
				.error(R.drawable.pic_zhanwei_day);
        Glide.with(BaseApp.getInstance())
                .as(Drawable.class)
                .load(path)
                .apply(downsample)
                .into(imageView);
    }
    public static void loadImageNormal(Bitmap path, ImageView imageView) {
        RequestOptions downsample = new RequestOptions();
        // Bitmap source. Disk caching is set to ALL first, and the empty downsample options are
        // applied after it.
        Glide.with(BaseApp.getInstance())
                .as(Drawable.class)
                .load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .apply(downsample)
                .into(imageView);
    }

    /**
     * Same options as the resource-id loadImageNormal, but for a string source.
     */
    public static void loadImageBanner(String path, ImageView imageView) {
        RequestOptions downsample = new RequestOptions()
                .centerCrop()
				.error(R.drawable.pic_zhanwei_day);
        Glide.with(BaseApp.getInstance())
                .load(path)
                .apply(downsample)
                .into(imageView);
    }

    /**
     * Avatar style: the image is cut to a circle, and icon_main_avatar is shown if the load fails.
     */
    public static void loadCircleImage(String path, ImageView imageView) {
        RequestOptions transform = new RequestOptions()
                .centerCrop()
				.error(R.drawable.icon_main_avatar)
				.transform(new CircleCrop());
        Glide.with(BaseApp.getInstance())
                .load(path)
                .apply(transform)
                .into(imageView);
    }

    /**
     * Resource-id form of the circular avatar load, with the same options.
     */
    public static void loadCircleImage(int path, ImageView imageView) {
        RequestOptions transform = new RequestOptions()
                .centerCrop()
				.error(R.drawable.icon_main_avatar)
				.transform(new CircleCrop());
        Glide.with(BaseApp.getInstance())
                .as(Drawable.class)
                .load(path)
                .apply(transform)
                .into(imageView);
    }

    /**
     * Bitmap form of the circular avatar load, which also sets disk caching to ALL before the
     * circle options.
     */
    public static void loadCircleImage(Bitmap path, ImageView imageView) {
        RequestOptions transform = new RequestOptions()
                .centerCrop()
				.error(R.drawable.icon_main_avatar)
				.transform(new CircleCrop());
        Glide.with(BaseApp.getInstance())
                .as(Drawable.class)
                .load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .apply(transform)
                .into(imageView);
    }

    /**
     * Resource-id music artwork with icon_music_logo_default as the error fallback only. No
     * placeholder is set, so nothing is shown in the meantime.
     */
    public static void loadMusicImage(int path, ImageView imageView) {
        RequestOptions transform = new RequestOptions()
				.error(R.drawable.icon_music_logo_default)
                .centerCrop();
        Glide.with(BaseApp.getInstance())
                .as(Drawable.class)
                .load(path)
                .apply(transform)
                .into(imageView);
    }

    /**
     * String form of the music artwork load, with the same error fallback and crop.
     */
    public static void loadMusicImage(String path, ImageView imageView) {
        RequestOptions transform = new RequestOptions()
				.error(R.drawable.icon_music_logo_default)
                .centerCrop();
        Glide.with(BaseApp.getInstance())
                .load(path)
                .apply(transform)
                .into(imageView);
    }

    /**
     * The path must be a local file-system path: it is wrapped in a file Uri, and a null path
     * throws NullPointerException from the File constructor. The same drawable serves as
     * placeholder during loading and as fallback on failure.
     */
    public static void loadAudioImage(String path, ImageView imageView) {
        RequestOptions transform = new RequestOptions()
                .placeholder(R.drawable.icon_music_logo_default)
				.error(R.drawable.icon_music_logo_default)
                .centerCrop();
        Glide.with(BaseApp.getInstance())
                .as(Drawable.class)
                .load(Uri.fromFile(new File(path)))
                .apply(transform)
                .into(imageView);
    }

    /**
     * Same file-Uri handling as loadAudioImage, with icon_video_loading as both placeholder and
     * fallback.
     */
    public static void loadVideoImage(String path, ImageView imageView) {
        RequestOptions transform = new RequestOptions()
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
     * No crop or transform is set, so Glide chooses scaling from the ImageView's scaleType.
     */
    public static void loadAudioWave(String path, ImageView imageView) {
        RequestOptions transform = new RequestOptions()
                .placeholder(R.drawable.icon_main_default_wave)
				.error(R.drawable.icon_main_default_wave);
        Glide.with(BaseApp.getInstance())
                .as(Drawable.class)
                .load(Uri.fromFile(new File(path)))
                .apply(transform)
                .into(imageView);
    }

    /**
     * The radius `to` is in dp and DisplayUtil.dip2px converts it to pixels, so the corners look
     * the same size on any screen density. All four corner flags are set, and the image is decoded
     * as a Bitmap before the transform runs.
     */
    public static void loadRoundImage(int path, ImageView imageView, int to) {
        RoundedCornerTransformation corners = new RoundedCornerTransformation(
                BaseApp.getInstance(), DisplayUtil.dip2px(BaseApp.getInstance(), to));
        corners.topLeftRounded = true;
        corners.topRightRounded = true;
        corners.bottomLeftRounded = true;
        corners.bottomRightRounded = true;
        RequestOptions transform = new RequestOptions().error(R.drawable.loading).centerCrop().transform(corners);
        Glide.with(BaseApp.getInstance())
                .asBitmap()
                .load(path)
                .apply(transform)
                .into(imageView);
    }

    /**
     * Identical to loadRoundImage except that only the two top corners are rounded and the bottom
     * corners stay square.
     */
    public static void loadRoundImageTop(int path, ImageView imageView, int to) {
        RoundedCornerTransformation corners = new RoundedCornerTransformation(
                BaseApp.getInstance(), DisplayUtil.dip2px(BaseApp.getInstance(), to));
        corners.topLeftRounded = true;
        corners.topRightRounded = true;
        corners.bottomLeftRounded = false;
        corners.bottomRightRounded = false;
        RequestOptions transform = new RequestOptions()
                .error(R.drawable.loading).centerCrop().transform(corners);
        Glide.with(BaseApp.getInstance())
                .asBitmap()
                .load(path)
                .apply(transform)
                .into(imageView);
    }

    /**
     * Pauses every request on the application-wide manager. Each call must be followed by resume,
     * or those requests stay pending.
     */
    public static void pause() {
        Glide.with(BaseApp.getInstance()).pauseRequests();
    }

    /**
     * Restarts requests left incomplete by pause.
     */
    public static void resume() {
        Glide.with(BaseApp.getInstance()).resumeRequests();
    }

    /**
     * Empty options: behaves like loadImage.
     */
    public static void loadHomeImage(String url, ImageView view){
        RequestOptions options = new RequestOptions()
                ;
        Glide.with(BaseApp.getInstance())
                .load(url)
                .apply(options)
                .into(view);
    }

    /**
     * The listener gets Glide's ready and failed callbacks. Returning true from them stops Glide
     * from setting the result or the error drawable on the view itself.
     */
    public static void loadImageWithProgress(String url, ImageView view, RequestListener<Drawable> listener){
        RequestOptions options = new RequestOptions()
                .error(R.drawable.pic_zhanwei_day);
        Glide.with(BaseApp.getInstance())
                .load(url)
                .apply(options)
                .addListener(listener)
                .into(view);
    }
    /**
     * No ImageView is involved; the Bitmap is delivered to listener.
     */
    public static void downloadImage(String url, CustomTarget<Bitmap> listener){
        // Decoded as a Bitmap and handed to the target's callbacks. The caller's CustomTarget must
        // handle the result and its clearing.
        Glide.with(BaseApp.getInstance()).asBitmap().load(url).into(listener);
    }
}
