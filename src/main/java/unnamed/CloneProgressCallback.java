package unnamed;

import kotlin.Unit;

import com.briretra.audiorecord.mvp.ui.activity.CloneResultActivity;

/**
 * Upload progress of the clone result screen's recording: the percentage goes to its progress
 * dialog, when one is open.
 */
public final class CloneProgressCallback implements Invokable {
    public final CloneResultActivity activity;
    public final int kind;

    public CloneProgressCallback(CloneResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object progress) {
        ProgressListener dialog = activity.getProgressDialog();
        if (dialog != null) {
            dialog.setProgress((Integer) progress);
        }
        return Unit.INSTANCE;
    }
}
