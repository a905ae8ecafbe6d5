/*
 * Hooks that BasePopWindow calls to get its layout, animation style and background dim level.
 */
package com.briretra.audiorecord.base.popuwindow;

import android.app.Activity;
import android.view.View;

public interface IBasePopView {

    /**
     * 设置使用的自定义布局
     */
    View getContentViewCus(Activity context);

    /**
     * 设置动画
     */
    int getAnimStyleCus();

    float getShowAlphaCus();

}
