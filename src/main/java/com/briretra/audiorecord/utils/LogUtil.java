/*
 * Static logging front end over AppLogger.visionlog that stays silent until initLogger runs with
 * debug on. initLogger sets the two gate flags and the RetrofitProvider debug switch, then appends
 * a printing adapter tagged with TAG and a second adapter to the shared logger's adapter list.
 * Every other method checks both flags, then forwards a message at a set level, or pretty-prints
 * JSON or XML text first.
 */
package com.briretra.audiorecord.utils;

import android.util.Log;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.LogAdapter;
import unnamed.LogPrinter;
import unnamed.RetrofitProvider;
import unnamed.LoggerPrinter;

public  class LogUtil {
    private static String TAG="lzr";
    private static boolean isShowLog=false;
    /**
     * Both flags must be true for any output: isShowLog follows the debug argument, while isInit
     * only records that initLogger ran.
     */
    private static boolean isInit=false;

    public static void d(String msg){
        if (isShowLog && isInit){
            AppLogger.visionlog.log(msg);
        }
    }

    public static void e(Object caller, String msg){
        if (isShowLog && isInit){
            if (caller!=null){
                // The simple class name of caller is set as the tag for this call; with a null caller
                // the call falls back to the untagged error log.
                AppLogger.setThreadValue(caller.getClass().getSimpleName()).logError(null,msg);
            }else{
                AppLogger.visionlog.logError(null,msg,new Object[0]);
            }
        }
    }

    public static void e(String tag, String msg){
        if (isShowLog && isInit) {
            AppLogger.setThreadValue(tag).logError(null, msg);
        }
    }
    public  static  void e(String msg){
        if (isShowLog && isInit) {
            AppLogger.visionlog.logError(null,msg,new Object[0]);
        }
    }
    public static void i(String msg){
        if (isShowLog && isInit) {
            AppLogger.visionlog.logInfo(msg,new Object[0]);
        }
    }

    /**
     * A second call appends another pair of adapters to the same shared list rather than replacing
     * the first pair.
     */
    public static void initLogger(boolean isDebug) {
        isShowLog=isDebug;
        isInit=true;
        RetrofitProvider.debug=isDebug;
        LogPrinter setting = new LogPrinter();
        setting.priority = 7;
        setting.tag = TAG;
        // Supplies a formatter when the freshly built setting has none.
        if (setting.formatter == null) {
            setting.formatter = new LogPrinter();
        }

        LogAdapter printer = new LogAdapter(new LogPrinter(setting));
        LoggerPrinter visionlog = AppLogger.visionlog;
        ((ArrayList) visionlog.adapters).add(printer);
        // Second adapter never prints anything
        LogAdapter nav = new LogAdapter(){
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        };
        ((ArrayList) visionlog.adapters).add(nav);
    }

    public static void v(String msg ) {
        if (isShowLog && isInit) {
            AppLogger.visionlog.logFormatted(Log.VERBOSE,msg,null,new Object[0]);
        }
    }

    public static void w(String msg ) {
        if (isShowLog && isInit) {
            AppLogger.visionlog.logFormatted(Log.WARN,msg,null,new Object[0]);
        }
    }

    /**
     * Picks the parser by the first character after trimming: "{" goes to JSONObject and "[" to
     * JSONArray, each re-printed with a two-space indent, so {"a":1} is logged as three lines.
     */
    public static void json(String json) {
        if (isShowLog && isInit) {
            LoggerPrinter visionlog = AppLogger.visionlog;
            if (json != null && json.length() != 0) {
                try {
                    String trimmed = json.trim();
                    if (trimmed.startsWith("{")) {
                        visionlog.log(new JSONObject(trimmed).toString(2));
                        return;
                    }
                    if (trimmed.startsWith("[")) {
                        visionlog.log(new JSONArray(trimmed).toString(2));
                        return;
                    }
                    // Reached for text such as abc and for a whitespace-only string, which passes
                    // the length check but trims to empty.
                    visionlog.logError(null, "Invalid Json");
                    return;
                } catch (JSONException e) {
                    visionlog.logError(null, "Invalid Json");
                    return;
                }
            }
            visionlog.log("Empty/Null json content");
        }
    }

    public static void xml(String msgXml) {
        if (isShowLog && isInit) {
            LoggerPrinter visionlog = AppLogger.visionlog;
            if (msgXml != null && msgXml.length() != 0) {
                try {
                    StreamSource source = new StreamSource(new StringReader(msgXml));
                    StreamResult result = new StreamResult(new StringWriter());
                    // Identity transform with no stylesheet: it re-serializes the parsed input
                    // into the writer using the indent properties below; malformed input throws
                    // TransformerException and is logged as invalid.
                    Transformer transformer = TransformerFactory.newInstance().newTransformer();
                    transformer.setOutputProperty("indent", "yes");
                    transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
                    transformer.transform(source, result);
                    // Adds one line break after the first '>' in the output, so the first tag
                    // stands on its own line.
                    visionlog.log(result.getWriter().toString().replaceFirst(">", ">\n"));
                    return;
                } catch (TransformerException e) {
                    visionlog.logError(null, "Invalid xml");
                    return;
                }
            }
            visionlog.log("Empty/Null xml content");
        }
    }

    /**
     * Hands the object straight to the logger without the JSON or XML handling above.
     */
    public static void other(Object data) {
        if (isShowLog && isInit) {
            AppLogger.visionlog.log(data);
        }
    }
}
