// Replacement for the audio-editor UI kit's confirm dialog (not served): the message with cancel
// and OK buttons; the listener gets true for OK and false for cancel.
package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ConfirmDialog extends DialogFragment {
    /** Gets the user's answer. */
    public interface a_2 {
        void a(boolean confirmed);
    }

    private final String message;
    private final a_2 listener;

    public ConfirmDialog(String message, a_2 listener) {
        this.message = message;
        this.listener = listener;
    }

    /** Used when the system recreates the dialog; without its listener it closes at once. */
    public ConfirmDialog() {
        this(null, null);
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
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> answer(false))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> answer(true))
                .create();
    }

    private void answer(boolean confirmed) {
        if (listener != null) {
            listener.a(confirmed);
        }
    }
}
