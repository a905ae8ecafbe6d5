// Replacement for the audio-editor UI kit's progress dialog (not served): a horizontal progress bar
// with its percentage and a cancel button that tells the listener; it can't be dismissed otherwise.
package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.Locale;

public class ProgressDialogFragment extends DialogFragment {
    /** Told when the user cancels the running job. */
    public interface a_2 {
        void onCancel();
    }

    private final a_2 cancelListener;
    private ProgressBar progressBar;
    private TextView percentView;
    private int progress;

    public ProgressDialogFragment(a_2 cancelListener) {
        this.cancelListener = cancelListener;
        setCancelable(false);
    }

    /** Used when the system recreates the dialog; without its listener it closes at once. */
    public ProgressDialogFragment() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (cancelListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        progressBar = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        percentView = new TextView(requireContext());
        percentView.setGravity(Gravity.END);
        layout.addView(progressBar);
        layout.addView(percentView);
        showProgress();
        return new AlertDialog.Builder(requireContext())
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                })
                .create();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        showProgress();
    }

    private void showProgress() {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            percentView.setText(String.format(Locale.getDefault(), "%d%%", progress));
        }
    }
}
