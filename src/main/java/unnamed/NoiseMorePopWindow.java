package unnamed;

import android.app.Activity;
import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.base.popuwindow.BasePopWindow;

/**
 * The noise meter's "more" drop-down: the saved measurements and the calibration. A row click goes
 * to listener (0 = records, 1 = calibration), then the popup closes.
 */
public final class NoiseMorePopWindow extends BasePopWindow implements View.OnClickListener {
    public NoisePopupListener listener;

    @Override
    public View getContentViewCus(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.pop_noise_more_layout, null);
        view.findViewById(R.id.noise_more_record).setOnClickListener(this);
        view.findViewById(R.id.noise_more_adjust).setOnClickListener(this);
        return view;
    }

    @Override
    public int getAnimStyleCus() {
        return 0;
    }

    @Override
    public float getShowAlphaCus() {
        return 1.0f;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemClick(view.getId() == R.id.noise_more_record ? 0 : 1);
        }
        dismiss();
    }
}
