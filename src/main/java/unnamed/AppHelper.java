package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.service.AudioTaskService;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the audio task service's cover and merge jobs, reads numeric system properties, and logs
 * errors under a tag. cachedValue holds the process name once it has been looked up.
 */
public abstract class AppHelper {
    public static String cachedValue;

    /**
     * Covers path_2 (a recording) into path_1 from startTime on; times are in seconds. The result
     * is saved under fileName.
     */
    public static void startCoverService(Context context, float startTime, float endTime, float allTime, String path1, String path2, String fileName) {
        try {
            Intent intent = new Intent(context, AudioTaskService.class);
            intent.setAction("audio_action_cover");
            intent.putExtra("path_1", path1);
            intent.putExtra("path_2", path2);
            intent.putExtra("start_time", startTime);
            intent.putExtra("end_time", endTime);
            intent.putExtra("all_time", allTime);
            intent.putExtra("flie_name", fileName);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Joins the files, in order, into one audio file saved under title. */
    public static void startInsertService(Context context, List paths, String title) {
        try {
            Intent intent = new Intent(context, AudioTaskService.class);
            intent.setAction("audio_insert_more");
            intent.putExtra("change_list", new ArrayList<Object>(paths));
            intent.putExtra("change_title", title);
            ContextCompat.startForegroundService(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The long value of the system property, or defaultValue when it is not set; a value that is
     * not a number or lies outside min..max throws IllegalStateException.
     */
    public static long getLongProperty(String name, long defaultValue, long min, long max) {
        String value = System.getProperty(name);
        if (value == null) {
            return defaultValue;
        }
        long parsed;
        try {
            parsed = Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'");
        }
        return parsed;
    }

    public static void logError(String tag, Throwable t) {
        Log.e(tag, "", t);
    }

    public static void logThrowable(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
