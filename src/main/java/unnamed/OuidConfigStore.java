/*
 * Before persisting, gives the OUID and OUID_STATUS keys default cached values, empty and FALSE,
 * then passes the remaining keys to IdentifierStore.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class OuidConfigStore extends ExpiringCache2 {
    @Override
    public final void persist(Context context, ArrayList arrayList, boolean z) {
        putDefaultValue(arrayList, "OUID", "");
        putDefaultValue(arrayList, "OUID_STATUS", "FALSE");
        IdentifierStore.INSTANCE.persist(context, arrayList, z);
    }

    public final void putDefaultValue(ArrayList arrayList, String str, String str2) {
        if (arrayList.contains(str)) {
            ((ConcurrentHashMap) this.cache).put(str, new FileDuration(str2, System.currentTimeMillis() + ThreadPools.getTtl(str)));
            arrayList.remove(str);
        }
    }
}
