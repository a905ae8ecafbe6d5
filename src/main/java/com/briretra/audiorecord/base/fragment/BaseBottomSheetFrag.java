/*
 * Hosts a subclass layout inside a hideable BottomSheetDialog and drives its BottomSheetBehavior.
 * onCreateDialog inflates rootView only the first time and calls initView then. On every dialog
 * creation it sets the content, takes the behavior from rootView's parent and makes the sheet
 * container transparent. It posts a peek height equal to the laid-out content height, then runs
 * resetView and doMyWork. onStart expands the sheet using the behavior set in onCreateDialog.
 * onDestroyView detaches the kept rootView so the next dialog can reuse it.
 */
package com.briretra.audiorecord.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 类描述：可收缩的
 *
 */
public abstract class BaseBottomSheetFrag extends BottomSheetDialogFragment {
    protected Context mContext;
    protected BottomSheetBehavior mBehavior;
    protected View rootView;
    protected Dialog dialog;
    /**
     * Static, so every instance shares one Toast; it is created once and then has its text
     * replaced on each call rather than building a new Toast.
     */
    private static Toast toast;

    /**
     * @param isNeedGone 是否是消失
     */
    public void close(boolean isNeedGone){
        // True slides the sheet to STATE_HIDDEN through the behavior, and does nothing if the
        // dialog was never created; false dismisses the fragment outright.
        if (isNeedGone){
            if (mBehavior != null)
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            dismiss();
        }
    }

    /**
     * 类描述：需要完成的操作
     *
     */
    public abstract void doMyWork();

    /**
     * 类描述：需要初始化的view
     *
     */
    public abstract void initView();

    /**
     * 类描述：需要初始化的layout
     *
     */
    public abstract @LayoutRes
    int getLayoutResId();

    /**
     * 初始化，之后执行
     */
    public void resetView() {

    }

    /**
     * Extras are attached only when data is non-null; the host activity is finished after the new
     * one is started when isFinish is true.
     */
    public void gotoActivity(Class<?> tarActivity, boolean isFinish, Bundle data) {
        Intent intent = new Intent(mContext, tarActivity);
        if (data != null)
            intent.putExtras(data);
        startActivity(intent);
        if (isFinish)
            getActivity().finish();
    }

    public void gotoActivity(Class<?> tarActivity, boolean isFinish) {
        gotoActivity(tarActivity, isFinish,null);
    }

    public void gotoActivity(Class<?> tarActivity) {
        gotoActivity(tarActivity,false, null);
    }


    /**
     * False before onCreateDialog has run, since dialog is still null then.
     */
    public boolean isShowing() {
        boolean show = false;
        if (dialog != null && dialog.isShowing())
            show = true;
        return show;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    public void setContentView(Dialog dialog) {
        dialog.setContentView(rootView);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast assumes the superclass returns a BottomSheetDialog; the field keeps it for
        // isShowing.
        dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // rootView outlives each dialog, so inflation and initView happen once per fragment
        // instance, not once per dialog.
        if (rootView == null) {
            rootView = View.inflate(mContext, getLayoutResId(), null);
            initView();
        }
        setContentView(dialog);
        // rootView only has a parent after setContentView, and the behavior belongs to that sheet
        // container, so this must follow the previous step.
        mBehavior = BottomSheetBehavior.from((View) rootView.getParent());
        mBehavior.setHideable(true);
        ((View) rootView.getParent()).setBackgroundColor(Color.TRANSPARENT);
        // The height is still 0 before layout, so the call is posted until rootView is measured;
        // the peek height then equals the full content height.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                mBehavior.setPeekHeight(rootView.getHeight());
            }
        });
        // Unlike initView, these two run on every dialog creation, after the behavior is
        // configured.
        resetView();
        doMyWork();
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDestroyView() {
        // rootView is reused across dialogs, and a view can have only one parent, so it is removed
        // here; otherwise the next setContentView would fail.
        super.onDestroyView();
        ((ViewGroup) rootView.getParent()).removeView(rootView);
    }

    public void startActivityForResult(Class<?> tarAc, Bundle data, int reqCode) {
        final Intent intent = new Intent();
        intent.setClass(mContext, tarAc);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, reqCode);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips showing when the fragment is already added, so repeated calls do not add it twice.
        if (!isAdded()){
            super.show(manager, tag);
        }
    }

    public void toastShort( String msg) {
        if (toast== null){
            // Built from the application context, so the shared Toast does not hold on to a single
            // activity.
            toast = Toast.makeText(getActivity().getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }
}
