/*
 * Builds the dialogs shown when a permission or the location service is unavailable.
 * showLocServiceDialog sends the user to location settings. showPermissionManagerDialog sends them
 * to this app's detail settings page. showRestPermissionDialog lets them retry the denied
 * permissions through XPermissionUtils.requestPermissionsAgain with the caller's request code. The
 * two AskDialog methods return early for a null, finishing or destroyed activity, and both of them
 * dismiss the dialog themselves in each button callback.
 */
package com.briretra.audiorecord.utils.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.briretra.audiorecord.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import unnamed.AskDialog;
import unnamed.AskDialogListener;

public class PermissionDialogUtil {


    public static void showLocServiceDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("手机未开启位置服务")
                .setMessage("请在 设置-系统安全-位置信息 (将位置服务打开))")
                .setNegativeButton("取消", null).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent locintent = new Intent();
                        locintent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The flag lets startActivity work even when the context passed in is not
                        // an Activity.
                        locintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(locintent);
                        } catch (ActivityNotFoundException e) {
                            // fall back to the general settings screen
                            locintent.setAction(Settings.ACTION_SETTINGS);
                            // If the general settings screen also fails to start, the error is
                            // only printed and no screen opens.
                            try {
                                context.startActivity(locintent);
                            } catch (Exception exx) {
                                exx.printStackTrace();
                            }
                        }
                        return;
                    }
                });
        builder.show();
    }

    /**
     * permissionName fills both the title and the message text; the sure button leads to this
     * app's own settings page, where the permission can be granted by hand.
     */
    public static void showPermissionManagerDialog(final Activity context, String permissionName) {
        if (context == null || context.isFinishing() || context.isDestroyed()) return;
        Reference<Activity> temp = new WeakReference<>(context);
        AskDialog askDialog = new AskDialog();
        askDialog.title = context.getString(R.string.dialog_per_title, permissionName);
        askDialog.message = context.getString(R.string.dialog_per_content,permissionName);
        askDialog.sureText = context.getString(R.string.dialog_btn_setting);
        askDialog.initDialog(temp.get());
        askDialog.autoDismiss = false;
        askDialog.show();
        // Both callbacks call dismiss themselves before doing anything else.
        askDialog.listener = new AskDialogListener() {
            @Override
            public void onClickCancel() {
                askDialog.dismiss();

            }

            @Override
            public void onClickSure() {
                askDialog.dismiss();
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The URI is "package:" plus this app's package name, which picks the detail page
                // of this app.
                intent.setData(Uri.parse("package:" + context.getPackageName()));

                context.startActivity(intent);
            }
        };
    }

    /**
     * Offers the user a second system prompt for permissions that were denied but may still be
     * asked for.
     */
    public static void showRestPermissionDialog(final Activity activity, String permissionName, final String[] permissions, final int type) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        Reference<Activity> temp = new WeakReference<>(activity);
        AskDialog askDialog = new AskDialog();
        askDialog.title = activity.getString(R.string.dialog_title_toast);
        askDialog.message = activity.getString(R.string.dialog_per_content_2,permissionName);
        askDialog.sureText = activity.getString(R.string.dialog_per_btn);
        askDialog.initDialog(temp.get());
        askDialog.autoDismiss = false;
        askDialog.show();
        askDialog.listener = new AskDialogListener() {
            @Override
            public void onClickCancel() {
                askDialog.dismiss();

            }

            @Override
            public void onClickSure() {
                askDialog.dismiss();
                // Passes on exactly the denied permissions and the caller's request code type, so
                // the retry covers only what is still missing.
                XPermissionUtils.requestPermissionsAgain(activity, permissions, type);
            }
        };
    }


}
