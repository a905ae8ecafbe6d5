/*
 * Serves as a recorder, a dialog listener and an API result callback, depending on which
 * constructor set target and position. startRecording creates and starts a 16 kHz mono 16-bit
 * AudioRecord. The callbacks drive either a VIP dialog on the record screen or the deletion of a
 * folder on the peddling screen.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.base.BaseResponse;
import com.briretra.audiorecord.bean.peddling.PeddDirInfo;
import com.briretra.audiorecord.bean.praise.PraiseInfo;
import com.briretra.audiorecord.mvp.presenter.RecordPresenter;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingActivity;
import com.briretra.audiorecord.mvp.ui.fragment.RecordFragment;
import com.briretra.audiorecord.utils.FileUtil;

import java.io.ByteArrayOutputStream;

/**
 * target and position change meaning with the entry point: AudioRecord, CompressFormat and
 * quality, RecordPresenter, or PeddlingActivity. Each method casts target, so a mismatched type
 * throws ClassCastException. (The CompressFormat role, Glide's bitmap-to-bytes transcoder, is left
 * out: RecordCallbackLibraryRoles.)
 */
public final class RecordCallback implements AskDialogListener, ApiResultCallback {

    /**
     * Static, so one flag covers every instance: while it is true, any startRecording throws -102
     * before touching the hardware.
     */
    public static boolean isRecording;                    //标记状态
    /**
     * Shared across every instance in the same way as isRecording.
     */
    public static boolean isEnabled;

    /**
     * Errors are reported by code: -102 for a second start, -100 when the record fails to
     * initialize, and -101 when starting fails.
     */
    public void startRecording() throws RecordException {
        if (isRecording) {
            throw new RecordException(-102, "AudioRecord multi start");
        }
        // API level 29 records from VOICE_COMMUNICATION, others from MIC; 16000 is the sample rate
        // in Hz and position is the buffer size in bytes.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            this.target = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, position);
        } else {
            this.target = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, position);
        }
        // A record that did not initialize is released before the throw, so its resources are not
        // held.
        if (((AudioRecord) this.target).getState() != AudioRecord.STATE_INITIALIZED) {
            ((AudioRecord) this.target).release();
            throw new RecordException(-100, "AudioRecord init failed");
        }
        if (isRecording || this.target == null || ((AudioRecord) this.target).getState() != AudioRecord.STATE_INITIALIZED) {
            throw new RecordException(-101, "AudioRecord start failed");
        } else {
            // The flag is set before the platform start call, so a concurrent second call is
            // already refused.
            isRecording = true;
            try {
                ((AudioRecord) this.target).startRecording();
            } catch (IllegalStateException e) {
                throw new RecordException(-101, "AudioRecord start failed");
            }
        }
    }

    public Object target;
    public int position;

    public RecordCallback(int position) {
        // Position 5 is rejected; 2 and 4 bind target to the standard output or error stream, and
        // any other value leaves it null.
        if (position == 5) {
            ValueThrower.throwEmptyIllegalArgument();
            // Runs only if the helper returns instead of throwing; throwing null then raises a
            // NullPointerException.
            throw null;
        }
        this.position = position;
        if (position == 2) {
            this.target = System.out;
            return;
        }
        if (position == 4) {
            this.target = System.err;
            return;
        }
        this.target = null;
    }

    @Override
    public void onError(ApiException apiException) {
        // A failed request still opens the dialog, with entry flag 0, after the loading dialog is
        // hidden; nothing is shown if the view is gone.
        RecordPresenter presenter = (RecordPresenter) this.target;
        if (presenter.getView() != null) {
            ((ProgressView) presenter.getView()).hideLoadingDialog();
            ((RecordFragment) presenter.getView()).showVipDialog(this.position, 0);
        }
    }

    @Override
    public void onClickCancel() {
    }

    @Override
    public void onClickSure() {
        // Closes the open swipe menu, deletes the folder whose path is read at position before the
        // row is removed, then removes the row.
        PeddlingActivity activity = (PeddlingActivity) this.target;
        activity.peddlingList.smoothCloseMenu();
        FileUtil.deleteFolder(((PeddDirInfo) activity.dirInfos.get(this.position)).getDirPath());
        BaseQuickAdapter adapter = activity.adapter;
        if (adapter != null) {
            adapter.remove(this.position);
            // The search bar is hidden once fewer than 10 rows remain, for example going from 10
            // rows to 9.
            if (activity.adapter.getData().size() < 10) {
                activity.searchLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onNext(Object o) {
        RecordPresenter presenter = (RecordPresenter) this.target;
        if (presenter.getView() != null) {
            ((ProgressView) presenter.getView()).hideLoadingDialog();
            // The item must be a BaseResponse, and its data a PraiseInfo, or the casts throw.
            BaseResponse response = (BaseResponse) o;
            int entryOpen;
            if (response.isResult()) {
                PraiseInfo info = (PraiseInfo) response.getData();
                if (info == null) {
                    ((RecordFragment) presenter.getView()).showVipDialog(this.position, 0);
                    return;
                }

                String tutorialUrl = info.getTutorial();
                String tipsUrl = info.getTip();
                // Before the dialog opens, the detail, tutorial and tip values are stored in the
                // shared default config for later use.
                AppConfigHolder.defaultConfig.setPraiseDetail(info.getDetail(), tutorialUrl, tipsUrl);
                entryOpen = info.getEntry_open();
                ((RecordFragment) presenter.getView()).showVipDialog(this.position, entryOpen);
            } else {
                // An unsuccessful result opens the same dialog with entry flag 0.
                entryOpen = 0;
                ((RecordFragment) presenter.getView()).showVipDialog(this.position, entryOpen);
            }
        }
    }

    /**
     * The general constructor, used for the presenter and activity roles; it does not check
     * position.
     */
    public RecordCallback(Object target, int position) {
        this.position = position;
        this.target = target;
    }

    public RecordCallback() {
    }
}
