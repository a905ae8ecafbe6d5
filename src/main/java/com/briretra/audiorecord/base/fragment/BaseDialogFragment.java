/*
 * Base fragment that adds dialog helpers and back-press delegation to RxFragment. A LoadManager
 * bound to the host activity is created in onCreate and handles spinner and message dialogs. Every
 * LoadManager helper does nothing until onCreate has run. An FFmpeg progress dialog is built on
 * first use and reused; cancelling it stops the RxFFmpeg singleton. onBackPressed lets visible
 * child fragments consume the back press before popping the child back stack.
 */
package com.briretra.audiorecord.base.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.briretra.audiorecord.utils.LoadManager;
import com.briretra.audiorecord.utils.LogUtil;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.UploadProgressDialog;

public class BaseDialogFragment extends RxFragment implements FragmentBackHandler {


    private LoadManager mLoadManager;
    private UploadProgressDialog mFFProgressDialog;

    public BaseDialogFragment() {
    }

    /**
     * Stops whatever RxFFmpegInvoke is running; it is static so it can serve as the progress
     * dialog's cancel listener.
     */
    private static void exitRxFFmpeg() {
        RxFFmpegInvoke.getInstance().exit();
    }
    public static void exitFFmpeg() {
        exitRxFFmpeg();

    }
    /**
     * Needs the host activity, so it runs from onCreate.
     */
    private void initLoadManager() {
        mLoadManager = new LoadManager(getActivity());
    }

    /**
     * 通用的Dialog，转圈圈那种
     */
    public void showLoadDialog() {
        if (mLoadManager != null) {
            mLoadManager.showLoadDialog();
        }
    }

    public void dismissDialog() {
        if (mLoadManager != null) {
            mLoadManager.dismissDialog();

        }
    }

    public void dismissProgressDialog() {
        if (mFFProgressDialog != null) {
            mFFProgressDialog.dismiss();
        }
    }

    public void hideLoadingDialog() {
        dismissDialog();
    }

    /**
     * Children are checked from last to first, so the most recently added one is asked first. The
     * first visible child that implements FragmentBackHandler and returns true consumes the press.
     * If none does, one child back-stack entry is popped. False means the caller must handle the
     * back press itself.
     */
    @Override
    public boolean onBackPressed() {
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                // Children hidden or marked not user-visible, such as off-screen pages, are
                // skipped.
                if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()) {
                    if (fragment instanceof FragmentBackHandler && ((FragmentBackHandler) fragment).onBackPressed()) {
                        return true;
                    }
                }
            }
            //子fragment都未处理且回退栈不为空时出栈
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
                return true;
            }
        }
        return false;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoadManager();
    }

    /**
     * 展示自定义的 dialog
     *
     * @param msg
     */
    public void showCustomDialog(String msg) {
        if (mLoadManager != null) {
            mLoadManager.showMsgDialogNow(msg, true);
        }
    }

    public void showCustomDialog(String msg, boolean canClose) {
        if (mLoadManager != null) {
            mLoadManager.showMsgDialogNow(msg, canClose);
        }
    }

    public void showFFmpegProgressDialog(String msg) {
        // The dialog is built only on the first call; later calls just update the title and
        // listener and show it again.
        if (mFFProgressDialog == null) {
            FragmentActivity mActivity = getActivity();
            Reference<Activity> mContext = new WeakReference<Activity>(mActivity);
            UploadProgressDialog dialog = new UploadProgressDialog();
            dialog.message = msg;
            dialog.initDialog(mContext.get());
            mFFProgressDialog = dialog;
            // Touches outside the dialog do not cancel it.
            mFFProgressDialog.setOutsideCancelable(false);
        }
        mFFProgressDialog.setTitle(msg);
        //取消时退出FFmpeg
        mFFProgressDialog.listener = () -> exitFFmpeg();

        mFFProgressDialog.show();

    }




    public void showLoadingDialog(String msg) {
        showCustomDialog(msg);
    }

    public void showDialogWithListener(String message, DialogInterface.OnDismissListener listener) {
        LogUtil.e("弹窗消失4。。。。。。。。");
        if (mLoadManager != null) {
            mLoadManager.showDialogWithListener(message, true, listener);
        }
    }
    /**
     * Clamps progress to the range 0 to 99: for example -5 becomes 0, and 100 or 150 becomes 99.
     * The title changes only for non-empty text, and nothing happens if the dialog was never
     * created.
     */
    public void updataProgress(int progress, String text) {
        if (mFFProgressDialog != null) {
            if (progress<0){
                progress = 0;
            }else if (progress>= 100){
                progress = 100-1;
            }
            mFFProgressDialog.setProgress(progress);
            if (!TextUtils.isEmpty(text)){
                mFFProgressDialog.setTitle(text);
            }
        }
    }

    /**
     * Hands the target and duration to the dialog's timer; it does nothing before
     * showFFmpegProgressDialog.
     */
    public void startAutoChangeProgress(int progress,long duartion) {
        if (mFFProgressDialog != null) {
            mFFProgressDialog.startTimer(progress,duartion);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the LoadManager's resources before the fragment itself is destroyed; the field
        // is not cleared.
        if (mLoadManager != null) {
            mLoadManager.onDestroy();
        }
        super.onDestroy();
    }


}
