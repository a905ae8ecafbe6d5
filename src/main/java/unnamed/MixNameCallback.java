/*
 * Handles the name typed for a stereo-mix result in AudioStereoMixActivity. A name the default
 * config already contains is rejected with a toast. Otherwise the name is added to the
 * selected-name list and kept as the activity's title. When at least two mix inputs exist, the
 * shared StereoMixTask gets its result and output paths, and the two source files are copied into
 * the edit temp folder. An empty input path goes to the failure handler instead.
 */
package unnamed;

import android.text.TextUtils;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.WaveMixInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioStereoMixActivity;
import com.briretra.audiorecord.utils.CopyUtil;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MixNameCallback implements NameEnteredListener {
    public final AudioStereoMixActivity activity;

    public MixNameCallback(AudioStereoMixActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNameEntered(String name) {
        int containsName = AppConfigHolder.defaultConfig.containsName(name);
        AudioStereoMixActivity activity = this.activity;
        // Any value above zero counts as a duplicate; zero or below continues.
        if (containsName > 0) {
            ToastUtil.s(activity.getString(R.string.toast_name_repeat));
            return;
        }
        List names = AppConfigHolder.defaultConfig.selectedNames;
        // With no existing list, the name goes only into this fresh local list, and the config's
        // field stays null.
        if (names == null) {
            names = new ArrayList();
        }
        names.add(name);
        activity.defaultTitle = name;
        ArrayList<WaveMixInfo> mixInfoList = activity.mixInfoList;
        // Only the first two entries are used, as left and right; with fewer than two nothing more
        // happens, not even the failure handler.
        if (mixInfoList != null && mixInfoList.size() > 1) {
            String leftPath = mixInfoList.get(0).getPath();
            String rightPath = mixInfoList.get(1).getPath();
            // The progress dialog opens before the paths are checked, so the failure call below
            // runs with it already showing.
            activity.showFFmpegProgressDialog(activity.getString(R.string.dialog_title_edit));
            StereoMixTask task = StereoMixTaskHolder.DEFAULT;
            String outputTitle = activity.defaultTitle;
            StereoMixFailureHandler callback =
                    new StereoMixFailureHandler(activity);
            if (!TextUtils.isEmpty(leftPath) && !TextUtils.isEmpty(rightPath)) {
                // StereoMixTaskHolder.DEFAULT is shared, so every call overwrites these fields.
                task.info = callback;
                task.inputPath = AudioPathUtils.getEditTempDir() + "result_left.wav";
                task.outputPath = AudioPathUtils.getEditTempDir() + "result_right.wav";
                // The full final file path: app files folder, then the typed title, then .wav.
                task.displayName = AudioPathUtils.getAppFilesDir() + outputTitle + ".wav";
                File leftFile = new File(AudioPathUtils.getEditTempDir(), "temp_left.wav");
                File rightFile = new File(AudioPathUtils.getEditTempDir(), "temp_right.wav");
                // The copy gets a new StereoMixCopyListener that holds no reference to the task or
                // the activity.
                CopyUtil.getInstance().copyTwoFile(leftPath, rightPath, leftFile, rightFile, new StereoMixCopyListener());
                return;
            }
            callback.onMixFailed();
        }
    }
}
