/*
 * Builds a two-tab screen that pairs a contacts page with a recent-calls page in a ViewPager
 * driven by a sliding tab strip. init looks up views in rootView, creates the child fragments in
 * title order, and hands them to an adapter that the pager and tab strip share. Page selection
 * sends an analytics event whose label depends on login and VIP status. dialPhone starts a direct
 * call through the contacts fragment, so it does nothing until init has created that fragment.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.mvp.ui.activity.RecordCallStActivity;
import com.briretra.audiorecord.mvp.ui.adapter.MainFragmentAdapter;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.widget.ViewPagerScroller;

import java.util.ArrayList;

import unnamed.AppConfigHolder;
import unnamed.NetworkUtils;
import unnamed.LogBuilder;

public class CallRecordFragment extends BaseLazyFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    public SlidingTabLayout mTabLayout;
    public ViewPager mViewPager;
    public ContactsFragment mContactsFragment;
    public TextView mTvNewCalls;
    /**
     * Pages in the same order as mTitles, so pager position 0 is contacts and position 1 is recent
     * calls.
     */
    public ArrayList<Fragment> mList;
    /**
     * Tab labels; their order decides the page order built in init and the positions that
     * onPageSelected switches on.
     */
    public String[] mTitles;
    public ImageView callBack;


    @Override
    public final void lazyLoad() {

    }

    @Override
    public final BasePresenter createPresenter() {
        // This screen uses no presenter or view contract, so both factory methods hand null to the
        // base class.
        return null;
    }


    @Override
    public final BaseView createView() {
        return null;
    }

    @Override
    public final int setContentView() {
        return R.layout.fragment_call_record;
    }


    @Override
    public final void init() {
        callBack = rootView.findViewById(R.id.call_back);
        mTabLayout = rootView.findViewById(R.id.call_tab_layout);
        mViewPager = rootView.findViewById(R.id.call_viewpager);
        mTvNewCalls = rootView.findViewById(R.id.call_left_text);
        callBack.setOnClickListener(this);
        mTvNewCalls.setOnClickListener(this);
        callBack.setImageResource(R.drawable.icon_back_black);

        // The tab strip takes focus here and again in onPageSelected, so focus returns to it after
        // every page change.
        mTabLayout.setFocusable(true);
        mTabLayout.setFocusableInTouchMode(true);
        mTabLayout.requestFocus();

        mList = new ArrayList<>();
        mTitles = new String[]{getString(R.string.fragment_call_contacts), getString(R.string.fragment_call_records)};
        // Each title is compared with the same string resources used to build it, so a matching
        // fragment is appended in title order. A title that matched neither would add no page,
        // leaving fewer pages than titles.
        for (int i = 0; i < mTitles.length; i++) {
            if (mTitles[i].equals(getString(R.string.fragment_call_contacts))) {
                mContactsFragment = new ContactsFragment();
                mList.add(mContactsFragment);
                continue;
            }
            if (mTitles[i].equals(getString(R.string.fragment_call_records))) {
                RecentCallFragment mRecentCallFragment = new RecentCallFragment();
                Bundle bundle = new Bundle();
                // The recent-calls page gets an empty arguments bundle.
                mRecentCallFragment.setArguments(bundle);
                mList.add(mRecentCallFragment);
                continue;
            }
        }

        MainFragmentAdapter mFragmentAdapter = new MainFragmentAdapter(getChildFragmentManager(), mList);
        ViewPagerScroller scroller = new ViewPagerScroller(mContext);
        scroller.attach(mViewPager);
        mViewPager.setAdapter(mFragmentAdapter);
        // The limit equals the tab count, here two, so both pages stay alive while the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(mTitles.length);
        // Bound after the adapter is set, so the strip can take its tabs from the pager and its
        // labels from mTitles.
        mTabLayout.setViewPager(mViewPager, mTitles);
        mViewPager.addOnPageChangeListener(this);



    }

    @Override
    public void onClick(View v) {
        // When allowClick returns true the click is dropped and neither action runs.
        if (LogBuilder.allowClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.call_back:
                // Back closes the host activity.
                getActivity().finish();
                break;
            case R.id.call_left_text:
                // The left text opens RecordCallStActivity from the fragment's context.
                mContext.startActivity(new Intent(mContext, RecordCallStActivity.class));
                break;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogUtil.e("onPageScrolled");

    }

    @Override
    public final void onPageSelected(int position) {
        LogUtil.e("onPageSelected");
        callBack.setImageResource(R.drawable.icon_back_black);

        mTabLayout.setFocusable(true);
        mTabLayout.setFocusableInTouchMode(true);
        mTabLayout.requestFocus();


        // Position 0 is the contacts tab, and any other position counts as recent calls. In each
        // branch login is checked first, so a logged-out user never reaches the VIP check.
        switch (position) {
            case 0:
                if (AppConfig.isUserLoggedIn()) {
                    if (AppConfigHolder.defaultConfig.isVip()) {
                        NetworkUtils.sendEventWithType(mContext,"2021_record_call","VIP_通讯录tab");
                    } else {
                        NetworkUtils.sendEventWithType(mContext,"2021_record_call","普通用户_通讯录tab");
                    }
                } else {
                    NetworkUtils.sendEventWithType(mContext,"2021_record_call","未登录_通讯录tab");
                }
                break;
            default:
                if (AppConfig.isUserLoggedIn()) {
                    if (AppConfigHolder.defaultConfig.isVip()) {
                        NetworkUtils.sendEventWithType(mContext,"2021_record_call","VIP_最近通话tab");
                    } else {
                        NetworkUtils.sendEventWithType(mContext,"2021_record_call","普通用户_最近通话tab");
                    }
                } else {
                    NetworkUtils.sendEventWithType(mContext,"2021_record_call","未登录_最近通话tab");
                }
                break;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

        LogUtil.e("onPageScrollStateChanged");
    }


    /**
     * 拨打电话（直接拨打电话）
     *
     * @param phoneNum 电话号码
     */
    public final void dialPhone(String phoneNum) {
        // Before init runs mContactsFragment is null and the call is skipped. ACTION_CALL dials at
        // once with no dialer confirmation, which Android allows only with the CALL_PHONE
        // permission.
        if (null != mContactsFragment) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNum));
            mContactsFragment.startActivity(intent);
        }
    }
}
