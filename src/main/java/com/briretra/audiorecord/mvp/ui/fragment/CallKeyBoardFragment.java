/*
 * Inflates the in-call dialpad layout and does nothing else. It has no presenter or view binding,
 * and its init and lazyLoad methods are empty.
 */
package com.briretra.audiorecord.mvp.ui.fragment;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.base.fragment.BaseLazyFragment;

//通话中拨打键盘；
public class CallKeyBoardFragment extends BaseLazyFragment {
    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final BaseView createView() {
        return null;
    }

    @Override
    public final int setContentView() {
        return R.layout.fragment_call_keyboard;
    }

    @Override
    public final void init() {

    }

    @Override
    public final void lazyLoad() {

    }
}
