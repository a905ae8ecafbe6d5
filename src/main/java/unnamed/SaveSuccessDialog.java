package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;

/**
 * Shown when a mix or format conversion has saved its file: cancel only closes it, OK closes it
 * and lets the listener (if any) leave the editing screens.
 */
public final class SaveSuccessDialog extends BaseDialog implements View.OnClickListener {
    /** Leaves the screen that saved the file. */
    public interface Listener {
        void finishHost();
    }

    public Listener listener;

    @Override
    public final View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_ask_layout, null);
        ((TextView) view.findViewById(R.id.dialog_ask_title)).setText(R.string.dialog_title_save);
        ((TextView) view.findViewById(R.id.dialog_ask_content)).setText(R.string.toast_save_audio_suc);
        TextView cancel = view.findViewById(R.id.dialog_ask_cancel);
        TextView sure = view.findViewById(R.id.dialog_ask_sure);
        cancel.setText(R.string.file_save_button_cancel);
        sure.setText(R.string.lfile_OK);
        cancel.setOnClickListener(this);
        sure.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.dialog_ask_sure && listener != null) {
            listener.finishHost();
        }
    }

    @Override
    public final void onShowListener() {
    }

    @Override
    public final void onDissMissListener() {
    }
}
