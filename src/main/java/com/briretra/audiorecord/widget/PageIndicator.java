package com.briretra.audiorecord.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面指示器接口
 *
 *
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

}
