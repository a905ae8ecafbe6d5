/*
 * Static helpers shared by the material request and response classes. They build and append to
 * StringBuilders for toString output, log an error with its code appended, and deliver a
 * MaterialsException to a CloudCallBackListener.
 */
package com.huawei.hms.audioeditor.sdk.core;

import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import unnamed.MiscHelpers;
import unnamed.MiscUtils3;

public class SdkUtils {
    public static void logError(String msg, int code, String tag) {
        // The code is appended with no separator, so msg "load failed " and code 5 log as "load
        // failed 5".
        SmartLog.e(tag, msg + code);
    }

    public static StringBuilder appendFormatted(StringBuilder newStringBuilder, String append, char c, String msg1) {
        MiscHelpers.appendCharSequence(newStringBuilder, append, c, msg1);
        return newStringBuilder;
    }

    public static void notifyError(String str, int code, CloudCallBackListener cloudCallBackListener) {
        // The listener must be non-null. Its onError runs directly on the caller's thread.
        cloudCallBackListener.onError(new MaterialsException(str, code));
    }

    public static StringBuilder newStringBuilder(String stringBuilder) {
        return MiscUtils3.newBuilder(stringBuilder);
    }
}
