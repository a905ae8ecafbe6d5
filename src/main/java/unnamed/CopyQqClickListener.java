/*
 * Click handler for a contact dialog. It copies the dialog's stored number to the clipboard,
 * refreshes that number and its key from the app config when discover data exists, then shows an
 * AskDialog whose message names the number. The dialog's context must be an Activity, because it
 * is cast to one both for the weak reference and for initDialog.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.appinfo.DiscoverData;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class CopyQqClickListener implements View.OnClickListener {
    public final ServiceContactDialog host;
    
    public CopyQqClickListener(ServiceContactDialog serviceContactDialog) {
        this.host = serviceContactDialog;
    }
    
    @Override
    public void onClick(View view) {
        ServiceContactDialog serviceContactDialog = this.host;
        ClipboardManager clipboardManager = (ClipboardManager) serviceContactDialog.context.getSystemService("clipboard");
        // The copy uses the number held before the refresh below, so the clipboard and the dialog
        // message can differ when the config supplies a new number.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("acmerecorder", serviceContactDialog.qqNumber));
        DiscoverData discoverData = AppConfigHolder.defaultConfig.discoverData;
        if (discoverData != null) {
            serviceContactDialog.qqNumber = discoverData.getQq().getQq_online_service();
            serviceContactDialog.qqKey = discoverData.getQq().getQq_key();
        }
        // The context is still held strongly through the dialog, so get() on the next lines
        // returns the Activity.
        Reference weakReference = new WeakReference((Activity) serviceContactDialog.context);
        AskDialog askDialog = new AskDialog();
        askDialog.title = serviceContactDialog.context.getString(R.string.dialog_title_toast);
        askDialog.message = serviceContactDialog.context.getString(R.string.dialog_server_qq_content, new Object[]{serviceContactDialog.qqNumber});
        askDialog.cancelText = serviceContactDialog.context.getString(R.string.dialog_server_qq_right);
        askDialog.initDialog((Activity) weakReference.get());
        askDialog.show();
        askDialog.listener = new ActionDispatcher3(serviceContactDialog, 13);
    }
}
