package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;

/**
 * The language sheet of audio to text: Mandarin (1), English (2) or Cantonese (3), the current
 * one marked; a choice closes the sheet and goes to the listener as the conversion's language.
 */
public final class BottomDialog extends BaseDialog implements View.OnClickListener {
    public AudioCallback listener;
    public int dialogType = 1;
    public TextView[] options;

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_a2t_language, null);
        options = new TextView[]{view.findViewById(R.id.a2t_language_pth), view.findViewById(R.id.a2t_language_en), view.findViewById(R.id.a2t_language_yy)};
        for (TextView option : options) {
            option.setOnClickListener(this);
        }
        view.findViewById(R.id.a2t_language_cancel).setOnClickListener(this);
        markSelected();
        return view;
    }

    /** The language marked as chosen: 1 Mandarin, 2 English, 3 Cantonese. */
    public final void setDialogType(int type) {
        dialogType = type;
        markSelected();
    }

    public final void markSelected() {
        if (options == null) return;
        for (int i = 0; i < options.length; i++) {
            options[i].setTextColor(ContextCompat.getColor(mContext, i + 1 == dialogType ? R.color.color_bg_3ADBBA : R.color.color_font_666));
        }
    }

    @Override
    public void onClick(View v) {
        if (MiscUtils3.allowClick(v)) return;
        int id = v.getId();
        dismiss();
        int type = id == R.id.a2t_language_pth ? 1 : id == R.id.a2t_language_en ? 2 : id == R.id.a2t_language_yy ? 3 : 0;
        if (type != 0) {
            dialogType = type;
            if (listener != null) {
                listener.onAudioToTextRequested(type);
            }
        }
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
    }
}
