/*
 * Static helpers that read RGB color components and alpha, fetch the sRGB color space, supply two
 * fixed timeouts and register a Bluetooth receiver with a flag.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ColorSpace;

import com.briretra.audiorecord.utils.BluetoothUtil;

import java.time.Duration;

abstract public class DeviceUtils {
    public static float getBlue(Color color) {
        // Component indexes follow the color's model; for an RGB model, 0, 1 and 2 are red, green
        // and blue, and 3 is alpha.
        return color.getComponent(2);
    }

    public static float getAlpha(Color color) {
        return color.getComponent(3);
    }

    public static float getGreen(Color color) {
        return color.getComponent(1);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static Duration getLongTimeout() {
        // Twice the short timeout: 120 seconds against 60.
        return Duration.ofSeconds(120);
    }

    // flag 4: the receiver is not exported to other apps
    public static void registerReceiver(Context context, BluetoothUtil.BlutoothBroadcastReceiver receiver, IntentFilter filter) {
        // The three-argument registerReceiver overload needs API level 26 or later.
        context.registerReceiver(receiver, filter, 4);
    }

    public static float getRed(Color color) {
        return color.getComponent(0);
    }

    public static Duration getShortTimeout() {
        return Duration.ofSeconds(60);
    }
}
