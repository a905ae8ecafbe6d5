/*
 * Decides whether an export or share may go ahead, and shows a VIP prompt when it may not. For a
 * non-VIP user, with state other than 2 or 3 and key other than "1", it either shows an
 * ExportChooseDialog or opens DialogActivity. In every other case it calls onExportOrShare at
 * once. In the dialog, the VIP button leads to recharge or login, and the reward-video button
 * calls back.
 */
package com.briretra.audiorecord.utils;

import android.app.Activity;
import android.content.Intent;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.DialogActivity;
import com.briretra.audiorecord.mvp.ui.activity.LoginActivity;
import com.briretra.audiorecord.mvp.ui.activity.VipRechargeActivity;

import java.lang.ref.WeakReference;

import unnamed.AppConfigHolder;
import unnamed.ExportChooseDialog;
import unnamed.VipClickListener;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Description: dialog 跳转
 */

public final class DialogUtils {

    /**
     * Singleton chain: Companion.getInstance() returns DialogUtilsInstance.instanceBean. The
     * DefaultConstructorMarker parameters only serve to reach the private constructors.
     */
    public static final Companion Companion = new Companion(null);

    private void showExportDialog(Activity act, boolean isOnline, DialogCallback callback) {
        final WeakReference softReference = new WeakReference(act);

        final ExportChooseDialog exportDialog = new ExportChooseDialog();

        exportDialog.title = "";
        // True gives the export message and false the share message, replacing the empty title set
        // just before.
        exportDialog.title = isOnline ? "导出功能需要VIP会员才能使用" : "分享功能需要VIP会员才能使用";

        exportDialog.initDialog((Activity) softReference.get());
        // Width comes from the dp_268 dimension resource.
        exportDialog.show(act.getResources().getDimensionPixelSize(R.dimen.dp_268));
        // The VIP button sends a logged-in user to recharge and closes the dialog. A logged-out
        // user goes to login, and the dialog stays open.
        exportDialog.listener = new VipClickListener() {
            @Override
            public void onVipClick() {
                if (AppConfig.isUserLoggedIn()) {
                    VipRechargeActivity.start(act);
                    exportDialog.dismiss();
                } else {
                    LoginActivity.start(act);
                }

            }

            @Override
            public void onRewardVideoClick() {
                // Forwards to the caller; the default onRewardVideo does nothing.
                callback.onRewardVideo();
            }
        };

    }

    /**
     * @param isOnline true：导出 false: 分享
     * @param listener 可以导出或分享时回调
     */
    public final void showExportOrShareVipDialog(Activity act, int state, int posi, String key, boolean payed, boolean isOnline, DialogCallback listener) {
        // Uses showExportDialog true, so an unpaid user gets the in-place dialog.
        showExportOrShareVipDialog(act, state, posi, key, payed, isOnline, true, listener);
    }

    /**
     * @param isOnline true：导出 false: 分享
     * @param showExportDialog true 未付费时直接弹窗
     * @param listener  可以导出或分享时回调
     */
    public final void showExportOrShareVipDialog(Activity act, int state, int posi, String key, boolean payed, boolean isOnline, boolean showExportDialog, DialogCallback listener) {
        // Short-circuit order: key is read only for a non-VIP user with state other than 2, so a
        // null key then throws.
        if (!AppConfigHolder.defaultConfig.isVip() && state != 2 && !key.equals("1") && state != 3) {
            // Unpaid with showExportDialog true shows the dialog; paid, or showExportDialog false,
            // opens DialogActivity.
            if (!payed && showExportDialog) {
                this.showExportDialog(act, isOnline, listener);
            } else {
                int DEFAULT_VALUE = DialogActivity.DEFAULT_VALUE;
                Intent intent = new Intent(act, DialogActivity.class);
                // DialogActivity receives key as act_type and posi as act_content.
                intent.putExtra("act_type", key);
                intent.putExtra("act_content", posi);
                act.startActivity(intent);
            }
        } else {
            listener.onExportOrShare();
        }

    }

    public static final DialogUtils getInstance() {
        return Companion.getInstance();
    }

    /**
     * Holds the single DialogUtils built during static initialisation; Companion.getInstance reads
     * it through INSTANCE.
     */
    public static final class DialogUtilsInstance {
        public static final DialogUtilsInstance INSTANCE = new DialogUtils.DialogUtilsInstance();

        private static final DialogUtils instanceBean = new DialogUtils(null);

        private DialogUtilsInstance() {
        }

        public final DialogUtils getInstanceBean() {
            return DialogUtilsInstance.instanceBean;
        }
    }

    private DialogUtils() {
    }

    public DialogUtils(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final DialogUtils getInstance() {
            return DialogUtilsInstance.INSTANCE.getInstanceBean();
        }
    }

    public interface DialogCallback {
        void onExportOrShare();

        /** The VIP prompt's reward video was chosen; only the local list offers one (position 131). */
        default void onRewardVideo() {
        }
    }
}
