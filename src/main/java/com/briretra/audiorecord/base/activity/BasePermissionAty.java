/*
 * Sits under BaseActivity: it locks phones to portrait, forwards runtime permission results to
 * XPermissionUtils and handles network change callbacks. When the network is lost it shows a toast
 * and, once MyApplication.initialized is set, tries to end the current phone call through the
 * hidden ITelephony interface.
 */
package com.briretra.audiorecord.base.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.app.MyApplication;
import com.briretra.audiorecord.utils.AutoSizeUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.utils.netstate.NetChangeObserver;
import com.briretra.audiorecord.utils.netstate.NetWorkUtil;
import com.briretra.audiorecord.utils.permission.XPermissionUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.lang.reflect.Method;

public class BasePermissionAty extends RxAppCompatActivity implements NetChangeObserver {
    public static final String TAG = "BasePermissionAty";



    /**
     * Read in onCreate right after super.onCreate, so a subclass must set it in a field
     * initializer or constructor; true leaves phones free to rotate.
     */
    protected boolean isFullWindow = false; //子类特殊赋值，为true时表示全屏显示


    /**
     * Portrait is requested only on non-tablets that are not full window; tablets keep the system
     * orientation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity 竖屏显示
        if(!AutoSizeUtil.isTablet(this)&&!isFullWindow)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.e("权限回调");
        // Every result is forwarded to XPermissionUtils whatever the requestCode, after the
        // framework's own handling in super.
        XPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConnect(NetWorkUtil.NetType netType) {
        LogUtil.e("当前网络为：" + NetWorkUtil.getNetStr(netType));

    }

    @Override
    public void onDisConnect() {
        // The no-network toast shows on every disconnect, even before MyApplication.initialized
        // allows endCall.
        ToastUtil.showString(getString(R.string.toast_net_no));
        if (MyApplication.initialized) {
            endCall();
        }

    }

    /**
     * Calls the private getITelephony on TelephonyManager, then endCall on the object it returns.
     * The success toast shows only after endCall returns; any failure, such as a null result or a
     * blocked hidden API, prints a stack trace and shows no toast.
     */
    public void endCall() {

        try {
            TelephonyManager telMag = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            Class<TelephonyManager> telephonyManagerClass = TelephonyManager.class;
            Method getITelephonyMethod = telephonyManagerClass.getDeclaredMethod("getITelephony");
            getITelephonyMethod.setAccessible(true);
            Object iTelephony = getITelephonyMethod.invoke(telMag);
            Method endCallMethod = iTelephony.getClass().getMethod("endCall");
            endCallMethod.setAccessible(true);
            endCallMethod.invoke(iTelephony);
            ToastUtil.showString(getString(R.string.toast_call_up));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
