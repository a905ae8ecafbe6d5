/*
 * Runnable that announces a completed audio recovery with a toast and reapplies the fragment's
 * stored start and end time filter.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarCallFragment;
import com.briretra.audiorecord.utils.ToastUtil;

public final class RecoverCompletedRunnable implements Runnable {
    public final CalendarCallFragment fragment;

    public RecoverCompletedRunnable(CalendarCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // getString needs the fragment attached to a context, so running this after detachment
        // throws.
        ToastUtil.showString(this.fragment.getString(R.string.toast_audio_recover_completed));
        this.fragment.filterByTime(this.fragment.startTime, this.fragment.endTime);
    }
}
