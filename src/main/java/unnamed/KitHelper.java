/*
 * Static helpers for reflective method lookup, reading a file's lines, writing a small text log
 * file, creating directories, dp conversion and index wrapping. The log path and tag are shared
 * static state. setLogConfig stores them, and logLine and logException pass their text to
 * writeLog, which reads that state. setLogConfig should therefore run before any logging. All four
 * logging methods are static synchronized, so they share the class lock and appends do not
 * interleave.
 */
package unnamed;

import okhttp3.Headers;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class KitHelper {

    public final static SonicConfig logger = new SonicConfig("NetworkKit");

    public static boolean background;
    public static boolean configured;

    public static boolean ready;
    public static Context context;

    public static String logDir = "";

    public static String logFileName = "";

    public static String logTag = "";



    /**
     * Tries getDeclaredMethod, which includes non-public methods of this class only, then
     * getMethod, which covers public inherited ones. After that it recurses up the superclass
     * chain. It returns null for a null class, an empty name, or no match.
     */
    public static Method findMethod(Class clazz, String name, Class[] parameterTypes) {
        if (clazz == null || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            return clazz.getDeclaredMethod(name, parameterTypes);
        } catch (Exception e1) {
            try {
                return clazz.getMethod(name, parameterTypes);
            } catch (Exception e2) {
                if (clazz.getSuperclass() == null) {
                    return null;
                }
                return findMethod(clazz.getSuperclass(), name, parameterTypes);
            }
        }
    }

    /**
     * Each line is trimmed before it is stored. The finally block closes the reader if readLine
     * throws.
     */
    public static ArrayList readLines(File file) throws IOException {
        final FileReader fr = new FileReader(file);

        final BufferedReader br = new BufferedReader(fr);
        final ArrayList arrayList = new ArrayList();
        try {
        while (true) {
            final String line = br.readLine();
            if (line != null) {
                arrayList.add(line.trim());
            } else {
                fr.close();
                br.close();
                return arrayList;
            }
        }
        } finally {
            br.close();
        }
    }


    public static synchronized void logLine(String msg) {
        final ArrayList<String> msgList = new ArrayList<>();
        msgList.add(msg);
        writeLog(msgList);

    }

    public static synchronized void setLogConfig(String logDic, String fileName, String tag) {
        KitHelper.logDir = logDic;
        KitHelper.logFileName = fileName;
        KitHelper.logTag = tag;

    }

    /**
     * The full stack trace is written as one message, or an empty message when tr is null.
     */
    public static synchronized void logException(Throwable tr) {
        final ArrayList<String> msgList = new ArrayList<String>();
        String exception = "";
        if (tr != null) {
            final StringWriter sw = new StringWriter();
            final PrintWriter pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            exception = sw.toString();
        }
        msgList.add(exception);
        writeLog(msgList);
    }

    public static synchronized void writeLog(ArrayList<String> msglist) {
        // Nothing is written when AppAdManagerHolder.isEmpty reports the file name or the tag as
        // empty.
        if (AppAdManagerHolder.isEmpty(KitHelper.logFileName) || AppAdManagerHolder.isEmpty(KitHelper.logTag)) {
            return;
        }
        // The record is built as "tag, msg1, msg2" followed by a newline.
        final StringBuffer msg = new StringBuffer();
        msg.append(KitHelper.logTag);
        for (final String message : msglist) {
            msg.append(", " + message);
        }
        msg.append("\n");
        try {
            File file = new File(KitHelper.logDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(KitHelper.logDir, KitHelper.logFileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // msg.length() counts characters, not encoded bytes. For example, a 51000-length file
            // plus a 300-character record gives 51300, over the limit, so the file is rewritten
            // with only that record.
            final long len = file.length() + msg.length();
            FileWriter fr;
            // Append while the file stays within 50 KB, otherwise start it over
            if (51200 >= len) {
                fr = new FileWriter(file, true);
            } else {
                fr = new FileWriter(file);
            }
            try {
                fr.write(msg.toString());
                fr.flush();
            } finally {
                fr.close();
            }
        } catch (Exception e) {
        }

    }


    /**
     * Creates missing ancestors first by recursing on the parent, then makes this directory. It
     * returns without action if the path already exists.
     */
    public static void ensureDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                ensureDir(file.getParentFile().getAbsolutePath());
            }
            file.mkdir();
        }
    }

    /**
     * Uses the system display metrics, so at density 2.0 an input of 10 gives 20.
     */
    public static float dpToPx(float dips) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dips, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * When enabled, maps positions of a list padded with one extra item at each end back to data
     * indexes. With a count of 5, position 0 gives 4, 6 gives 0, and 3 gives 2.
     */
    public static int wrapIndex(int index, int adapterDataCount, boolean isEnable) {
        if (!isEnable) {
            return index;
        } else if (index == 0) {
            return adapterDataCount - 1;
        } else {
            if (index == adapterDataCount + 1) {
                return 0;
            } else {
                return index - 1;
            }
        }
    }

    /**
     * Returns a new ApiException built from e, with its message replaced by a fixed text. The
     * argument itself is left unchanged.
     */
    public static ApiException withUnknownError(ApiException e) {
        ApiException apiException = new ApiException(e);
        apiException.message = "未知错误";
        return apiException;
    }


    private static  <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
