/*
 * Abstract base that builds its view from a layout id. onAttach stores the context and onCreate
 * applies the AutoSize config before the parent creates its LoadManager. onCreateView inflates
 * bindLayout, reads the status bar height into mStatusHei and then calls initView and doBusiness,
 * in that order, before returning the view. Subclasses only supply the layout and these two hooks.
 */
package com.briretra.audiorecord.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretra.audiorecord.utils.AutoSizeUtil;

public abstract class BaseFragment extends BaseDialogFragment{
    protected View mContextView = null;
    protected Context mContext;
    protected int mStatusHei;

    /**
     * 复写这个不需要再setContentView
     * @return
     */
    public abstract @LayoutRes int bindLayout();

    /**
     * 初始化view
     * @param contextView
     */
    public abstract void initView(View contextView);

    /**
     * 写业务
     * @param context
     */
    public abstract void doBusiness(Context context);

    /**
     * Reflectively reads the framework's hidden status_bar_height dimension id and converts it to
     * pixels; any failure, such as a missing class or field, is printed and yields -1.
     */
    public int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusHeight;

    }

    public void gotoActivity(Class<?> targetActivity, boolean needFinish,Bundle data){

        Intent intent=new Intent(mContext,targetActivity);
        if (data!=null){
            intent.putExtras(data);
        }
        startActivity(intent);
        // Finishes the host activity after starting the new one; getActivity must not be null
        // here.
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
    public void onAttach(Context context) {
        // Stored before super so mContext is available to every later lifecycle step.
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the config is in place before the inherited LoadManager
        // is created.
        AutoSizeUtil.setAutoSizeConfig(getActivity(),360, true);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed for layout parameters only; the fragment manager attaches the
        // view itself.
        mContextView = inflater.inflate(bindLayout(),container,false);
        mStatusHei = getStatusHeight(mContext);
        initView(mContextView);
        // doBusiness runs after initView, so it can rely on views set up there.
        doBusiness(mContext);
        return mContextView;
    }





    @Override
    public void onDestroy() {
        // The view reference is dropped only in onDestroy, not in onDestroyView.
        mContextView = null;
        super.onDestroy();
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
