/*
 * Gives fragments a hook that runs once the view exists, plus guarded EventBus helpers.
 * onViewCreated finishes the superclass setup and then passes the same saved state to the abstract
 * initCompleted. Subclasses register and unregister themselves on the default EventBus through the
 * two helpers. doBusiness and initView are left empty, so subclasses need not override them.
 */
package com.briretra.audiorecord.base.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.briretra.audiorecord.base.fragment.BaseFragment;
import com.briretra.audiorecord.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class MvvmBaseFragment extends BaseFragment {

    @Override
    public void doBusiness(Context context) {
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the view is already built when initCompleted sees it.
        initCompleted(savedInstanceState);
    }

    public abstract void initCompleted(Bundle savedInstanceState);

    /**
     * register is called only when EventBus.getDefault().isRegistered(context) is false. unregisterEventBus mirrors this, calling
     * unregister only when it is true.
     */
    public void registerEventBus(Object context) {
        if (!EventBus.getDefault().isRegistered(context)) {
            LogUtil.e("注册 fragment,eventbus的context=" + context);
            EventBus.getDefault().register(context);
        }
    }

    public void unregisterEventBus(Object context) {
        if (EventBus.getDefault().isRegistered(context)) {
            LogUtil.e("注销 fragment,eventbus的context=" + context);
            EventBus.getDefault().unregister(context);
        }
    }
}
