/*
 * Small static wrappers: two Context.checkSelfPermission calls that return PackageManager grant
 * codes, plus helpers that create a sized ArraySet and add a PublicKey to one.
 */
package unnamed;

import android.content.Context;
import android.util.ArraySet;

import java.security.PublicKey;

public abstract class PermissionChecks {
    public static int checkQueryAllPackagesPermission(Context context) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return context.checkSelfPermission("android.permission.QUERY_ALL_PACKAGES");
    }

    public static int checkWriteStoragePermission(Context context) {
        return context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static ArraySet newArraySet(int size) {
        // size is only the initial capacity; the set still grows past it.
        return new ArraySet(size);
    }

    public static void doNothing() {
    }

    public static void addPublicKey(ArraySet set, PublicKey publicKey) {
        set.add(publicKey);
    }
}
