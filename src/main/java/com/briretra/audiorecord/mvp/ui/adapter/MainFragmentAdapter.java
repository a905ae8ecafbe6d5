/*
 * Serves a caller-owned list of fragments as pager pages. The list is kept by reference, so a
 * change made to it elsewhere must be followed by notifyDataSetChanged.
 */
package com.briretra.audiorecord.mvp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentAdapter extends FragmentStatePagerAdapter {
    public final List fragments;
    public MainFragmentAdapter(FragmentManager fm, List fragments) {
        super(fm);
        new ArrayList();
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // Positions out of range yield null; each element is cast, so an entry that is not a
        // Fragment throws ClassCastException.
        if (i < 0 || i >= fragments.size()) return null;
        return (Fragment) fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
