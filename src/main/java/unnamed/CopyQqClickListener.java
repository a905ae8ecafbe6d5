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
    public final ServiceContactPresenter host;
    
    public CopyQqClickListener(ServiceContactPresenter serviceContactPresenter) {
        this.host = serviceContactPresenter;
    }
    
    @Override
    public void onClick(View view) {
        ServiceContactPresenter serviceContactPresenter = this.host;
        ClipboardManager clipboardManager = (ClipboardManager) serviceContactPresenter.context.getSystemService("clipboard");
        // The clipboard gets qqNumber before it is refreshed from config, while the dialog shows
        // the refreshed number. If discoverData is null, the previous number and key stay.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("acmerecorder", serviceContactPresenter.qqNumber));
        DiscoverData discoverData = AppConfigHolder.defaultConfig.discoverData;
        if (discoverData != null) {
            serviceContactPresenter.qqNumber = discoverData.getQq().getQq_online_service();
            serviceContactPresenter.qqKey = discoverData.getQq().getQq_key();
        }
        // context must be an Activity. It is still held strongly here, so the weak reference's
        // get() returns it.
        Activity activity = (Activity) serviceContactPresenter.context;
        Reference weakReference = new WeakReference(activity);
        AskDialog askDialog = new AskDialog();
        askDialog.title = serviceContactPresenter.context.getString(R.string.dialog_title_toast);
        askDialog.message = serviceContactPresenter.context.getString(R.string.dialog_server_qq_content, new Object[]{serviceContactPresenter.qqNumber});
        askDialog.cancelText = serviceContactPresenter.context.getString(R.string.dialog_server_qq_right);
        askDialog.initDialog((Activity) weakReference.get());
        askDialog.show();
        // The listener is attached only after show().
        askDialog.listener = new ActionDispatcher3(serviceContactPresenter, 13);
    }
}
