/*
 * Extends Toast so that a text view inside a custom view changes along with setText. setView
 * stores the TextView that CommonUtils3.findTextView returns, or clears it when the view is null.
 * setText then updates both the toast and that stored view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast extends Toast implements ToastDisplay {
    public TextView textView;

    public CustomToast(Context context) {
        super(context);
    }

    @Override
    public final void setText(CharSequence charSequence) {
        super.setText(charSequence);
        TextView toastText = this.textView;
        if (toastText != null) {
            toastText.setText(charSequence);
        }
    }

    @Override
    public final void setView(View view) {
        super.setView(view);
        if (view == null) {
            this.textView = null;
        } else {
            this.textView = CommonUtils3.findTextView(view);
        }
    }
}
