// Stand-in for the FlyVerify one-key login SDK (not served): a device without the operator's
// one-key service, so every verify fails; the app logs in with its own SMS code from its server.
package cn.peldevo.verify.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Shows an agreement page: hands its url (extra "extra_agreement_url") to a browser. */
public class AgreementPage {
    public void show(Context context, Intent intent) {
        String url = intent.getStringExtra("extra_agreement_url");
        if (context == null || url == null) {
            return;
        }
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(view);
        } catch (ActivityNotFoundException ignored) {
            // no browser on this device
        }
    }
}
