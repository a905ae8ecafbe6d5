/*
 * Routes handler messages about text-to-audio playback and dubbing to a TextToAudioFragment,
 * dispatching on message.what. Codes 0, 1, 2 and -28 cover playback completion, progress,
 * preparation and errors. Codes 101 to 106 cover dubbing start, success, failure, conversion and
 * the follow-up save or play. Each case updates the fragment's own views and flags, then mirrors
 * the change on the fragment's playCallback controller when one is set. handleMessage always
 * returns false, so the Handler's own handleMessage still runs after this callback.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui.fragment.TextToAudioFragment;
import com.briretra.audiorecord.utils.AnimUtils;
import com.briretra.audiorecord.utils.AudioEncodeUtil;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.TimeUtils;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;

public final class TextToAudioHandler implements Handler.Callback {

    public final TextToAudioFragment fragment;

    public TextToAudioHandler(TextToAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int what = message.what;
        TextToAudioFragment textToAudioFragment = this.fragment;
        switch (what) {
            case 0:
                // A null audioTimeText means the fragment's views are not available, so the UI
                // reset is skipped, but the playing flag is still cleared below.
                if (textToAudioFragment.audioTimeText != null) {
                    textToAudioFragment.audioProgress.setProgress(0);
                    textToAudioFragment.audioTimeText.setText("00:00");
                    textToAudioFragment.audioPlayIcon.setImageResource(R.drawable.icon_t2a_play);
                    TranslatePlaybackController translatePlaybackController = textToAudioFragment.playCallback;
                    if (translatePlaybackController != null) {
                        translatePlaybackController.onPlayComplete();
                    }
                }
                textToAudioFragment.playing = false;
                // play_repeat defaults to true when nothing has been stored.
                boolean shouldRepeat = (Boolean) SPUtils.get("play_repeat", Boolean.TRUE);
                AppConfig appConfig = AppConfigHolder.defaultConfig;
                // Restart playback when repeat is enabled but the player does not loop by itself
                if (shouldRepeat
                        && textToAudioFragment.audioPlayer != null
                        && (textToAudioFragment.audioPlayer.player != null
                                ? !textToAudioFragment.audioPlayer.player.isLooping()
                                : true)) {
                    // A player that case 2 has already set to loop fails the check above, so the
                    // track is not restarted on top of the player's own looping. A null inner
                    // player counts as not looping.
                    textToAudioFragment.startPlay();
                }
                break;
            case 1:
                // message.obj must be an Integer position; any other payload makes the cast throw.
                int playPosition = ((Integer) message.obj).intValue();
                TextView textView;
                // Progress updates are dropped unless playback is marked active and the time view
                // exists, so a late tick after completion or error cannot move the bar.
                if (textToAudioFragment.playing && (textView = textToAudioFragment.audioTimeText) != null) {
                    textView.setText(TimeUtils.toTime(playPosition));
                    textToAudioFragment.audioProgress.setProgress(playPosition);
                    Object[] logArgs = {playPosition};
                    StringBuilder sb = new StringBuilder("更新时间===");
                    sb.append(logArgs[0]);
                    LogUtil.e(sb.toString());
                    TranslatePlaybackController progressController = textToAudioFragment.playCallback;
                    if (progressController != null) {
                        progressController.onPlayProgress(playPosition);
                    }
                }
                break;
            case 2:
                boolean repeatEnabled = ((Boolean) SPUtils.get("play_repeat", Boolean.TRUE)).booleanValue();
                AppConfig defaultConfig = AppConfigHolder.defaultConfig;
                // audioPlayer is dereferenced without a check in this case, unlike in case 0.
                MediaPlayer mediaPlayer = textToAudioFragment.audioPlayer.player;
                if (repeatEnabled && mediaPlayer != null) {
                    mediaPlayer.setLooping(true);
                }
                // The duration is cast to int so it can serve as the maximum of both progress
                // bars, and later progress messages are measured against it.
                int duration = (int) textToAudioFragment.audioPlayer.getDuration();
                textToAudioFragment.audioProgress.setMax(duration);
                TranslatePlaybackController preparedController = textToAudioFragment.playCallback;
                if (preparedController != null) {
                    MiscUtils3.logValue("翻译.onPlayStart", duration);
                    preparedController.activity.audioProgressBar.setMax(duration);
                    preparedController.activity.playButton.setImageResource(R.drawable.icon_t2a_puase);
                }
                break;
            case -28:
                ToastUtil.s(textToAudioFragment.getString(R.string.toast_audio_play_error));
                // Clearing playing makes any progress messages still queued a no-op in case 1.
                textToAudioFragment.playing = false;
                TranslatePlaybackController errorController = textToAudioFragment.playCallback;
                if (errorController != null) {
                    LogUtil.e("翻译.onPlayError");
                    errorController.activity.audioProgressBar.setProgress(0);
                    errorController.activity.timeText.setText("00:00");
                    errorController.activity.playButton.setImageResource(R.drawable.icon_t2a_play);
                }
                break;
            case 101:
                // Any earlier output file is deleted before the new dubbing starts.
                if (!AudioUtil.isNullOrEmpty(textToAudioFragment.pcmPath)) {
                    FileUtil.deleteFile(new File(textToAudioFragment.pcmPath));
                    textToAudioFragment.lastInputText = "";
                }
                String dubbingPcmPath = (String) message.obj;
                // message.obj is the new PCM path, and it is kept in lastInputText for cases 103
                // and 105.
                textToAudioFragment.lastInputText = dubbingPcmPath;
                textToAudioFragment.showCustomDialog(textToAudioFragment.getString(R.string.dialog_title_dubbing));
                AnimUtils.getInstance().startDownloadAnim(textToAudioFragment.audioLoadingIcon, textToAudioFragment.audioPlayIcon, TextToAudioFragment.getFragmentContext(textToAudioFragment));
                ToastUtil.s(textToAudioFragment.getString(R.string.toast_start_mix));
                TranslatePlaybackController startController = textToAudioFragment.playCallback;
                if (startController != null) {
                    LogUtil.e("翻译.onStart");
                    AnimUtils.getInstance().startDownloadAnim(startController.activity.loadingIcon, startController.activity.playButton, startController.activity);
                    break;
                }
                break;
            case 102:
                break;
            case 103:
                textToAudioFragment.contentEdited = true;
                ToastUtil.s(textToAudioFragment.getString(R.string.toast_mix_suc));
                textToAudioFragment.dismissDialog();
                AnimUtils.getInstance().stopDownloadAnim(textToAudioFragment.audioLoadingIcon, textToAudioFragment.audioPlayIcon);
                // The WAV path is derived by replacing ".pcm" in the stored PCM path. For example,
                // a/b.pcm becomes a/b.wav, and that path becomes the new pcmPath.
                String wavPath = textToAudioFragment.lastInputText.replace(".pcm", ".wav");
                textToAudioFragment.pcmPath = wavPath;
                // Conversion is handed the fragment's handler, along with the source PCM path and
                // the WAV target.
                AudioEncodeUtil.convertPcm2Wav(textToAudioFragment.lastInputText, wavPath, 16000, 1, 16, textToAudioFragment.handler);
                TranslatePlaybackController completeController = textToAudioFragment.playCallback;
                if (completeController != null) {
                    LogUtil.e("翻译.onComplete");
                    AnimUtils.getInstance().stopDownloadAnim(completeController.activity.loadingIcon, completeController.activity.playButton);
                    break;
                }
                break;
            case 104:
                AnimUtils.getInstance().stopDownloadAnim(textToAudioFragment.audioLoadingIcon, textToAudioFragment.audioPlayIcon);
                textToAudioFragment.dismissDialog();
                ToastUtil.s((String) message.obj);
                TranslatePlaybackController failController = textToAudioFragment.playCallback;
                if (failController != null) {
                    LogUtil.e("翻译.onError");
                    AnimUtils.getInstance().stopDownloadAnim(failController.activity.loadingIcon, failController.activity.playButton);
                    break;
                }
                break;
            case 105:
                // Removes the PCM file named by lastInputText; from here on, the output is the WAV
                // at pcmPath.
                FileUtil.deleteFile(new File(textToAudioFragment.lastInputText));
                textToAudioFragment.speakerChanged = false;
                // If a save was pending, the save dialog is shown instead of playing; each branch
                // breaks, so control never falls into case 106.
                if (textToAudioFragment.pendingSave) {
                    textToAudioFragment.showSaveDialog();
                    break;
                } else {
                    textToAudioFragment.startPlay();
                    break;
                }
            case 106:
                ToastUtil.s(textToAudioFragment.getString(R.string.toast_dubbing_fail));
                // Unlike case 104, this case leaves the loading dialog and animations as they are.
                break;
            case 1000:
                LogUtil.e("快速配音，初始化失败。。。。");
                break;
            case 1003:
                LogUtil.e("快速配音，初始化成功。。。。");
                break;
            // Unknown codes only log payload, and only when it is present.
            default:
                // Only a non-null payload is logged.
                Object payload = message.obj;
                if (payload != null) {
                    LogUtil.e(payload.toString());
                }
                break;
        }
        // Returning false leaves the message unhandled from the Handler's point of view, so its
        // own handleMessage is still called.
        return false;
    }
}
