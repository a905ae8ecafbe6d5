/*
 * Handles the voice-edit fragment's UI messages: merging converted files, polling the playback
 * position, ending playback, reporting a save failure, finishing with a single output file, and
 * moving the waveform to a given position. The message code picks the case, and unknown codes do
 * nothing.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.os.Handler;
import android.os.Message;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditVoiceFragment;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;
import com.briretra.audiorecord.widget.AudioWaveLayout;
import com.pelberix.change.VoiceTools;

import java.util.List;

public final class VoiceMessageHandler implements Handler.Callback {
    public final EditVoiceFragment fragment;

    public VoiceMessageHandler(EditVoiceFragment editVoiceFragment) {
        this.fragment = editVoiceFragment;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        EditVoiceFragment editVoiceFragment = this.fragment;
        Handler handler = editVoiceFragment.uiHandler;
        switch (message.what) {
            case 0:
                LogUtil.e("Handler\u4fdd\u5b58\u5b8c\u6210");
                LogUtil.e("\u53d8\u97f3\u5b8c\u6210\uff0c\u5408\u62fc\u97f3\u9891\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
                // For this code, obj must be the List of converted files.
                EditVoiceFragment.insertFiles(editVoiceFragment, (List) message.obj);
                break;
            case 1111:
                // This case is polled every 10 ms by re-sending 1111 below, so the waveform
                // follows playback until something removes pending messages.
                int currentPosition = VoiceTools.getCurrentPosition();
                editVoiceFragment.playPosition = currentPosition;
                // The dialog stays up while the position reads 0 and is dismissed once it reads
                // non-zero.
                if (currentPosition != 0) {
                    editVoiceFragment.dismissDialog();
                }
                AudioWaveLayout audioWaveLayout = editVoiceFragment.waveLayout;
                if (audioWaveLayout != null) {
                    audioWaveLayout.setVoicePlaying(editVoiceFragment.playPosition);
                }
                StringBuilder builder = new StringBuilder("\u5f53\u524d\u64ad\u653e\u65f6\u95f4\uff1a");
                MiscHelpers.logBuilder(editVoiceFragment.playPosition, builder);
                handler.sendEmptyMessageDelayed(1111, 10L);
                break;
            case 2222:
                EventBus.getDefault().post(new EventMessage(28));
                // Removing every pending message also stops the 1111 polling loop.
                handler.removeCallbacksAndMessages(null);
                LogUtil.e("\u64ad\u653e\u5b8c\u6210");
                break;
            case 4444:
                ToastUtil.showString(editVoiceFragment.getString(R.string.toast_save_audio_fail));
                break;
            case 5555:
                // For this code, obj must be the output path String.
                String outputPath = (String) message.obj;
                LogUtil.e("\u5355\u6587\u4ef6\uff1a" + outputPath);
                editVoiceFragment.onEditFinished(outputPath);
                break;
            case 6666:
                // arg1 carries the position; unlike 1111, this case does not reschedule itself.
                int i = message.arg1;
                editVoiceFragment.playPosition = i;
                AudioWaveLayout positionWaveLayout = editVoiceFragment.waveLayout;
                if (positionWaveLayout != null) {
                    positionWaveLayout.setVoicePlaying(i);
                    break;
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }
}
