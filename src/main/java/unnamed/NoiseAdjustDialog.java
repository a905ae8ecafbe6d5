/*
 * Dialog for entering a signed noise calibration value for NoiseFragment. It opens showing the
 * magnitude of num, with an add or minus icon taken from its sign. The icon button flips the sign
 * and cancel closes the dialog. Confirm parses the trimmed text, checks that it lies within -20 to
 * 20, applies the chosen sign and writes the result to the fragment's calibration field before
 * closing. num is read when the view is built; fragmentRef is read only on confirm.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.fragment.noise.NoiseFragment;
import com.briretra.audiorecord.utils.EditTextUtils;
import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.ToastUtil;

public final class NoiseAdjustDialog extends BaseDialog implements View.OnClickListener {
    public ImageView addOrMulView;
    public boolean isAdd;
    public EditText inputView;
    public TargetHolder fragmentRef;
    /**
     * Starting value: its sign sets the add or minus mode and its magnitude fills the input.
     */
    public float num;

    @Override
    public final void onDissMissListener() {
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final View getContentViewCus(Activity activity) {
        // Throws a NullPointerException when activity is null.
        activity.getClass();
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_noise_adjust_layout, null);
        this.inputView = (EditText) view.findViewById(R.id.dialog_input);
        this.addOrMulView = (ImageView) view.findViewById(R.id.dialog_add_or_mul);
        TextView cancelView = (TextView) view.findViewById(R.id.dialog_cancel);
        TextView sureView = (TextView) view.findViewById(R.id.dialog_sure);
        EditTextUtils.afterDotTwo(this.inputView, 2);
        if (this.addOrMulView != null) {
            this.addOrMulView.setOnClickListener(this);
        }
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        // Zero counts as add; e.g. num -3.5 shows 3.5 with the minus icon.
        this.isAdd = this.num >= 0.0f;
        if (this.inputView != null) {
            this.inputView.setText(String.valueOf(Math.abs(this.num)));
        }
        if (this.addOrMulView != null) {
            ImageView imageView = this.addOrMulView;
            imageView.setImageResource(this.isAdd ? R.drawable.ic_noise_adjust_add : R.drawable.ic_noise_adjust_mul);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // A click is handled only when allowClickNonNull returns false.
        if (!MiscUtils3.allowClickNonNull(v)) {

            int id = v.getId();
            if (id == R.id.dialog_add_or_mul) {
                // Flips the sign mode only; the typed text is kept as it is.
                this.isAdd = !this.isAdd;
                if (this.addOrMulView != null) {
                    ImageView imageView = this.addOrMulView;
                    imageView.setImageResource(this.isAdd ? R.drawable.ic_noise_adjust_add : R.drawable.ic_noise_adjust_mul);
                    return;
                }
                return;
            }
            if (id == R.id.dialog_cancel) {
                dismiss();
                return;
            }
            if (id == R.id.dialog_sure) {
                // A missing input view gives the text "null".
                String sNum = StringsKt.trim(String.valueOf(this.inputView != null ? this.inputView.getText() : null)).toString();
                // Text that fails the number check closes the dialog and changes nothing.
                if (TextUtil.isNumber(sNum)) {
                    float num = Float.parseFloat(sNum);
                    // The range is inclusive: 20 and -20 pass, while 20.5 shows a toast and the
                    // dialog still closes.
                    if (!(num <= 20.0f && num >= -20.0f)) {
                        ToastUtil.showString("输入的范围在正负20以内");
                    } else {
                        // Minus mode negates whatever was typed, so 5 stores -5 and -5 stores 5.
                        if (!this.isAdd) {
                            num = -num;
                        }
                        // The result goes straight into the fragment's calibration; without a
                        // fragmentRef the value is dropped.
                        if (this.fragmentRef != null) {
                            ((NoiseFragment) this.fragmentRef.target).calibration = num;
                        }
                    }
                }
                // Runs after every confirm, valid or not.
                dismiss();
            }
        }
    }
}
