/*
 * Single-line text input dialog that builds its view from a title and hint set beforehand. It
 * shows a clear button only while the trimmed input is non-empty, and it validates the trimmed
 * text on confirm before passing it to a NameEnteredListener. getContentViewCus must run before
 * setInputText or any click, because it assigns inputView and clearButton and registers this
 * object as the click and text listener for the controls.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.utils.KeyboardUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

public final class EditDialog extends BaseDialog implements View.OnClickListener, TextWatcher {
    /**
     * Optional; confirm still hides the keyboard when it is null.
     */
    public NameEnteredListener listener;
    public EditText inputView;
    public String hint;
    public ImageView clearButton;
    public String title;
    /**
     * When false, a valid confirm skips posting the delayed MultiTaskRunnable.
     */
    public boolean dismissAfterConfirm = true;

    public final void setInputText(String text) {
        inputView.setText(text);
        if (!TextUtil.isEmpty(text)) {
            // Places the cursor after the last character, so typing appends.
            inputView.setSelection(text.length());
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The text is trimmed, so whitespace-only input also hides the clear button.
        int length = editable.toString().trim().length();
        ImageView clearButton = this.clearButton;
        if (length > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final View getContentViewCus(Activity activity) {
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_edit_layout, null);
        TextView title = inflate.findViewById(R.id.dialog_edit_title);
        TextView confirm = inflate.findViewById(R.id.dialog_edit_sure);
        TextView cancel = inflate.findViewById(R.id.dialog_edit_cancel);
        this.clearButton = inflate.findViewById(R.id.dialog_edit_clear);
        this.inputView = inflate.findViewById(R.id.dialog_edit_input);
        // hint is read only here; title also feeds the empty-input toast in onClick.
        if (!TextUtil.isEmpty(this.title)) {
            title.setText(this.title);
        }
        if (!TextUtil.isEmpty(this.hint)) {
            this.inputView.setHint(this.hint);
        }
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.inputView.addTextChangedListener(this);
        return inflate;
    }

    @Override
    public void onClick(View v) {
        // Every branch runs only when MiscUtils3.allowClick returns false for the clicked view.
        if (!MiscUtils3.allowClick(v)) {
            int id = v.getId();
            if (id == R.id.dialog_edit_sure) {
                String trim = inputView.getText().toString().trim();
                if (TextUtil.isEmpty(trim)) {
                    // Empty input shows the title passed through CommonUtils2.substringDropEnd(1,
                    // 0, ...) or, with no title, the generic input prompt.
                    ToastUtil.showString(!TextUtil.isEmpty(title) ? CommonUtils2.substringDropEnd(1, 0, title) : mContext.getString(R.string.dialog_title_input));
                    return;
                } else if (trim.length() > 25) {
                    ToastUtil.showString(mContext.getString(R.string.toast_audio_rename_too_long));
                    return;
                } else {
                    NameEnteredListener nameEnteredListener = this.listener;
                    if (nameEnteredListener != null) {
                        nameEnteredListener.onNameEntered(trim);
                    }
                    KeyboardUtils.hideKeyboard(inputView);
                    if (dismissAfterConfirm) {
                        // Posted 100 ms later, after the keyboard-hide request has been issued.
                        inputView.postDelayed(new MultiTaskRunnable(this, 12), 100L);
                        return;
                    }
                    return;
                }
            }
            if (id == R.id.dialog_edit_cancel) {
                KeyboardUtils.hideKeyboard(inputView);
                dismiss();
            } else if (id == R.id.dialog_edit_clear) {
                // Emptying the text triggers afterTextChanged, which hides the clear button.
                inputView.setText("");
                KeyboardUtils.showKeyboard(inputView);
            }
        }
    }

    @Override
    public final void onDissMissListener() {}

    @Override
    public final void onShowListener() {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
