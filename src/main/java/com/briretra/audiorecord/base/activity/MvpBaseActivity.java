/*
 * Adds a presenter and view pair to BaseActivity. onCreate creates each one once through the
 * subclass factories and attaches the view before super.onCreate, so the presenter is ready inside
 * initDatas. onDestroy detaches it after BaseActivity's cleanup has run.
 */
package com.briretra.audiorecord.base.activity;

import com.trello.rxlifecycle3.LifecycleTransformer;

import android.os.Bundle;

import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;

public abstract class MvpBaseActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity {

    /**
     * Null if createPresenter returns null; then no view is attached and getPresenter returns
     * null.
     */
    private P presenter;
    private V view;
    public P getPresenter() {
        return presenter;
    }
    /**
     * The screens' BaseView.bindLifecycle: requests bound with it end when the screen is
     * destroyed.
     */
    public <T> LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    public abstract P createPresenter();
    public abstract V createView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = createPresenter();
        }

        if (view == null) {
            view = createView();
        }
        if (presenter != null && view != null) {
            presenter.attachView(view);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
        }
    }

}
