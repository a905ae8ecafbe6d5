/*
 * Wraps runtime permission requests for BasePermissionAty screens: each req method passes a fixed
 * request code and permission array to XPermissionUtils.requestPermissions and turns its granted
 * or denied callback into a PermissionListener call. On denial most methods also toast and hand
 * off to PermissionDialogUtil, which opens the app-settings dialog when the user chose never to be
 * asked again and the ask-again dialog otherwise. getStoragePermissionString supplies the
 * version-dependent storage set that several requests reuse. The check methods read the current
 * grant state without prompting.
 */
package com.briretra.audiorecord.utils.permission;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.activity.BasePermissionAty;
import com.briretra.audiorecord.utils.AppUtil;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public class PermissionHelper {


    /**
     * Request codes passed to XPermissionUtils and on to the ask-again dialog; reqCameraAndSDcard
     * also uses REQ_PERMISSION_CAMERA, so it shares code 6 with reqCamera.
     */
    public static final int REQ_PERMISSION_SINGLE = 15;
    public static final int REQ_PERMISSION_NORMAL = 5;
    public static final int REQ_PERMISSION_READ_CALL = 12;
    public static final int REQ_PERMISSION_ACTIVITY = 11;
    public static final int REQ_PERMISSION_RECORD = 10;
    public static final int REQ_PERMISSION_SDCARD = 9;
    public static final int REQ_PERMISSION_CAMERA = 6;
    public static final int REQ_PERMISSION_CALL = 7;
    public static final int REQ_PERMISSION_ALBUM = 8;
    public static final int REQ_PERMISSION_CONTACTS = 13;
    public static final int REQ_PERMISSION_CALL_LOG = 14;
    public static final int REQ_PERMISSION_RECORD_STORAGE = 17;
    public static final int REQ_PERMISSION_BLUETOOTH = 18;
    public static final int REQ_PERMISSION_LOCATION = 16;
    /**
     * 拨打电话权限请求
     */
    public static void reqCall(final BasePermissionAty activity, final PermissionListener listener) {
        XPermissionUtils.requestPermissions(activity, REQ_PERMISSION_CALL, new String[]{Manifest.permission.CALL_PHONE}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                ToastUtil.s(activity.getString(R.string.toast_call_per_fail));
                if (listener != null) listener.onFailure();
                // A denial always toasts and reports onFailure first; alwaysDenied then picks the
                // settings dialog, otherwise the ask-again dialog retries the denied permissions.
                if (alwaysDenied) {
                    PermissionDialogUtil.showPermissionManagerDialog(activity, activity.getString(R.string.per_call));
                } else {
                    PermissionDialogUtil.showRestPermissionDialog(activity, activity.getString(R.string.per_call), deniedPermissions, PermissionHelper.REQ_PERMISSION_CALL);
                }
            }
        });
    }

    /**
     * Same flow as reqCall, for READ_CALL_LOG under REQ_PERMISSION_CALL_LOG and with call-log
     * texts.
     */
    public static void reqCallLog(final BasePermissionAty activity, final PermissionListener listener) {
        XPermissionUtils.requestPermissions(activity, REQ_PERMISSION_CALL_LOG, new String[]{Manifest.permission.READ_CALL_LOG}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                ToastUtil.s(activity.getString(R.string.toast_call_log_per_fail));
                if (listener != null) listener.onFailure();
                if (alwaysDenied) {
                    PermissionDialogUtil.showPermissionManagerDialog(activity, activity.getString(R.string.per_call_log));
                } else {
                    PermissionDialogUtil.showRestPermissionDialog(activity, activity.getString(R.string.per_call_log), deniedPermissions, REQ_PERMISSION_CALL_LOG);
                }
            }
        });
    }

    /**
     * Requests one caller-chosen permission under REQ_PERMISSION_SINGLE; permissionName drives the
     * messages, and when it is empty no ask-again dialog is offered, only a generic toast or,
     * after never-ask-again, the settings dialog.
     */
    public static void reqSinglePermission(final BasePermissionAty activity, String permission, final String permissionName, final PermissionListener listener) {
        XPermissionUtils.requestPermissions(activity, REQ_PERMISSION_SINGLE, new String[]{permission}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                if (listener != null) listener.onFailure();
                if (!TextUtil.isEmpty(permissionName)) {
                    ToastUtil.s("获取" + permissionName + "权限失败");
                    if (alwaysDenied) {
                        PermissionDialogUtil.showPermissionManagerDialog(activity, permissionName);
                    } else {
                        PermissionDialogUtil.showRestPermissionDialog(activity, permissionName, deniedPermissions, REQ_PERMISSION_SINGLE);
                    }
                } else {
                    if (alwaysDenied) {
                        // permissionName is empty or null on this branch and goes unchanged into
                        // the dialog text.
                        PermissionDialogUtil.showPermissionManagerDialog(activity, permissionName);
                    } else {
                        ToastUtil.s(activity.getString(R.string.toast_get_per_fail));
                    }
                }
            }
        });
    }


    /**
     * isNeedToast only decides whether a plain denial offers the ask-again dialog; never-ask-again
     * opens the settings dialog either way, and the first storage toast is always shown.
     */
    public static void reqSDcard(final BasePermissionAty activity, final PermissionListener listener, final boolean isNeedToast) {
        XPermissionUtils.requestPermissions(activity, REQ_PERMISSION_SDCARD, getStoragePermissionString(), new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                ToastUtil.s(activity.getString(R.string.toast_storage_per_fail));
                if (listener != null) listener.onFailure();
                if (isNeedToast) {
                    if (neverAskAgain) {
                        PermissionDialogUtil.showPermissionManagerDialog(activity, activity.getString(R.string.per_storage));
                    } else {
                        PermissionDialogUtil.showRestPermissionDialog(activity, activity.getString(R.string.per_storage), deniedPermissions, REQ_PERMISSION_SDCARD);
                    }
                } else {
                    if (neverAskAgain) {
                        PermissionDialogUtil.showPermissionManagerDialog(activity, activity.getString(R.string.per_storage));
                    } else {
                        ToastUtil.s(activity.getString(R.string.toast_storage_per_fail));
                    }
                }
            }
        });
    }

    /**
     * When isNeedFailToast is false, a denial ends at the toast and onFailure, with no dialog.
     */
    public static void reqRecord(final BasePermissionAty activity, final boolean isNeedFailToast, final PermissionListener listener) {
        XPermissionUtils.requestPermissions(activity, REQ_PERMISSION_RECORD, new String[]{Manifest.permission.RECORD_AUDIO}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                ToastUtil.s(activity.getString(R.string.toast_record_per_fail));
                if (listener != null) listener.onFailure();
                if (isNeedFailToast) {
                    if (neverAskAgain) {
                        PermissionDialogUtil.showPermissionManagerDialog(activity, activity.getString(R.string.per_record));
                    } else {
                        PermissionDialogUtil.showRestPermissionDialog(activity, activity.getString(R.string.per_record), deniedPermissions, REQ_PERMISSION_RECORD);
                    }
                }
            }
        });
    }

    public static void reqRecordAndStorage(final BasePermissionAty activity, final PermissionListener listener) {
        String[] array = getStoragePermissionString();
        // Grows the fresh storage array by one slot for RECORD_AUDIO, e.g. [READ_EXTERNAL_STORAGE]
        // becomes [READ_EXTERNAL_STORAGE, RECORD_AUDIO].
        array = Arrays.copyOf(array, array.length + 1);

        array[array.length - 1] = Manifest.permission.RECORD_AUDIO;

        XPermissionUtils.requestPermissions(activity, REQ_PERMISSION_RECORD_STORAGE, array, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                // A denial here only toasts and reports onFailure, whatever neverAskAgain says; no
                // dialog follows.
                ToastUtil.s(activity.getString(R.string.toast_record_storage_fail_noper));
                if (listener != null) listener.onFailure();

            }
        });
    }

    /**
     * Camera alone: a denial reports onFailure with no toast or dialog.
     */
    public static void reqCamera(final BasePermissionAty activity, final PermissionListener listener) {
        XPermissionUtils.requestPermissions(activity, PermissionHelper.REQ_PERMISSION_CAMERA, new String[]{Manifest.permission.CAMERA}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                if (listener != null) listener.onFailure();
            }
        });
    }

    public static void reqCameraAndSDcard(final BasePermissionAty activity, final PermissionListener listener) {
        String[] pre = getStoragePermissionString();
        // Copies the storage set into an array one longer and puts CAMERA last, e.g. three media
        // permissions become four entries.
        String[] array = new String[pre.length + 1];
        System.arraycopy(pre, 0, array, 0, pre.length);
        array[pre.length] = (Manifest.permission.CAMERA);
        XPermissionUtils.requestPermissions(activity, PermissionHelper.REQ_PERMISSION_CAMERA, array, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Even after the grant, isCameraEnable must also return true; otherwise the
                // request is treated as failed and the settings dialog is shown.
                if (XPermissionUtils.isCameraEnable()) {
                    if (listener != null) listener.onSuccess();
                } else {
                    PermissionDialogUtil.showPermissionManagerDialog(activity, activity.getString(R.string.per_camare_and_storage));
                    if (listener != null) listener.onFailure();
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                ToastUtil.s(activity.getString(R.string.toast_camera_per_fail));
                if (listener != null) listener.onFailure();
                if (neverAskAgain) {
                    PermissionDialogUtil.showPermissionManagerDialog(activity, activity.getString(R.string.per_camare_and_storage));
                } else {
                    PermissionDialogUtil.showRestPermissionDialog(activity, activity.getString(R.string.per_camare_and_storage), deniedPermissions, REQ_PERMISSION_CAMERA);
                }
            }
        });
    }

    public static void reqActivity(final BasePermissionAty activity, final PermissionListener listener) {
        // The overlay permission is granted on its settings page, not at run time, so only
        // checkActivityPer sees it granted; without it the request below is refused and the denial
        // points the user to the settings.
        if (checkActivityPer(activity)) {
            // Below Android M checkActivityPer returns true, so there the listener succeeds at
            // once and no request is made.
            if (listener != null) listener.onSuccess();
            return;
        }
        XPermissionUtils.requestPermissions(activity, REQ_PERMISSION_ACTIVITY, new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                ToastUtil.s(activity.getString(R.string.toast_cannt_open_float));
                if (listener != null) listener.onFailure();
                if (neverAskAgain) {
                    PermissionDialogUtil.showPermissionManagerDialog(activity, activity.getString(R.string.per_float));
                } else {
                    PermissionDialogUtil.showRestPermissionDialog(activity, activity.getString(R.string.per_float), deniedPermissions, REQ_PERMISSION_ACTIVITY);
                }
            }
        });
    }


    /**
     * Asks for coarse and fine location together; a plain denial gets only a toast, and only
     * never-ask-again opens the settings dialog.
     */
    public static void reqLocation(final BasePermissionAty activity, final PermissionListener listener) {
        XPermissionUtils.requestPermissions(activity, REQ_PERMISSION_LOCATION, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                if (listener != null) listener.onFailure();
                if (neverAskAgain) {
                    PermissionDialogUtil.showPermissionManagerDialog(activity, activity.getString(R.string.per_location_log));
                } else {
                    ToastUtil.s(activity.getString(R.string.toast_location_per_fail));
                }
            }
        });
    }

    /**
     * Generic request under REQ_PERMISSION_NORMAL: the varargs permissions go through as one array
     * and only the listener hears the outcome, with no toast or dialog.
     */
    public static void reqPermission(BasePermissionAty activity, final PermissionListener listener, String descrption, String... permissions) {
        XPermissionUtils.requestPermissions(activity, REQ_PERMISSION_NORMAL, permissions, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                if (listener != null) listener.onFailure();
            }
        });
    }

    /**
     * Requests the three Bluetooth permissions in one prompt; the outcome goes only to the
     * listener.
     */
    public static void reqBluetooth(BasePermissionAty activity, final PermissionListener listener) {
        XPermissionUtils.requestPermissions(activity, REQ_PERMISSION_BLUETOOTH, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                if (listener != null) listener.onFailure();
            }
        });

    }

    /**
     * Requests contacts and phone state together under REQ_PERMISSION_CONTACTS; the outcome goes
     * only to the listener.
     */
    public static void reqContact(BasePermissionAty activity, final PermissionListener listener) {
        XPermissionUtils.requestPermissions(activity, REQ_PERMISSION_CONTACTS, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE}, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                if (listener != null) listener.onFailure();
            }
        });
    }


    /**
     * Returns a new array on each call, so reqRecordAndStorage and reqCameraAndSDcard can copy and
     * extend it. The AppUtil checks run newest first and the first true one wins: the two newest
     * branches both ask for images, audio and video in a different order, the isAndroid11 branch
     * asks only to read external storage, and older versions also ask to write.
     */
    public static String[] getStoragePermissionString() {
        if (AppUtil.isAndroid14()) {
            return new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO
            };
        } else if (AppUtil.isAndroid13()) {
            return new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO};
        } else {
            if (AppUtil.isAndroid11()) {
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            } else {
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            }
        }
    }

    //////////////////////权限判断



    public static boolean checkPermission(Context context, String permission) {
        // True only for PERMISSION_GRANTED; any other result counts as not held.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Below Android M the result stays true; from M on it is whatever Settings.canDrawOverlays
     * reports.
     */
    public static boolean checkActivityPer(Context mContext) {
        boolean isPermit = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isHasOverlayPermission = Settings.canDrawOverlays(mContext);
            if (!isHasOverlayPermission) {
                isPermit = false;
            }
        }
        return isPermit;
    }

    public static boolean recordPermissionCheck(Context context) {
        // Recording needs both the microphone permission and storage access as judged by
        // isHasStoragePer.
        return checkPermission(context, Manifest.permission.RECORD_AUDIO) && isHasStoragePer(context);
    }

    public static boolean isHasBluetooth(Context context) {
        if (AppUtil.isAndroid12()) {
            // Any one of the three Bluetooth permissions is enough; when isAndroid12 is false, no
            // check is made and the result is true.
            return checkPermission(context, Manifest.permission.BLUETOOTH_SCAN) || checkPermission(context, Manifest.permission.BLUETOOTH_ADVERTISE) || checkPermission(context, Manifest.permission.BLUETOOTH_CONNECT);
        }
        return true;
    }

    public static boolean isHasStoragePer(Context context) {
        if (AppUtil.isAndroid13()) {
            // Any one media permission counts as storage access here; on the other branch either
            // write or read external storage suffices.
            return checkPermission(context, Manifest.permission.READ_MEDIA_IMAGES) || checkPermission(context, Manifest.permission.READ_MEDIA_AUDIO) || checkPermission(context, Manifest.permission.READ_MEDIA_VIDEO);
        }
        return checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) || checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);

    }


    /**
     * Instance method that picks one of three checks by SDK level; each path that cannot reach a
     * positive answer falls through to the final false.
     */
    public boolean checkFloatPermission(Context context) {
        int version = Build.VERSION.SDK_INT;
        if (version < Build.VERSION_CODES.M) {
            // Below M, AppOpsManager is reached by reflection: the service name comes from
            // Context.APP_OPS_SERVICE, checkOp runs with op code 24 for the calling uid and this
            // package, and the result is compared with MODE_ALLOWED; any exception leads to false.
            try {
                Class clazz = Class.forName("android.content.Context");
                Field declaredField = clazz.getDeclaredField("APP_OPS_SERVICE");
                declaredField.setAccessible(true);
                Object object = declaredField.get(clazz);
                if (!(object instanceof String)) {
                    return false;
                }
                String opsName = (String) object;
                Method method = clazz.getMethod("getSystemService", String.class);
                Object appOpsManager = method.invoke(context, opsName);
                Class appOpsManagerClass = Class.forName("android.app.AppOpsManager");
                Field modeAllowedField = appOpsManagerClass.getDeclaredField("MODE_ALLOWED");
                modeAllowedField.setAccessible(true);
                Method checkOp = appOpsManagerClass.getMethod("checkOp", int.class, int.class, String.class);
                Integer result = (Integer) checkOp.invoke(appOpsManager, 24, Binder.getCallingUid(), context.getPackageName());
                return result == modeAllowedField.getInt(appOpsManagerClass);
            } catch (Exception ignored) {

            }
        } else if (version < Build.VERSION_CODES.O) {
            // From M up to O, the overlay setting alone decides.
            return Settings.canDrawOverlays(context);
        } else {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager != null) {
                // From O on, canDrawOverlays or an app-op mode of ALLOWED or IGNORED counts as
                // permitted; a null AppOpsManager or any other mode returns false.
                int status = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.getPackageName());
                if (Settings.canDrawOverlays(context) || status == AppOpsManager.MODE_ALLOWED || status == AppOpsManager.MODE_IGNORED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void gotoAppDetailIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // fromParts builds a package URI for this app, which selects its detail settings page; a
        // failing startActivity is caught and only printed.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Outcome callback for the req methods; each of them null-checks it, so null is allowed, and
     * each result callback here calls one of the two methods.
     */
    public static interface PermissionListener {
        public void onSuccess();

        public void onFailure();
    }

}
