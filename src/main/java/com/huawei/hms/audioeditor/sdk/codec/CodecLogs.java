/*
 * Logging helpers: logError appends an IOException's message to a caller-built StringBuilder and
 * logs the result as an error under the given tag.
 */
package com.huawei.hms.audioeditor.sdk.codec;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.IOException;

import unnamed.MiscUtils3;

public class CodecLogs {
    public static void logError(IOException exception, StringBuilder builder, String tag) {
        builder.append(exception.getMessage());
        SmartLog.e(tag, builder.toString());
    }

    public static StringBuilder createBuilder(String text) {
        return MiscUtils3.newBuilder(text);
    }
}
