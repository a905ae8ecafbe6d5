package unnamed;

import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.utils.DialogUtils;

public final class CalendarExportCallback implements DialogUtils.DialogCallback {
    public final CalendarLocalFragment fragment;

    public CalendarExportCallback(CalendarLocalFragment calendarLocalFragment) {
        this.fragment = calendarLocalFragment;
    }

    /**
     * Exports the audio the dialog was opened for (showExportDialog keeps it in uploadAudioBean)
     * when the dialog's export or share action fires. It is read at that moment, not at
     * construction.
     */
    @Override
    public final void onExportOrShare() {
        CalendarLocalFragment calendarLocalFragment = this.fragment;
        CalendarLocalFragment.exportAudio(calendarLocalFragment, calendarLocalFragment.uploadAudioBean);
    }
}
