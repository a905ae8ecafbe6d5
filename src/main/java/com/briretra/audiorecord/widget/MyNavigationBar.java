/*
 * Builds a four-tab bottom bar (home, list, discover, mine) from the my_navigation_bar layout and
 * keeps exactly one tab highlighted. A tap on a tab goes to onClick, which reaches the hosting
 * MainActivity through the listener set by setOnTagClickListener, then either switches its
 * ViewPager or calls its tab methods. onClick never changes the highlight itself; only the
 * constructor and selectTab do, both through setLocalBottomTab. currentTab starts at -1 and the
 * constructor selects index 0, so a new bar starts on home.
 */
package com.briretra.audiorecord.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.bottomtab.TabRootBean;
import com.briretra.audiorecord.mvp.ui.activity.MainActivity;
import com.briretra.audiorecord.utils.LogUtil;

import unnamed.MainNavigationListener;
import unnamed.MiscUtils3;
import unnamed.NavigationListener;
import unnamed.NetworkUtils;

/**
 * 自定义底部导航栏
 *
 */
public class MyNavigationBar extends LinearLayout implements View.OnClickListener {

    public final Context context;
    public final LinearLayout homeLayout;
    public final ImageView homeIcon;
    public final TextView homeText;

    public final LinearLayout listLayout;
    public final ImageView listIcon;
    public final TextView listText;
    /**
     * Tab indices are 0 for home, tabListIndex for list and tabDiscoverIndex for discover;
     * setLocalBottomTab treats any other index as mine.
     */
    public final int tabListIndex = 1;

    public final LinearLayout discoverLayout;
    public final ImageView discoverIcon;
    public final TextView discoverText;

    public final int tabDiscoverIndex = 2;

    public final LinearLayout mineLayout;
    public final ImageView mineIcon;
    public final TextView mineText;
    /**
     * Starting at -1 ensures the constructor's setLocalBottomTab(0) is not skipped by the
     * same-index guard.
     */
    public int currentTab = -1;
    public final int serverTab = -1;
    // 监听点击
    public NavigationListener navigationListener;

    public MyNavigationBar(Context context) {
        this(context, null);
    }

    public MyNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNavigationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setBackgroundResource(R.color.color_white);
        setOrientation(HORIZONTAL);
        View.inflate(context, R.layout.my_navigation_bar, this);
        homeLayout = findViewById(R.id.first_layout);
        homeIcon = findViewById(R.id.first_view2);
        homeText = findViewById(R.id.first_text);

        listLayout = findViewById(R.id.second_layout);
        listIcon = findViewById(R.id.second_view2);
        listText = findViewById(R.id.second_text);

        discoverLayout = findViewById(R.id.three_layout);
        discoverIcon = findViewById(R.id.three_view2);
        discoverText = findViewById(R.id.three_text);

        mineLayout = findViewById(R.id.four_layout);
        mineIcon = findViewById(R.id.four_view2);
        mineText = findViewById(R.id.four_text);

        homeLayout.setOnClickListener(this);
        listLayout.setOnClickListener(this);
        discoverLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);

        // Runs after the views are found, because setLocalBottomTab writes to all four icons and
        // texts.
        setLocalBottomTab(0);
    }

    public void setBottomData(TabRootBean rootBean) {
    }

    /**
     * Resets all four tabs to their normal icon and grey text, then gives the chosen tab its
     * selected icon and green text. Repeating the current index returns early, so the analytics
     * events are not sent twice. For example, selectTab(1) highlights the list tab and sends
     * "discover_come", while selecting discover (2) or mine sends no event here.
     */
    private void setLocalBottomTab(int index) {
        LogUtil.e("设置本地的按钮");
        if (currentTab == index) {
            return;
        }
        currentTab = index;
        homeIcon.setImageResource(R.drawable.icon_home_nor);
        listIcon.setImageResource(R.drawable.icon_list_nor);
        discoverIcon.setImageResource(R.drawable.icon_discover_nor);
        mineIcon.setImageResource(R.drawable.icon_mine_nor);
        homeText.setTextColor(ContextCompat.getColor(context, R.color.color_font_868A89));
        listText.setTextColor(ContextCompat.getColor(context, R.color.color_font_868A89));
        discoverText.setTextColor(ContextCompat.getColor(context, R.color.color_font_868A89));
        mineText.setTextColor(ContextCompat.getColor(context, R.color.color_font_868A89));

        if (index == 0) {
            homeText.setTextColor(ContextCompat.getColor(context, R.color.color_bg_3ADBBA));
            homeIcon.setImageResource(R.drawable.icon_home_sel);
            NetworkUtils.sendEvent("main_tag_home");
        } else if (index == tabListIndex) {
            listText.setTextColor(ContextCompat.getColor(context, R.color.color_bg_3ADBBA));
            listIcon.setImageResource(R.drawable.icon_list_sel);
            NetworkUtils.sendEvent("discover_come");
        } else if (index == tabDiscoverIndex) {
            discoverText.setTextColor(ContextCompat.getColor(context, R.color.color_bg_3ADBBA));
            discoverIcon.setImageResource(R.drawable.icon_discover_sel);
        } else {
            mineText.setTextColor(ContextCompat.getColor(context, R.color.color_bg_3ADBBA));
            mineIcon.setImageResource(R.drawable.icon_mine_sel);
        }
    }

    private void setServerBottomTab(int index) {
        if (serverTab == index) {
            return;
        }
        LogUtil.e("设置服务器的按钮");
        throw null;
    }

    /**
     * The public way to move the highlight, for example after the activity changes page by other
     * means.
     */
    public final void selectTab(int index) {
        setLocalBottomTab(index);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until a listener has been set.
        if (navigationListener != null) {
            if (MiscUtils3.allowClick(v)) {
                return;
            }
            int id = v.getId();
            if (id == R.id.first_layout) {
                // The listener must be a MainNavigationListener whose activity is a MainActivity;
                // otherwise these casts throw.
                MainActivity activity = (MainActivity) ((MainNavigationListener) navigationListener).activity;
                // Home and discover jump the ViewPager without animation and send both a plain
                // event and a typed "2021_main_bottom" event, but only when that page is not
                // already current. List and mine leave all handling to MainActivity.
                if (activity.currentIndex != 0) {
                    activity.viewPager.setCurrentItem(0, false);
                    NetworkUtils.sendEvent("main_tag_home");
                    NetworkUtils.sendEventWithType(activity, "2021_main_bottom", "首页");
                }
            } else if (id == R.id.second_layout) {
                MainActivity activity = (MainActivity) ((MainNavigationListener) navigationListener).activity;
                activity.showListTab();
            } else if (id == R.id.three_layout) {
                MainActivity activity = (MainActivity) ((MainNavigationListener) navigationListener).activity;
                if (activity.currentIndex != 2) {
                    activity.viewPager.setCurrentItem(2, false);
                    NetworkUtils.sendEvent("discover_come");
                    NetworkUtils.sendEventWithType(activity, "2021_main_bottom", "发现");
                }
            } else if (id == R.id.four_layout) {
                MainActivity activity = (MainActivity) ((MainNavigationListener) navigationListener).activity;
                activity.showMineTab();
            }
        }
    }

    public void setOnTagClickListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }
}
