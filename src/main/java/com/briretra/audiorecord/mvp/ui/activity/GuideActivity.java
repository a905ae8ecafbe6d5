/*
 * Shows three guide images full screen in a swipeable pager, with a row of dots beneath them, and
 * then opens WelcomeActivity. onCreate builds one ImageView per drawable in guideImageRes and one
 * dot per page, so page index i always pairs with pointViews[i]. onPageSelected moves the
 * highlighted dot and shows the start button only on the last page. onPageScrollStateChanged uses
 * hasSettled to spot a drag on the last page that ends with no settling phase, and then starts
 * WelcomeActivity and finishes.
 */
package com.briretra.audiorecord.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.adapter.GuidePageAdapter;
import com.briretra.audiorecord.utils.DisplayUtil;
import com.briretra.audiorecord.widget.DepthPageTransformer;

import java.util.ArrayList;

import unnamed.GuideStartClickListener;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public ViewPager guidePager;
    public static final int defaultFlag = 0;

    public TextView startButton;      //启动按钮
    public ArrayList guideViews;    //引导视图列表数据
    public GuidePageAdapter pageAdapter;    //适配器
    public ImageView[] pointViews;        //小圆点视图数组
    public int[] guideImageRes;    //引导图片资源
    public ViewGroup pointContainer;        //小圆点容器
    public ImageView pointView;
    public LinearLayout.LayoutParams pointParams;            //小圆点参数
    /**
     * Set false when a drag begins and true once the pager settles or goes idle, so an idle state
     * on the last page launches the next screen only if the drag before it never settled.
     */
    public boolean hasSettled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature and the full-screen flag are set before setContentView, because
        // window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);

        startButton = findViewById(R.id.guide_ib_start);
        startButton.setOnClickListener(new GuideStartClickListener(this));
        guidePager = findViewById(R.id.guide_vp);
        //引导图片资源
        guideImageRes = new int[]{R.drawable.guide_one, R.drawable.guide_two, R.drawable.guide_three};
        guideViews = new ArrayList();
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //初始化引导图片列表
        for (int i = defaultFlag; i < guideImageRes.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(linearParams);
            iv.setBackgroundResource(guideImageRes[i]);
            iv.setImageResource(guideImageRes[i]);
            guideViews.add(iv);
        }

        //设置viewpager适配器
        pageAdapter = new GuidePageAdapter(guideViews);
        //设置PageTransformer的动画效果
        guidePager.setPageTransformer(true, new DepthPageTransformer());
        guidePager.setAdapter(pageAdapter);
        //设置页面滑动监听器
        guidePager.addOnPageChangeListener(this);

        //初始化底部小点
        pointContainer = findViewById(R.id.guide_ll_point);
        // There is one dot per guide page. Dot 0 starts enabled to match the pager's first page,
        // and only the later dots get a 10dp left margin, so the margins fall between dots.
        pointViews = new ImageView[guideViews.size()];
        for (int i = 0; i < pointViews.length; i++) {
            pointView = new ImageView(this);
            pointParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(this, 7), DisplayUtil.dip2px(this, 7));
            if (i == 0) {
                pointView.setBackgroundResource(R.drawable.shape_bg_point_enable);
            } else {
                pointParams.leftMargin = DisplayUtil.dip2px(this, 10);
                pointView.setBackgroundResource(R.drawable.shape_bg_point_disable);
            }

            pointView.setLayoutParams(pointParams);
            pointView.setPadding(DisplayUtil.dip2px(this, 20), 0, DisplayUtil.dip2px(this, 20), 0);
            pointViews[i] = pointView;
            pointContainer.addView(pointViews[i]);
        }
    }

    /**
     * ViewPager的监听器
     * 当ViewPager中页面滚动时调用
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 当新的页面被选中时调用
     */
    @Override
    public void onPageSelected(int position) {
        // Each pass enables pointViews[position] and disables every other index. For example,
        // selecting page 2 of 3 leaves dots 0 and 1 disabled and dot 2 enabled.
        for (int i = defaultFlag; i < guideImageRes.length; i++) {
            pointViews[position].setBackgroundResource(R.drawable.shape_bg_point_enable);
            if (position != i) {
                pointViews[i].setBackgroundResource(R.drawable.shape_bg_point_disable);
            }
        }
        // 判断是否是最后一页，若是则显示按钮
        if (position == guideImageRes.length - 1) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
    }

    /**
     * 滑动状态改变时调用
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE://什么都没做
                //判断当前的index是否是最后一个
                if (guidePager.getCurrentItem() == pageAdapter.getCount() - 1 && !hasSettled) {
                    startActivity(new Intent(this, WelcomeActivity.class));
                    finish();
                }

                // Marking idle as settled means only a fresh drag can arm the launch again.
                hasSettled = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING://正在滑动
                hasSettled = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING://滑动结束
                hasSettled = true;
                break;
            default:
                break;
        }

    }
}
