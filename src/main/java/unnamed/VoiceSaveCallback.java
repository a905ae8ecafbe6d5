/*
 * Continues an audio edit once cutting has finished. onList stores the cut segment paths on the
 * fragment, opens a progress dialog, and then saves using either the playback speed or the voice
 * mode. With segments, it runs the parallel save over all of them. With a null or empty list, it
 * processes the fragment's transcoded file into a new .wav in the app files folder, named from the
 * audio title.
 */
package unnamed;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.mvp.ui_long.fragment.EditVoiceFragment;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.util.ArrayList;

public final class VoiceSaveCallback implements AudioCutCallback {

    public final EditVoiceFragment fragment;

    public VoiceSaveCallback(EditVoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onList(ArrayList list) {
        fragment.cutPaths = list;
        // isSpeedMode chooses between the speed branch and the voice-change branch; voice change
        // is used when it is false.
        if (fragment.isSpeedMode) {
            //播放速度
            fragment.startFFmpegProgress(fragment.getString(R.string.dialog_title_speed));
            // cutPaths was just set from list, so a null list or a size of 0 sends the work to the
            // single-file branch.
            if (fragment.cutPaths != null && fragment.cutPaths.size() > 0) {
                fragment.player.saveSpeedParalle(fragment.cutPaths, fragment.playSpeed);
            } else {
                //一般变速
                String outPath = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(),
                        fragment.audioBean.getTitle(), ".wav");
                // The single-file branch reads transPath and playSpeed from the fragment, so both
                // must be set before this callback fires.
                fragment.player.saveSpeed(fragment.transPath, outPath, fragment.playSpeed);
            }
        } else {//变音
            fragment.startFFmpegProgress(fragment.getString(R.string.dialog_title_voice));
            if (fragment.cutPaths != null && fragment.cutPaths.size() > 0) {
                fragment.player.saveVoiceParalle(fragment.cutPaths, fragment.voiceMode);
                LogUtil.e("开始执行变音。。。。。。。");
            } else {
                //一般变音
                String outputPath = FileUtil.makeRingtoneFilename(AudioPathUtils.getAppFilesDir(),
                        fragment.audioBean.getTitle(), ".wav");
                // The argument order differs from saveSpeed: the voice mode comes before the
                // output path here.
                fragment.player.saveVoice(fragment.transPath, fragment.voiceMode, outputPath);
            }
        }
        // This is logged as soon as the save call returns.
        LogUtil.e("完成。。。。。。。");
    }

    /**
     * A failed cut closes the dialog and shows the failure. onError carries only progress and is
     * ignored here, and onResult only logs the path.
     */
    @Override
    public void onFail() {
        LogUtil.e("裁剪.失败");
        fragment.dismissDialog();
        ToastUtil.showString(fragment.getString(R.string.toast_clip_audio_fail));
    }

    @Override
    public void onResult(String path) {
        MiscUtils3.logMessage("裁剪.成功：", path);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
    }

}
