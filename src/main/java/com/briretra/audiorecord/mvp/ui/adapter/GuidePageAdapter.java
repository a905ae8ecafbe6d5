/*
 * Serves a fixed list of prebuilt page views to a ViewPager, where each page's key object is the
 * View itself. instantiateItem adds the View to the container and destroyItem removes it. A null
 * list yields zero pages, and out-of-range positions are ignored.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuidePageAdapter extends PagerAdapter {

    /**
     * Raw list whose elements are cast to View when pages are added or removed. The constructor
     * keeps the list reference as passed.
     */
    public final List pages;


    public GuidePageAdapter(ArrayList pages) {
        this.pages = pages;
    }

    @Override
    public final int getCount() {
        if (pages != null) {
            return pages.size();
        }
        return 0;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page View itself as the
        // key.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        if (pages != null && position >= 0 && position < pages.size()) {
            container.addView((View) pages.get(position));
            return pages.get(position);
        }
        return null;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        if (pages != null && position >= 0 && position < pages.size()) {
            container.removeView((View) pages.get(position));
        }

    }
}
