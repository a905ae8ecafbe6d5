/*
 * Hosts three tabs, local, server and call recordings, in a ViewPager linked to a
 * SlidingTabLayout. The start and end times from its own arguments are passed down to every child,
 * and the home edit type only to the local tab. Children already restored by the child
 * FragmentManager are reused instead of the new instances. The open button expands or shrinks the
 * host activity's calendar layout.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.mvp.ui.activity.RecordCalendarActivity;
import com.briretra.audiorecord.mvp.ui.adapter.MainFragmentAdapter;
import com.briretra.audiorecord.widget.ViewPagerScroller;

import java.util.ArrayList;

import unnamed.MiscUtils3;

public class CalendarFragment extends BaseLazyFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public String[] tabTitles;
    public ImageView openButton;
    public CalendarLocalFragment localFragment;
    public CalendarServerFragment serverFragment;
    public CalendarCallFragment callFragment;

    public ArrayList<BaseLazyFragment> fragmentList;

    /**
     * Updated by onPageSelected; nothing else here reads it.
     */
    public int currentPage = 0;

    public long startTime = 0, endTime = 0;
    /**
     * -1 when no "home_come_edit_type" argument is supplied.
     */
    public int homeEditType = -1;

    @Override
    public final int setContentView() {
        return R.layout.fragment_calendar;
    }

    @Override
    public final BasePresenter createPresenter() {
        // No presenter or view is created for this container fragment.
        return null;
    }

    @Override
    public final BaseView createView() {
        return null;
    }

    @Override
    public final void init() {
        viewPager = rootView.findViewById(R.id.calendar_viewpager);
        tabLayout = rootView.findViewById(R.id.calendar_tab_layout);
        openButton = rootView.findViewById(R.id.cal_open);
        openButton.setOnClickListener(this);
        fragmentList = new ArrayList<>();

        // Title order fixes the tab order. Each loop branch is picked by comparing title text and
        // passes its own fixed position (0, 1 or 2) to resolveFragment, rather than using i.
        tabTitles = new String[]{

                getString(R.string.fragment_audio_local),
                getString(R.string.fragment_audio_service),
                getString(R.string.fragment_audio_call)
        };
        for (int i = 0; i < tabTitles.length; i++) {
            if (tabTitles[i].equals(getString(R.string.fragment_audio_local))) {
                CalendarLocalFragment fragment = new CalendarLocalFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("start_time", startTime);
                bundle.putLong("end_time", endTime);
                bundle.putInt("home_come_edit_type", homeEditType);
                fragment.setArguments(bundle);
                // When a restored fragment is found, the new one and its arguments are discarded;
                // the cast requires that fragment to be a CalendarLocalFragment.
                localFragment = (CalendarLocalFragment) resolveFragment(viewPager, 0, fragment);
                fragmentList.add(localFragment);
            } else if (tabTitles[i].equals(getString(R.string.fragment_audio_service))) {
                CalendarServerFragment fragment = new CalendarServerFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("start_time", startTime);
                bundle.putLong("end_time", endTime);
                fragment.setArguments(bundle);
                serverFragment = (CalendarServerFragment) resolveFragment(viewPager, 1, fragment);
                fragmentList.add(serverFragment);
            } else if (tabTitles[i].equals(getString(R.string.fragment_audio_call))) {
                CalendarCallFragment fragment = new CalendarCallFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("start_time", startTime);
                bundle.putLong("end_time", endTime);
                fragment.setArguments(bundle);
                callFragment = (CalendarCallFragment) resolveFragment(viewPager, 2, fragment);
                fragmentList.add(callFragment);
            }
        }
        // Pages appear in fragmentList order, which must stay aligned with tabTitles for the tab
        // strip to label them correctly.
        MainFragmentAdapter fragmentAdapter = new MainFragmentAdapter(getChildFragmentManager(), fragmentList);
        ViewPagerScroller scroller = new ViewPagerScroller(mContext);
        scroller.attach(viewPager);
        viewPager.setAdapter(fragmentAdapter);
        // A limit equal to the page count keeps all three children alive while the user swipes.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setViewPager(viewPager, tabTitles);
        viewPager.addOnPageChangeListener(this);


    }

    // Reuses a fragment the ViewPager already restored, if any
    public final Fragment resolveFragment(ViewPager viewPager, int position, BaseLazyFragment fragment) {
        // Looks up the tag format FragmentPagerAdapter gives its pages, "android:switcher:<pager
        // id>:<position>". With no attached activity the lookup is skipped and the new fragment is
        // returned.
        Fragment mFragment = null;
        if (getActivity() != null)
            mFragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
        return (mFragment == null) ? fragment : mFragment;
    }

    @Override
    public final void lazyLoad() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            startTime = getArguments().getLong("start_time");
            endTime = getArguments().getLong("end_time");
            // Read with a default of -1, so a missing key keeps the same value as the field's
            // initializer.
            homeEditType = getArguments().getInt("home_come_edit_type", -1);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        this.currentPage = position;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // The switch runs only when MiscUtils3.allowClick(v) returns false.
        if (!MiscUtils3.allowClick(v)) {
            switch (v.getId()) {
                case R.id.cal_open:
                    // The cast requires the host to be RecordCalendarActivity. An expanded
                    // calendar layout is shrunk with 240, and otherwise it is expanded.
                    RecordCalendarActivity activity = (RecordCalendarActivity) getActivity();
                    if (activity.calendarLayout.isExpand()) {
                        activity.calendarLayout.shrink(240);
                    } else {
                        activity.calendarLayout.expand();
                    }

                    break;
            }
        }
    }
}
