/*
 * Dialogs implement this to build their own content view from an activity.
 */
package com.briretra.audiorecord.base.dialog;

import android.app.Activity;
import android.view.View;

public interface IBaseDialogView {
    /**
     * 自定义对话框时，要实现的 dialog 的内容
     */
    View getContentViewCus(Activity activity);
}
