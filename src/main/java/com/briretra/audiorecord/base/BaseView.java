/*
 * Callbacks a screen offers: toasts, a loading dialog and lifecycle binding.
 */
package com.briretra.audiorecord.base;

import com.trello.rxlifecycle3.LifecycleTransformer;

public interface BaseView {
    void showToast(String msg);

    void showLoadingDialog(String msg);

    void hideLoadingDialog();

    <T> LifecycleTransformer bindLifecycle();
}
