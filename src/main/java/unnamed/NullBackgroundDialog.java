package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.bean.pay.PrivilegeInfo;

import java.util.List;

/**
 * The VIP privileges (name and notice each), shown without dimming the pay screen behind it;
 * dismissListener is told when it closes.
 */
public final class NullBackgroundDialog extends BaseDialog {
    public List privileges;
    public VipAskListener dismissListener;

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_null_background_layout, null);
        LinearLayout list = view.findViewById(R.id.dialog_privilege_list);
        if (privileges != null) {
            for (Object item : privileges) {
                PrivilegeInfo privilege = (PrivilegeInfo) item;
                TextView row = new TextView(activity);
                row.setText(privilege.getNotice() == null ? privilege.getName() : privilege.getName() + "  " + privilege.getNotice());
                row.setPadding(0, 12, 0, 12);
                list.addView(row);
            }
        }
        view.findViewById(R.id.dialog_privilege_close).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
