/*
 * Turns results of a voice-clone upload into updates on a CloneUploadActivity, and type picks the
 * reaction: the progress bar and text, an error message, showing or dismissing a dialog, or the
 * finished state. Every branch returns Unit.INSTANCE. Branches that take a String throw
 * NullPointerException on null through getClass().
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.bean.audio.VoiceInfo;
import com.briretra.audiorecord.databinding.ActivityCloneUploadBinding;
import com.briretra.audiorecord.mvp.ui.activity.CloneUploadActivity;

import java.util.ArrayList;

/**
 * 上传文件
 */
public final class CloneUploadCallback implements Invokable {

    /**
     * Fixed at construction. Values 0 to 4 pick a branch, and any other value falls to the default
     * error branch.
     */
    public final int type;
    public final CloneUploadActivity activity;

    public CloneUploadCallback(CloneUploadActivity h, int index) {
        this.type = index;
        activity = h;
    }

    @Override
    public final Object invoke(Object string) {
        int type = this.type;
        Unit result = Unit.INSTANCE;
        CloneUploadActivity activity =
                this.activity;
        switch (type) {
            case 0 -> {
                // The raw value is halved for display. For example, 50 gives val 25, which is
                // shown as 25% and, being a multiple of 25, also changes the tip.
                int i = (Integer) string;
                int noFlag = CloneUploadActivity.DEFAULT_CODE;
                int val = i / 2;
                // Tips change only at 0, 25, 50, 75, 100 and so on. mode counts every change, and
                // mode % 4 picks the index, so tips cycle through indexes 0 to 3: mode 5 shows
                // index 1 and becomes 6.
                if (val % 25 == 0) {
                    TextView textView = ((ActivityCloneUploadBinding) activity.getBinding()).tvTip;
                    ScreenContentHolder loadingTextHolder = LoadingTextHolder.instance;
                    int i1 = loadingTextHolder.mode;
                    int size = i1 % 4;
                    loadingTextHolder.mode = i1 + 1;
                    textView.setText((String) ((ArrayList) loadingTextHolder.voiceTips).get(size));
                }
                ((ActivityCloneUploadBinding) activity.getBinding()).progressView.setProgress(val);
                ((ActivityCloneUploadBinding) activity.getBinding()).tvProgress.setText("音色生成中" + val + '%');
                return result;
            }
            case 1 -> {
                int defaultCode = CloneUploadActivity.DEFAULT_CODE;
                String message = (String) string;
                message.getClass();
                activity.showUploadError(message);
                return result;
            }
            case 2 -> {
                int defaultCode = CloneUploadActivity.DEFAULT_CODE;
                String message = (String) string;
                message.getClass();
                // The incoming message is only null-checked, and the dialog is shown with an empty
                // title.
                activity.showCustomDialog("");
                return result;
            }
            case 3 -> {
                int defaultCode = CloneUploadActivity.DEFAULT_CODE;
                String message = (String) string;
                message.getClass();
                activity.dismissDialog();
                return result;
            }
            case 4 -> {
                VoiceInfo data = (VoiceInfo) string;
                Handler h = activity.handler;
                // A null token drops every pending callback and message on this handler, so
                // nothing queued earlier there can run after the final 100% state is set.
                h.removeCallbacksAndMessages(null);
                ((ActivityCloneUploadBinding) activity.getBinding()).progressView.setProgress(100f);
                ((ActivityCloneUploadBinding) activity.getBinding()).tvProgress.setText("音色生成中100%");
                AnimationDrawable loadingAnim = activity.loadingAnim;
                if (loadingAnim != null) {
                    loadingAnim.stop();
                }
                ((ActivityCloneUploadBinding) activity.getBinding()).resultView.setVisibility(View.VISIBLE);
                ((ActivityCloneUploadBinding) activity.getBinding()).progressView.setVisibility(View.INVISIBLE);
                ((ActivityCloneUploadBinding) activity.getBinding()).loadingView.setVisibility(View.INVISIBLE);
                // Posted to the default EventBus before the delayed step is queued.
                EventBus.getDefault().post(new EventMessage(106));
                // After one second, the returned VoiceInfo and the activity go to
                // ArgDispatchRunnable type 9. It is posted after the clearing above, so that
                // clearing does not remove it.
                h.postDelayed(new ArgDispatchRunnable(9, data, activity), 1000);
                return result;
            }
            default -> {
                int defaultCode = CloneUploadActivity.DEFAULT_CODE;
                String message = (String) string;
                message.getClass();
                // Any unlisted type shows this fixed failure text and uses the message only for
                // its null check.
                activity.showUploadError("创建音色失败");
                return result;
            }
        }
    }

}
