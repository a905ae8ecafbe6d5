// Part of the audio-editor UI kit that the bundled edit menu lacks (not served): the dialog asked
// before a feature's model is downloaded without Wi-Fi; the listener gets whether the user went on
// and whether to ask again next time ("don't remind again" unticked).
package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.huawei.hms.audioeditor.ui.R;

public class SoundSeparationTipsDialog extends DialogFragment {
    /** Gets the answer (its minified name, as unnamed/AdCallbackWrapper implements it): checked = go on, shouldRestart = ask again next time. */
    public interface a_2 {
        void a(boolean checked, boolean shouldRestart);
    }

    private final a_2 listener;

    public SoundSeparationTipsDialog(a_2 listener) {
        this.listener = listener;
    }

    /** Used when the system recreates the dialog; without its listener it closes at once. */
    public SoundSeparationTipsDialog() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CheckBox noRemind = new CheckBox(requireContext());
        noRemind.setText(R.string.do_not_remind_again);
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.model_download_mobile_tips)
                .setView(noRemind)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> answer(false, !noRemind.isChecked()))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> answer(true, !noRemind.isChecked()))
                .create();
    }

    private void answer(boolean checked, boolean shouldRestart) {
        if (listener != null) {
            listener.a(checked, shouldRestart);
        }
    }
}
