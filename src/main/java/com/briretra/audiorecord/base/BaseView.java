package com.briretra.audiorecord.base;

import unnamed.LifecycleProvider;

/**
 * BaseModel.subscribe casts the bindLifecycle result to LifecycleTransformer, so return one.
 */
public interface BaseView {
    void showToast(String msg);

    void showLoadingDialog(String msg);

    void hideLoadingDialog();

    <T> LifecycleProvider bindLifecycle();
}
