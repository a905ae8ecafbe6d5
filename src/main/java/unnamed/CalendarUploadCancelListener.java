package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.utils.ToastUtil;

/**
 * Cancel of the calendar's local-list upload dialog: raises the fragment's upload flag (cleared
 * by getTokenSuc before each upload starts) so the running upload stops, then tells the user,
 * like LocalUploadCancelListener does for the local list.
 */
public final class CalendarUploadCancelListener implements UploadCancelListener {

    public final CalendarLocalFragment fragment;

    public CalendarUploadCancelListener(CalendarLocalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        this.fragment.netUploadFlag = true;
        ToastUtil.s(this.fragment.getString(R.string.toast_cancel_upload));
    }
}
