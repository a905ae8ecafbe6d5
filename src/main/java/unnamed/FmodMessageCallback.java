/*
 * Handles messages from the voice-change fragment's handler: finished saves, a playback-position
 * polling loop, playback completion, save failure and single-file results. It reads and writes the
 * fragment's fields directly. It always returns false, so the Handler still runs its own
 * handleMessage afterwards.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.os.Handler;
import android.os.Message;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.ui.fragment.FmodChangeFragment;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.pelberix.change.VoiceTools;

import java.util.ArrayList;
import java.util.List;

public final class FmodMessageCallback implements Handler.Callback {
    public final FmodChangeFragment fragment;

    public FmodMessageCallback(FmodChangeFragment changeFragment) {
        this.fragment = changeFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        FmodChangeFragment changeFragment = this.fragment;
        Handler myHandler = changeFragment.handler;
        switch (message.what) {
            case 0:
                LogUtil.e("Handler保存完成");
                List<String> list = (List) message.obj;
                // In mode 10 or a speed change, the saved parts are shared as they are. Otherwise
                // a list of two or more paths goes to the shared cut task for blank-audio
                // trimming, and a null or one-item list does nothing.
                if (changeFragment.voiceMode == 10 || changeFragment.isSpeed) {
                    FmodChangeFragment.shareParts(changeFragment, list);
                    break;
                } else if (list != null && list.size() >= 2) {
                    DispatchCallback dispatchCallback = new DispatchCallback(changeFragment, 18);
                    AudioCutTask musicHolder = CutTaskHolder.cutTask;
                    long averageTime = changeFragment.averageTime;
                    // The shared cut task is reset with this list, a new output list, index 0 and
                    // the average time as offset before trimBlankAudio runs, so no values from an
                    // earlier trim remain.
                    musicHolder.trimPaths = list;
                    musicHolder.trimmedPaths = new ArrayList<>();
                    musicHolder.trimIndex = 0;
                    musicHolder.trimOffset = averageTime;
                    musicHolder.callback = dispatchCallback;
                    musicHolder.trimBlankAudio();
                    break;
                }
                break;
            case 1111:
                // Polls the playback position every 10 ms by re-posting itself. Once a nonzero
                // position has been stored, each later tick dismisses the dialog.
                if (changeFragment.progress != 0) {
                    changeFragment.dismissDialog();
                }
                changeFragment.progress = VoiceTools.getCurrentPosition();
                myHandler.sendEmptyMessageDelayed(1111, 10);
                break;
            case 2222:
                EventBus.getDefault().post(new EventMessage(28));
                // Clearing every pending message also stops the 1111 polling loop.
                myHandler.removeCallbacksAndMessages(null);
                LogUtil.e("播放完成");
                break;
            case 4444:
                ToastUtil.s(changeFragment.getString(R.string.toast_save_audio_fail));
                break;
            case 5555:
                String resultPath = (String) message.obj;
                LogUtil.e("单文件：" + resultPath);
                changeFragment.handleResult(resultPath);
                break;
        }
        return false;
    }
}
