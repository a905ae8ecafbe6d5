/*
 * Dialog for choosing the Bluetooth volume shown on BluetoothActivity. getContentViewCus builds
 * the view, shows the current volume field and routes seek bar changes through a
 * SeekBarChangeForwarder. refreshVolumeText recolours and rewrites the value label for a given
 * progress. Confirming copies the volume field into the listener's activity, its label and the
 * saved "bluetooth_volume" preference, while cancelling only closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.dialog.BaseDialog;
import com.briretra.audiorecord.mvp.ui.activity.BluetoothActivity;
import com.briretra.audiorecord.utils.SPUtils;

public final class VolumeDialog extends BaseDialog implements View.OnClickListener {
    public TextView volumeValueView;
    public SeekBar volumeSeekBar;
    public TextView volumeSureView;
    public int volume;
    public VolumeListener listener;
    public TextView volumeCancelView;

    @Override
    public final void onShowListener() {

    }

    @Override
    public final void onDissMissListener() {

    }

    @Override
    public final View getContentViewCus(Activity mContext) {
        View rootView = mContext.getLayoutInflater().inflate(R.layout.dialog_volume_layout, null);
        volumeValueView = rootView.findViewById(R.id.volume_value);
        volumeSeekBar = rootView.findViewById(R.id.volume_progress);
        volumeSureView = rootView.findViewById(R.id.volume_sure);
        volumeCancelView = rootView.findViewById(R.id.volume_cancel);
        // The label shows volume as it stands when the view is built, so volume must be set before
        // the dialog creates its content.
        volumeValueView.setText(mContext.getString(R.string.bluetooth_volume_value, volume));

        volumeSureView.setOnClickListener(this);
        volumeCancelView.setOnClickListener(this);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBarChangeForwarder(2, this));
        return rootView;
    }
    
    public final void refreshVolumeText(int progress) {

        int textColor;

        // There are three colour bands: up to 10, 11 to 20, and above 20. For example, progress 15
        // selects the 3ADBBA colour.
        if (progress <= 10) {
            textColor = ContextCompat.getColor(mContext, R.color.color_font_C2C2C2);
        } else {
            if (progress <= 20) {
                textColor = ContextCompat.getColor(mContext, R.color.color_bg_3ADBBA);
            } else {
                textColor = ContextCompat.getColor(mContext, R.color.color_font_F15348);
            }
        }
        volumeValueView.setTextColor(textColor);
        volumeValueView.setText(mContext.getString(R.string.bluetooth_volume_value, progress));
    }

    @Override
    public void onClick(View v) {
        // When MiscUtils3.allowClick returns true, the click is dropped without any action.
        if (MiscUtils3.allowClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.volume_cancel) {
            dismiss();
        } else if (id == R.id.volume_sure) {
            dismiss();
            // Confirm stores the volume field, not the label text, so that field must already hold
            // the chosen value. Without a listener, confirm only closes the dialog.
            if (listener != null) {
                BluetoothActivity activity = listener.activity;
                activity.volumeLevel = volume;
                activity.volumeValueText.setText(activity.getString(R.string.bluetooth_volume_value, volume));
                SPUtils.put("bluetooth_volume", activity.volumeLevel);
            }
        }
    }
}
