// Stand-in for the device-id SDK's id store of the other phone makers' id services (not in the
// tree; IdProviderOPPO is the OPPO one): the ids a device-id service answered, kept per type in
// memory and in the app's preferences.
package unnamed;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class ExtraMapStore {
    public final ConcurrentHashMap<String, String> map = new ConcurrentHashMap<>();

    public void saveId(Context context, String idType, String id) {
        if (idType == null) {
            return;
        }
        if (id != null) {
            map.put(idType, id);
        }
        if (context != null) {
            context.getSharedPreferences("device_open_id", Context.MODE_PRIVATE).edit().putString(idType, id).apply();
        }
    }
}
