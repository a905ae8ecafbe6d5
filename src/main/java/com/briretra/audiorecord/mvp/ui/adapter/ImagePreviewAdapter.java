/*
 * Pages full-size previews of ImageInfo entries in a ViewPager, inflating each page from
 * item_photoview with a PhotoView and a progress bar. Each page shows a placeholder drawable and a
 * visible progress bar before loading the large image URL, with a callback object that is given
 * the progress bar. The page the pager reports as current is kept in the public primaryView field.
 * images and activity must be set before the pager asks for pages, because getCount reads images
 * directly and activity supplies the inflater.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.ImageInfo;
import com.briretra.audiorecord.mvp.ui.activity.ImagePreviewActivity;
import com.briretra.audiorecord.utils.MyImageLoader;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.List;

import unnamed.ActionDispatcher5;
import unnamed.DispatchCallback;
import unnamed.ProgressBarCallback;

public class ImagePreviewAdapter extends PagerAdapter {

    public List<ImageInfo> images ;
    public ImagePreviewActivity activity;
    public ActionDispatcher5 listener;
    public View primaryView;

    @Override
    public final int getCount() {
        return images.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View layout = LayoutInflater.from(activity).inflate(R.layout.item_photoview, container, false);
        ProgressBar pb = layout.findViewById(R.id.pb);
        PhotoView pv = layout.findViewById(R.id.pv);
        // An out-of-range position returns the inflated layout without filling it or adding it to
        // the container.
        if (images != null && position >= 0 && position < images.size()) {
            ImageInfo photo = images.get(position);
            // Taps on the photo go through a callback object built with this adapter and a numeric
            // code.
            pv.setOnPhotoTapListener(new DispatchCallback(this,22));
            pv.setImageResource(R.drawable.pic_zhanwei_day);
            pb.setVisibility(View.VISIBLE);
            // getBigImageUrl supplies the large image. The ProgressBarCallback is built around pb.
            MyImageLoader.loadImageWithProgress(photo.getBigImageUrl(), pv, new ProgressBarCallback(pb));
            container.addView(layout);
        }
        return layout;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this with the page it treats as current, so primaryView follows page
        // changes. It stays null until the first call.
        primaryView = (View) object;
    }

}
