/*
 * A screen with three swipeable tabs, text, image and file, each backed by a fragment under a
 * sliding tab bar. initDatas passes the "act_content" string to the text fragment, styles the
 * status bar, builds the fragments and binds the pager and tabs. When the activity is recreated,
 * getFragmentAt returns the fragment the FragmentManager restored instead of a new one. onDestroy
 * posts event 77, and onResume reapplies the AutoSize density.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BaseActivity;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;
import com.briretra.audiorecord.mvp.ui.adapter.MainFragmentAdapter;
import com.briretra.audiorecord.mvp.ui.fragment.TipsFileFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TipsImageFragment;
import com.briretra.audiorecord.mvp.ui.fragment.TipsTextFragment;
import com.briretra.audiorecord.utils.AutoSizeUtil;
import com.briretra.audiorecord.widget.ViewPagerScroller;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSize;

import org.greenrobot.eventbus.EventBus;
import unnamed.MiscUtils3;

/**
 * 功能:添加文本、图片和文件等元素
 */
public class RecordTipsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public ImageView backButton;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Its length drives the fragment loop and the pager's offscreen limit.
     */
    public String[] tabTitles;
    public ArrayList fragments;
    /**
     * Forwarded unchanged to the text fragment under the "frg_content" key.
     */
    public String contentType;

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_record_tips;
    }

    @Override
    public final void initDatas() {
        backButton = findViewById(R.id.record_back);
        tabLayout = findViewById(R.id.record_tab_layout);
        viewPager = findViewById(R.id.record_viewpager);

        backButton.setOnClickListener(this);
        contentType = getIntent().getStringExtra("act_content");

        isOpenBar = false;
        // Status bar in the app root color with dark icons, content fitted to system windows, and
        // navigation bar color set to 0.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_app_root);
        immersionBar.statusBarDarkFont(true, 0.2f);
        immersionBar.fitsSystemWindows(true);
        immersionBar.getBarParams().navigationBarColor = 0;
        immersionBar.init();

        fragments = new ArrayList();
        tabTitles = new String[]{getString(R.string.tips_text), getString(R.string.tips_image), getString(R.string.tips_file)};
        // The loop index decides the fragment type: 0 is text, 1 is image, 2 is file, matching the
        // order of tabTitles.
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 0) { //文本
                TipsTextFragment textFragment = new TipsTextFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("frg_content", contentType);
                textFragment.setArguments(bundle);
                // A restored fragment replaces the new one, and with it the arguments just set.
                textFragment = (TipsTextFragment) getFragmentAt(viewPager, 0, textFragment);
                fragments.add(textFragment);
            } else if (i == 1) { //图片
                TipsImageFragment imageFragment = TipsImageFragment.newInstance("", null, false);
                imageFragment = (TipsImageFragment) getFragmentAt(viewPager, 1, imageFragment);
                fragments.add(imageFragment);
            } else if (i == 2) { //文件
                TipsFileFragment fileFragment = new TipsFileFragment();
                fileFragment.setArguments(new Bundle());
                fileFragment = (TipsFileFragment) getFragmentAt(viewPager, 2, fileFragment);
                fragments.add(fileFragment);
            }
        }

        MainFragmentAdapter fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager(), fragments);
        // The custom scroller is attached before the adapter is set.
        new ViewPagerScroller(this).attachTo(viewPager);
        viewPager.setAdapter(fragmentAdapter);
        // A limit of three keeps every tab's fragment alive while the user swipes.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabLayout.setViewPager(viewPager, tabTitles);
        viewPager.addOnPageChangeListener(this);
        // Opens on the text tab.
        tabLayout.setCurrentTab(0, true);
    }

    /**
     * The tag follows the form androidx FragmentPagerAdapter gives its fragments. Example: for
     * pager id X and index 1 it looks up "android:switcher:X:1", and when no fragment has that tag
     * it returns the one passed in.
     */
    public final Fragment getFragmentAt(ViewPager viewPager, int index, BaseLazyFragment fragment) {
        Fragment savedFrg = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + index);
        if (savedFrg == null) {
            return fragment;
        } else {
            return savedFrg;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and clicks rejected by isFastClick are ignored.
        if (!MiscUtils3.isFastClick(v)) {
            int viewId = v.getId();
            if (viewId == R.id.record_back) {
                finish();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Event 77 is posted before the superclass tears down.
        MiscUtils3.postEvent(77, EventBus.getDefault());
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the 360-based AutoSize setup is applied again after returning
        // from other screens.
        AutoSizeUtil.setAutoSizeConfig(this, 360, true);
        AutoSize.autoConvertDensityOfGlobal(this);
    }

}
