package com.briretra.audiorecord.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests: asks for the permissions not yet granted and reports through the
 * listener once the activity hands the result back in onRequestPermissionsResult.
 */
public class XPermissionUtils {
    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        /** alwaysDenied: the user chose "don't ask again" for one of them. */
        void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied);
    }

    public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {
        if (!(context instanceof Activity)) {
            return;
        }
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        String[] denied = getDeniedPermissions(context, permissions);
        if (denied.length > 0) {
            ActivityCompat.requestPermissions((Activity) context, denied, requestCode);
        } else if (listener != null) {
            listener.onPermissionGranted();
        }
    }

    /** Asks again for permissions refused before, reporting to the last listener. */
    public static void requestPermissionsAgain(Context context, String[] permissions, int requestCode) {
        if (context instanceof Activity) {
            mRequestCode = requestCode;
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        if (mRequestCode == -1 || requestCode != mRequestCode || mOnPermissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        boolean alwaysDenied = false;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(context, permissions[i])) {
                    alwaysDenied = true;
                }
            }
        }
        if (denied.isEmpty() && grantResults.length > 0) {
            mOnPermissionListener.onPermissionGranted();
        } else {
            mOnPermissionListener.onPermissionDenied(denied.toArray(new String[0]), alwaysDenied);
        }
    }

    private static String[] getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    /** Whether the camera can really be opened (some systems grant it and still refuse). */
    public static boolean isCameraEnable() {
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    public static void releaseListener() {
        mOnPermissionListener = null;
        mRequestCode = -1;
    }
}
