/*
 * Gives ViewBindingBaseActivity the same presenter lifecycle as MvpBaseActivity: presenter and
 * view are created once in onCreate and attached before the superclass onCreate runs, then
 * detached after super.onDestroy.
 */
package com.briretra.audiorecord.base.activity;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;

public abstract class MvpViewBindingBaseActivity<V extends BaseView, P extends BasePresenter<V>, VB extends ViewBinding> extends ViewBindingBaseActivity<VB> {

    private P presenter;
    private V view;
    /**
     * Final, so subclasses cannot override it; returns null until onCreate has run.
     */
    public final P getPresenter() {
        return presenter;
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
