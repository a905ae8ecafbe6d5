/*
 * Static wrappers around Android calls: permission checks, a permission request, key-generation
 * spec builders for the Android keystore and an AppOpsManager lookup.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

public abstract class PermissionUtils {
    public static void doNothing() {
    }

    /**
     * Each check returns the raw PackageManager result, PERMISSION_GRANTED (0) or
     * PERMISSION_DENIED (-1), rather than a boolean.
     */
    public static int hasReadStoragePermission(Activity activity) {
        return activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static int hasReadMediaImagesPermission(Context context) {
        return context.checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
    }

    public static int hasReadPhoneStatePermission(Context context) {
        return context.checkSelfPermission("android.permission.READ_PHONE_STATE");
    }

    public static int hasNetworkStatePermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_NETWORK_STATE");
    }

    public static int hasOppoSafePermission(Context context) {
        return context.checkSelfPermission("oppo.permission.OPPO_COMPONENT_SAFE");
    }

    public static int hasOplusSecurityPermission(Context context) {
        return context.checkSelfPermission("com.oplus.permission.safe.SECURITY");
    }

    /**
     * The request code is fixed at 0, so the result arrives in the activity's
     * onRequestPermissionsResult with requestCode 0. It cannot be told apart by code from other
     * requests that also use 0.
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 0);
    }

    /**
     * Starts a spec for a key usable for both encryption and decryption; callers still set the
     * size and other options before building.
     */
    public static KeyGenParameterSpec.Builder newCmccKeyBuilder() {
        // The alias names a single keystore entry.
        return new KeyGenParameterSpec.Builder("CMCC_SDK_V1", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }

    /**
     * Sets a 256-bit key size and returns the same builder for chaining.
     */
    public static KeyGenParameterSpec.Builder setKeySize256(KeyGenParameterSpec.Builder builder) {
        return builder.setKeySize(256);
    }

    /**
     * Turns off the keystore's requirement for randomized encryption, which lets callers supply
     * their own IV.
     */
    public static KeyGenParameterSpec.Builder disableRandomizedEncryption(KeyGenParameterSpec.Builder builder) {
        return builder.setRandomizedEncryptionRequired(false);
    }

    /**
     * Uses the class-based getSystemService lookup; the result is returned as Object, so callers
     * must cast it.
     */
    public static Object getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }
}
