/*
 * A Runnable whose type decides how the target and value are used. Type 0 treats the target as an
 * AudioClipActivity and shows the value as a percentage from 0 to 100 in its edit dialog. Any
 * other type passes the value to MainHorizontalScrollView.scrollOffset.
 */
package unnamed;

import android.view.KeyEvent;

import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.activity.AudioClipActivity;

public final class ReportProgressTask implements Runnable {
    public final int type;
    public final KeyEvent.Callback target;
    public final double progress;

    public ReportProgressTask(KeyEvent.Callback target, double progress, int type) {
        this.type = type;
        this.target = target;
        this.progress = progress;
    }

    @Override
    public final void run() {
        int progress = this.type;
        double current = this.progress;
        KeyEvent.Callback target = this.target;
        switch (progress) {
            case 0:
                AudioClipActivity audioClipActivity = (AudioClipActivity) target;
                int flag = AudioClipActivity.NO_FLAG;
                // The fraction is scaled and truncated, so 0.456 gives 45. Values outside 0 to 100
                // are clamped; for example, 1.2 gives 120, which becomes 100.
                int result = (int) (current * 100);
                String title = audioClipActivity.getString(R.string.dialog_title_decode);

                // Nothing is shown when no edit dialog exists; when one does, the decode title is
                // set again on every update.
                if (audioClipActivity.editDialog != null) {
                    if (result > 100) {
                        result = 100;
                    } else if (result < 0) {
                        result = 0;
                    }
                    audioClipActivity.editDialog.setProgress(result);
                    audioClipActivity.editDialog.setTitle(title);
                }

                break;
            default:
                // For any type other than 0, the target must be a MainHorizontalScrollView, or the
                // cast throws ClassCastException.
                MainHorizontalScrollView.scrollOffset((MainHorizontalScrollView) target, current);
        }

    }
}
