/*
 * ViewBinding version of the base fragment. onAttach keeps the context, and onCreate applies the
 * AutoSize config before the parent creates its LoadManager. onCreateView gets the binding from
 * getViewBinding, reads the status bar height, then calls initView with the binding root and
 * doBusiness before returning that root. The binding is cleared in onDestroy, so getBinding works
 * from onCreateView until then.
 */
package com.briretra.audiorecord.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briretra.audiorecord.utils.AutoSizeUtil;
import com.briretra.audiorecord.utils.LogUtil;

import java.util.Objects;

public abstract class ViewBindingBaseFragment<VB extends ViewBinding> extends BaseDialogFragment {

    private VB binding;
    /**
     * Throws NullPointerException when binding is null, that is before onCreateView or after
     * onDestroy.
     */
    public final VB getBinding() {
        VB vb = binding;
        Objects.requireNonNull(vb);
        return vb;
    }

    public abstract VB getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void initView(View contextView);

    /**
     * 写业务
     * @param context
     */
    public abstract void doBusiness(Context context);


    private Context mContext;
    private int mStatusHei;

    public final Context getMContext() {
        return mContext;
    }

    public final void setMContext(Context context) {
        mContext = context;
    }

    public final int getMStatusHei() {
        return mStatusHei;
    }

    public final void setMStatusHei(int i) {
        mStatusHei = i;
    }

    /**
     * Reflectively reads the framework's hidden status_bar_height dimension id and converts it to
     * pixels; any exception is printed and -1 is returned.
     */
    public final int getStatusHeight(Context context) {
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

    public final void gotoActivity(Class<?> targetActivity, boolean needFinish, Bundle data){
        Intent intent = new Intent(mContext,targetActivity);
        if (data!=null){
            intent.putExtras(data);
        }
        startActivity(intent);
        // Finishes the host only when the fragment is still attached, so a detached fragment just
        // starts the activity.
        if (needFinish) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }

        }

    }

    public final void gotoActivity(Class<?> targetActivity, boolean needFinish){
        gotoActivity(targetActivity,needFinish,null);
    }

    public final void gotoActivity(Class<?> targetActivity){
        gotoActivity(targetActivity,false,null);
    }




    @Override
    public void onAttach(@NonNull Context context) {
        // Set before super so the context exists for onCreateView.
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AutoSizeUtil.setAutoSizeConfig(getActivity(),360, true);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        // Fails at once if onAttach has not stored a context.
        mStatusHei = getStatusHeight(Objects.requireNonNull(mContext));
        initView(binding.getRoot());
        doBusiness(mContext);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy; between onDestroyView and onDestroy the binding still
        // points at the torn-down views.
        binding = null;
    }

    @Override
    public void onDestroyView() {
        LogUtil.e("=======onDestroyView=======");
        super.onDestroyView();
    }

    /**
     * Builds an explicit intent with optional extras, so callers pass a class instead of building
     * the Intent themselves.
     */
    public final void startActivityForResult(Class<?> tarAc, Bundle data, int reqCode) {
        final Intent intent = new Intent();
        intent.setClass(mContext, tarAc);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, reqCode);
    }


}
