package com.briretra.audiorecord.base.activity;

import androidx.viewbinding.ViewBinding;

/**
 * BaseActivity whose content is a view binding: BaseActivity.onCreate asks for the layout after
 * the window is set up, and here that step inflates the binding and makes its root the content, so
 * initDatas can already use getBinding().
 */
public abstract class ViewBindingBaseActivity<VB extends ViewBinding> extends BaseActivity {
    private VB binding;

    public abstract VB getViewBinding();

    public VB getBinding() {
        if (binding == null) {
            binding = getViewBinding();
        }
        return binding;
    }

    @Override
    public int getLayoutRes() {
        setContentView(getBinding().getRoot());
        return 0;
    }
}
