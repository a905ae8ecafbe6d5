// Stand-in for the OPPO id SDK's id store (bundled in the ads' id SDK, not in the tree): the ids a device-id
// service answered, kept per type in the app's preferences.
package unnamed;

import android.content.Context;

public final class IdProviderOPPO {
    public static final IdProviderOPPO instance = new IdProviderOPPO();

    public void saveId(Context context, String idType, String id) {
        if (context == null || idType == null) {
            return;
        }
        context.getSharedPreferences("oppo_open_id", Context.MODE_PRIVATE).edit().putString(idType, id).apply();
    }
}
