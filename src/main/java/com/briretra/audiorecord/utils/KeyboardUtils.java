/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager taken from the view's
 * Context. Each method does nothing when that service is not available.
 */
package com.briretra.audiorecord.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

public class KeyboardUtils {

    /**
     * 隐藏键盘
     *
     * @param view 与软键盘绑定的视图
     */
    public static void hideKeyboard(@NonNull View view) {
        // Hides the keyboard for the window the view is attached to, found through its window
        // token.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     *
     * @param view 与软键盘绑定的视图
     */
    public static void showKeyboard(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because showSoftInput works on the view that takes input;
            // an unfocused view would normally not bring the keyboard up.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 切换键盘显示状态
     *
     * @param view 与软键盘绑定的视图
     */
    public static void toggleSoftInput(@NonNull View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The toggle is not tied to this view; the view only supplies the Context.
            imm.toggleSoftInput(0, 0);
        }
    }
}
