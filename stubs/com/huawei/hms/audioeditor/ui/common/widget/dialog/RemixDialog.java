// Replacement for the audio-editor UI kit's spatial-effects dialog (not served): names the three
// remix effects the panel offers.
package com.huawei.hms.audioeditor.ui.common.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.huawei.hms.audioeditor.ui.R;

public class RemixDialog extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] effects = {getString(R.string.ultra_surround), getString(R.string.dynamic_beat),
            getString(R.string.immersion_3d)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.audio_spatial_effects)
                .setItems(effects, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
