/*
 * Static helpers that probe the device for installed services and system properties. A static
 * initializer chooses which system-properties class to use, falling back to
 * android.os.SystemProperties when the vendor class cannot be loaded. getSystemProperty calls that
 * class's static get(String, String) through invokeStaticFun, and isApiLevel38 parses one
 * property. getCommonProviderUri uses isServiceExist to find which of two manager services
 * resolves and returns the matching content-provider URI, while getServicePackageName chooses the
 * IPC server's host package the same way. The reflective and lookup paths log failures and fall
 * back to defaults rather than throw.
 */
package com.dorbebex.valtetra.ipcbase.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hihonor.ads.identifier.ErrorLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.TextBuilderUtil;

/**
 * ValteTra base SDK util
 */
public class ValteTraBaseSdkUtil {
    private static final String TAG = "ValteTraBaseSdkUtil";

    /**
     * Threshold compared against the parsed value of ro.build.magic_api_level.
     */
    private static final int API_LEVEL_38 = 38;

    private static final String METHOD_NAME_GET = "get";

    /**
     * Not final, because the static initializer replaces it when the class cannot be loaded.
     */
    private static String CLASS_NAME_SYSTEM_PROPERTIES_EX = "com.hihonor.android.os.SystemPropertiesEx";

    static {
        try {
            // The class is only loaded here to test that it exists, and later reflective calls use
            // whichever name survives.
            Class.forName(CLASS_NAME_SYSTEM_PROPERTIES_EX);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "HosBaseSdkUtil " + e);
            CLASS_NAME_SYSTEM_PROPERTIES_EX = "android.os.SystemProperties";
        }

        Log.i(TAG, "static.." + CLASS_NAME_SYSTEM_PROPERTIES_EX);
    }

    /**
     * Returns "0" if the MMS manager service resolves, otherwise "1" if the service-center one
     * does, otherwise "-1". chooseServiceCenterFirst checks the same two services in reverse
     * order, so the two methods give different answers only when both services are installed.
     */
    private static String chooseMMSFirst(Context context) {
        if (isServiceExist(context, "com.hihonor.mms.MMSHosManagerService", "com.hihonor.id")) {
            return "0";
        } else {
            return isServiceExist(context, "com.hihonor.servicecenter.HosManagerService",
                "com.hihonor.servicecenter") ? "1" : "-1";
        }
    }

    private static String chooseServiceCenterFirst(Context context) {
        if (isServiceExist(context, "com.hihonor.servicecenter.HosManagerService",
            "com.hihonor.servicecenter")) {
            return "1";
        } else {
            return isServiceExist(context, "com.hihonor.mms.MMSHosManagerService", "com.hihonor.id") ? "0" : "-1";
        }
    }

    /**
     * getCommonProviderUri.
     *
     * @param context context
     * @return CommonProviderUri
     */
    public static String getCommonProviderUri(Context context) {
        // A null context gives the same empty result as finding neither service.
        if (context == null) {
            Log.i(TAG, "getCommonProviderUri context is null");
            return "";
        } else {
            String managerType;
            if ("0".equals(getHosManagerType())) {
                managerType = chooseMMSFirst(context);
            } else if (isApiLevel38()) {
                managerType = chooseMMSFirst(context);
            } else {
                managerType = chooseServiceCenterFirst(context);
            }

            String providerAuthority = "";
            // For example, with only the service-center service installed, chooseMMSFirst returns
            // "1" and the HosCommonProvider URI is returned. With neither installed, "-1" falls
            // through to the empty string.
            if ("0".equals(managerType)) {
                providerAuthority = "content://com.hihonor.mms.provider.MMSHosCommonProvider/";
                return providerAuthority;
            } else {
                if ("1".equals(managerType)) {
                    providerAuthority = "content://com.hihonor.hosmananger.provider.HosCommonProvider/";
                }

                return providerAuthority;
            }
        }
    }

    private static String getHosManagerType() {
        return "0";

    }

    /**
     * Returns the package that hosts the IPC server service.
     * @param context context
     * @return String
     */
    public static String getServicePackageName(Context context) {
        try {
            // If the IPC server service resolves inside com.dorbebex.valtetra, that package is
            // returned. Otherwise the fallback package is used, and the same happens on any
            // exception from the lookup.
            boolean isExist = isServiceExist(context, "com.dorbebex.valtetra.ipcserver." + "IPCServerService", "com.dorbebex.valtetra");
            return isExist ? "com.dorbebex.valtetra" : "com.hihonor.awareness";
        }  catch (Exception e) {
            Log.e(TAG, "getTargetPackageName is error");
            return "com.hihonor.awareness";
        }
    }

    private static String getSystemProperty(String propertyName, String defaultValue) {
        // The default is returned only if the reflective path throws. When invokeStaticFun itself
        // returns null because the class or method is missing or the invocation failed, null is
        // returned, not the default.
        String filesTmp = defaultValue;
        long tmpStartTime = System.currentTimeMillis();
        try {
            filesTmp = (String) invokeStaticFun(CLASS_NAME_SYSTEM_PROPERTIES_EX, METHOD_NAME_GET,
                new Class[]{String.class, String.class}, new Object[]{propertyName, defaultValue});
            // The elapsed time of the reflective lookup is logged with the value.
            Log.d(TAG, "getSystemProperty propertyName: " + propertyName + "  filesTmp: "
                    + filesTmp + " time: " + (System.currentTimeMillis() - tmpStartTime));

            return filesTmp;
        } catch (Throwable t) {
            Log.e(TAG, "propertyName: " + propertyName + "error: " + t + "..." + filesTmp
                        + "..." + "CLASS_NAME_SYSTEM_PROPERTIES_EX==" + CLASS_NAME_SYSTEM_PROPERTIES_EX + "..."
                        + METHOD_NAME_GET);
        }
        return filesTmp;
    }

    /**
     * getVersionCode
     *
     * @return versioncode
     */
    public static String getVersionCode() {
        // A fixed value, the same one RequestCommand passes on every remote call.
        return String.valueOf(100100);
    }

    private static Object invokeStaticFun(String className, String methodName, Class[] paramsTypes, Object[] params) {
        // The type and argument arrays must both be non-null and of equal length. Any mismatch, a
        // missing class or method, or a failed invocation yields null.
        if (paramsTypes != null && params != null &&
                paramsTypes.length == params.length) {
            Class<?> clazz = null;
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                Log.e(TAG, "invokeStaticFun " + e);
            }
            if (clazz == null) {
                return null;
            }

            Method method = null;
            try {
                // getDeclaredMethod finds only methods declared on that class itself, not
                // inherited ones.
                method = clazz.getDeclaredMethod(methodName, paramsTypes);
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "invokeStaticFun " + e);
            }
            if (method != null) {
                try {
                    // For a static method, Method.invoke ignores the receiver argument, so passing
                    // the Class object has no effect.
                    return method.invoke(clazz, params);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
                    TextBuilderUtil.logErrorWithMessage("invokeStaticFun ", exception, TAG);
                }
            }
        }
        return null;
    }

    public static Boolean isApiLevel38() {
        try {
            String apiLevel = getSystemProperty("ro.build.magic_api_level", "0");
            Log.i(TAG, "isApiLevel38 = " + apiLevel);
            // For example, a property of "40" gives true and "37" gives false. A null or
            // non-numeric value makes parseInt throw NumberFormatException, which is caught below,
            // so the result is false.
            return Integer.parseInt(apiLevel) >= API_LEVEL_38;

        } catch (Exception e) {
            ErrorLogger.logException(e, new StringBuilder(""), TAG);
        }

        return false;
    }

    private static Boolean isServiceExist(Context context, String action, String packageName) {
        Log.i(TAG, "isServiceExist");
        if (context == null) {
            Log.i(TAG, "context is null");
            return Boolean.valueOf(false);
        } else {
            Intent intent = new Intent(action);
            intent.setPackage(packageName);
            // resolveService returns null when no installed service in that package matches the
            // action. Flags 0 adds no extra matching restrictions.
            if (context.getPackageManager().resolveService(intent, 0) == null) {
                Log.i(TAG, "service is not exist packageName==" + packageName + "action==" + action);
                return Boolean.valueOf(false);
            } else {
                return Boolean.valueOf(true);
            }
        }
    }
}
