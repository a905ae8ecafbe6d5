/*
 * A FragmentPagerAdapter base whose four overrides are all final, so subclasses inherit them
 * unchanged.
 */
package com.briretra.audiorecord.widget.calendar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentAdapter extends FragmentPagerAdapter {
    protected FragmentAdapter() {
        super(null);
    }

    @Override
    public final Fragment getItem(int position) {
        throw null;
    }

    @Override
    public final int getCount() {
        throw null;
    }

    /**
     * POSITION_NONE tells the ViewPager that every page is gone after notifyDataSetChanged, so
     * each page is rebuilt rather than kept.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        throw null;
    }
}
