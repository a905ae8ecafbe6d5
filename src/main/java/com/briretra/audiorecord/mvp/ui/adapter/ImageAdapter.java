/*
 * Pages a list of images in a ViewPager, creating a zoomable PhotoView for each page and loading
 * the ImageInfo path into it. The images, activity and listener fields are public and set from
 * outside. activity must be non-null before instantiateItem runs, because it is the context for
 * each new PhotoView. Taps on the photo and taps outside it go through two callback objects, each
 * built with this adapter and a numeric code.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.briretra.audiorecord.bean.media.ImageInfo;
import com.briretra.audiorecord.mvp.ui.activity.RecordImageActivity;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

import unnamed.CallbackDispatcher2;
import unnamed.CallbackHandler;
import unnamed.MultiRoleCallback;

public class ImageAdapter extends PagerAdapter {


    public List images;
    public RecordImageActivity activity;
    public MultiRoleCallback listener;

    @Override
    public final int getCount() {
        if (images == null) {
            return 0;
        }
        return images.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        PhotoView photoView = new PhotoView(activity);
        // CENTER_INSIDE fits the whole image inside the page and does not enlarge pictures smaller
        // than the view.
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Only an in-range position loads the image, adds the view and wires the tap listeners.
        // The PhotoView is returned as the page key in either case.
        if (images != null && position >= 0 && position < images.size()) {
            ImageInfo imageInfo = (ImageInfo) images.get(position);
            MyImageLoader.loadImage(imageInfo.getPath(), photoView);
            container.addView(photoView);
            photoView.setOnPhotoTapListener(new CallbackDispatcher2(this,19));
            photoView.setOnOutsidePhotoTapListener(new CallbackHandler(this,20));
        }
        return photoView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page View itself, so it can be removed directly.
        container.removeView((View) object);
    }

}
