/*
 * Dialog with a title, a message and one confirm button. Callers set content, title, sureText and
 * listener before the view is built, and getContentViewCus reads them once. A click on the confirm
 * button dismisses the dialog and then notifies the listener.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.utils.TextUtil;

public final class ToastDialog extends BaseDialog implements View.OnClickListener {

    public String content;
    public String title;
    public String sureText;
    /**
     * Always true, so the confirm button and its divider line are always visible.
     */
    public final boolean showSureButton = true;

    public ClickCallback listener;

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_toast_layout, null);
        TextView titleLabel = view.findViewById(R.id.dialog_toast_title);
        TextView contentLabel = view.findViewById(R.id.dialog_toast_content);
        TextView sureLabel = view.findViewById(R.id.dialog_toast_sure);
        View line = view.findViewById(R.id.dialog_toast_line);

        sureLabel.setVisibility(showSureButton ? View.VISIBLE : View.GONE);
        line.setVisibility(showSureButton ? View.VISIBLE : View.GONE);
        // "out" shows the formatted checkout notice instead of plain text
        if (content.equals("out")) {
            // content must be non-null, since equals is called on it. The notice joins three
            // string resources, with the middle one wrapped in a colored font span.
            contentLabel.setText(Html.fromHtml(activity.getString(R.string.dialog_checkout_1) + "<font color='#3ADBBA'>" + activity.getString(R.string.dialog_checkout_2) + "</font>" + activity.getString(R.string.dialog_checkout_3)));
        } else {
            contentLabel.setText(content);
        }
        // An empty sureText keeps the button text that comes from the layout.
        if (!TextUtil.isEmpty(sureText)) {
            sureLabel.setText(sureText);
        }

        // An empty title hides the title view entirely.
        if (TextUtil.isEmpty(title)) {
            titleLabel.setVisibility(View.GONE);
        } else {
            titleLabel.setText(title);
        }

        sureLabel.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Clicks that MiscUtils3.isFastClick flags are ignored, and only the confirm button's id
        // is acted on.
        if (!MiscUtils3.isFastClick(v) && v.getId() == R.id.dialog_toast_sure) {
            // Dismissing first means the listener runs after the dialog is closed; with a null
            // listener the click only closes the dialog.
            dismiss();
            if (listener != null) {
                listener.onClick();
            }
        }
    }

    /**
     * Neither show nor dismiss triggers any extra work.
     */
    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
    }
}
