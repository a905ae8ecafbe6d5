/*
 * MVP base fragment that defers loading until its view exists and the user can see it. The
 * presenter and view are created once and attached in onCreateView, then detached in
 * onDestroyView. onCreateView and setUserVisibleHint each set a flag and call isCanLoadData, which
 * runs lazyLoad only when both flags are set. Both flags are then cleared, so lazyLoad runs again
 * only after the view is rebuilt and shown again. It also offers EventBus registration and
 * navigation helpers.
 */
package com.briretra.audiorecord.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.base.BaseView;
import com.briretra.audiorecord.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLazyFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseDialogFragment {
        public Context mContext;
        private V view;
        private P presenter;
        protected View rootView;
        protected boolean isInitView = false;
        private boolean isVisible = false;

        public abstract 
        int setContentView(); //绑定一个布局

        public abstract P createPresenter();

        public abstract V createView();

        public abstract void init(); //初始化操作

        public abstract void lazyLoad(); //懒加载的内容

        public void visibleFragment(){}; //可视的方法回调

        /**
         * Example: if the hint turns true before the view exists, isVisible is set and the load
         * waits for onCreateView. If the view is built while hidden, the load waits for the hint.
         * After a load both flags are false, so a later visible hint alone does not reload.
         */
        private void isCanLoadData() {
            //所以条件是view初始化完成并且对用户可见
            if (isInitView && isVisible) {
                lazyLoad();
                isInitView = false;
                isVisible = false;
            }
        }

        public P getPresenter() {
            return presenter;
        }

        public void gotoActivity(Class<?> targetActivity, boolean needFinish, Bundle data){

            Intent intent=new Intent(mContext,targetActivity);
            if (data!=null){
                intent.putExtras(data);
            }
            startActivity(intent);
            if (needFinish)
                getActivity().finish();
        }

        public void gotoActivity(Class<?> targetActivity, boolean needFinish){
            gotoActivity(targetActivity,needFinish,null);
        }

        public void gotoActivity(Class<?> targetActivity){
            gotoActivity(targetActivity,false,null);
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Set only after onCreate, so the navigation helpers need the fragment to be created
            // first.
            mContext = getActivity();
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            rootView = inflater.inflate(setContentView(), container, false);

            // The presenter and view survive view destruction and are created only the first time;
            // attachView runs only when both factories returned non-null.
            if (presenter == null) {
                presenter = createPresenter();
            }
            if (view == null) {
                view = createView();
            }
            if (presenter != null && view != null) {
                presenter.attachView(view);
            }

            // init runs before isInitView is set, so lazyLoad always sees initialized views.
            init();
            isInitView = true;
            isCanLoadData();
            return rootView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (presenter != null) {
                // Detached with every view teardown and reattached on the next onCreateView;
                // clearing isInitView blocks lazyLoad until the view is rebuilt.
                presenter.detachView();
            }
            rootView = null;
            isInitView = false;
        }

        /**
         * The isRegistered check makes repeated calls harmless; context can be any subscriber
         * object.
         */
        public void registerEventBus(Object context) {
            if (!EventBus.getDefault().isRegistered(context)) {
                LogUtil.e("注册 fragment,eventbus的context=" + context.toString());
                EventBus.getDefault().register(context);
            }
        }

        public void unregisterEventBus(Object context) {
            if (EventBus.getDefault().isRegistered(context)) {
                LogUtil.e("注销 fragment,eventbus的context=" + context.toString());
                EventBus.getDefault().unregister(context);
            }
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser) {
                // visibleFragment fires on each visible hint, even when no lazy load follows.
                visibleFragment();
                isVisible = true;
                isCanLoadData();
            } else {
                isVisible = false;
            }
        }

        public void startActivityForResult(Class<?> tarAc, Bundle data, int reqCode) {
            final Intent intent = new Intent();
            intent.setClass(mContext, tarAc);
            if (data != null) {
                intent.putExtras(data);
            }
            startActivityForResult(intent, reqCode);
        }

}
