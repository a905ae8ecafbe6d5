// Replacement for the audio-editor SDK's stored-object helper (not served): a Serializable object
// kept Base64-encoded in the app's SharedPreferences.
package com.huawei.hms.audioeditor.common.network.http.ability.component.store.sp;

import android.content.Context;
import android.util.Base64;

import com.huawei.hms.audioeditor.common.network.http.ability.util.AppContext;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class SPStoreUtil {
    private SPStoreUtil() {
    }

    public static void put(String spName, String key, Serializable value) {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
            out.flush();
            context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit()
                    .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (IOException e) {
            SmartLog.e("SPStoreUtil", "put failed: " + e.getMessage());
        }
    }

    /** The stored object, or null when there is none. */
    public static Object getSerializableObject(Context context, String spName, String key)
            throws IOException, ClassNotFoundException {
        String stored = context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, null);
        if (stored == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.NO_WRAP)))) {
            return in.readObject();
        }
    }
}
