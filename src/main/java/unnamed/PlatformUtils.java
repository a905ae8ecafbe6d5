/*
 * Static wrappers, each making one platform call and returning its result unchanged. They cover
 * audio devices, permission checks and requests, a graphics memory stat, drawable layout
 * direction, writing typed parcelables and the text break strategy.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Debug;
import android.os.Parcel;
import android.os.Parcelable;

import android.text.Layout;
import android.widget.TextView;

public abstract class PlatformUtils {
    public static AudioDeviceInfo[] getInputDevices(AudioManager audioManager) {
        // GET_DEVICES_ALL returns output devices as well as inputs.
        return audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
    }

    /**
     * Despite the names, the permission helpers return an int, PackageManager.PERMISSION_GRANTED
     * or PERMISSION_DENIED, not a boolean.
     */
    public static int hasWriteStoragePermission(Context context) {
        return context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static int isReadStorageGranted(Application application) {
        return application.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static int hasReadStoragePermission(Context context) {
        return context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static String getGraphicsMemory(Debug.MemoryInfo memoryInfo) {
        // getMemoryStat returns the statistic as a String, or null when the key is not known.
        return memoryInfo.getMemoryStat("summary.graphics");
    }

    public static void requestStoragePermissions(Activity activity, String[] permissions) {
        // The outcome arrives in the activity's onRequestPermissionsResult with request code 1.
        activity.requestPermissions(permissions, 1);
    }

    public static void setDrawableLayoutDirection(Drawable drawable, int i) {
        drawable.setLayoutDirection(i);
    }

    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        // writeTypedObject writes a null marker for a null value, so the reading side must use
        // readTypedObject.
        parcel.writeTypedObject(parcelable, 0);
    }

    public static void setSimpleBreakStrategy(TextView textView) {
        textView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
    }
}
