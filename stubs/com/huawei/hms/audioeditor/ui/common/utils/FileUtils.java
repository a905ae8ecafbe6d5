// Replacement for the audio-editor UI kit's file helpers (not served): the editor's folders for
// exports and recordings (app-specific storage, created on demand), appending bytes to a file,
// and a delete that only logs failures.
package com.huawei.hms.audioeditor.ui.common.utils;

import android.content.Context;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    public static String getProjectDir(Context context) {
        return editorDir(context, "export");
    }

    public static String getRecorderDir(Context context) {
        return editorDir(context, "record");
    }

    private static String editorDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "audioeditor" + File.separator + name);
        if (!dir.exists() && !dir.mkdirs()) {
            SmartLog.e(TAG, "cannot create " + dir);
        }
        return dir.getPath();
    }

    /** Writes data to path, after what the file holds when append is true. */
    public static boolean writeBytes(byte[] data, String path, boolean append) {
        if (data == null || path == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            SmartLog.e(TAG, "write failed: " + e.getMessage());
            return false;
        }
    }

    public static void deleteFileSafely(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.exists() && !file.delete()) {
            SmartLog.w(TAG, "delete failed: " + path);
        }
    }
}
