package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.bean.appinfo.DiscoverData;

/**
 * The "contact customer service" dialog of the home and mine screens: it shows the online QQ
 * service number from the server's config; its copy button copies the number and offers to join
 * the QQ group (qqKey).
 */
public final class ServiceContactDialog {
    public final Context context;
    public String qqNumber = "";
    public String qqKey = "";
    public AlertDialog dialog;

    public ServiceContactDialog(Context context) {
        this.context = context;
        DiscoverData discoverData = AppConfigHolder.defaultConfig.discoverData;
        if (discoverData != null && discoverData.getQq() != null) {
            qqNumber = discoverData.getQq().getQq_online_service();
            qqKey = discoverData.getQq().getQq_key();
        }
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView numberView = new TextView(context);
        numberView.setText("客服QQ：" + qqNumber);
        layout.addView(numberView);
        TextView copyView = new TextView(context);
        copyView.setText("复制QQ号");
        copyView.setGravity(Gravity.CENTER);
        copyView.setPadding(0, padding / 2, 0, 0);
        copyView.setOnClickListener(new CopyQqClickListener(this));
        layout.addView(copyView);
        dialog = new AlertDialog.Builder(context).setView(layout).create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
