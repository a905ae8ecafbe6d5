/*
 * Thin static wrappers over platform setters for PlaybackState.Builder, Message,
 * AccessibilityNodeInfo and PersistableBundle. Two boolean flags live in a PersistableBundle: the
 * long-lived flag is written and read under the same key "extraLongLived", and the periodic flag
 * is only written here, under "EXTRA_IS_PERIODIC".
 */
package unnamed;

import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class ApiHelper {
    public static void setPlaybackExtras(PlaybackState.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void setAsynchronous(Message message) {
        message.setAsynchronous(true);
    }

    public static void putLongLived(PersistableBundle bundle, boolean longLived) {
        bundle.putBoolean("extraLongLived", longLived);
    }

    public static void setTraversalAfter(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setTraversalAfter(view);
    }

    /**
     * An absent key reads back as false, which is the getBoolean default.
     */
    public static boolean isLongLived(PersistableBundle bundle) {
        return bundle.getBoolean("extraLongLived");
    }

    public static void putPeriodic(PersistableBundle bundle, boolean periodic) {
        bundle.putBoolean("EXTRA_IS_PERIODIC", periodic);
    }

    public static void setTraversalBefore(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setTraversalBefore(view);
    }
}
