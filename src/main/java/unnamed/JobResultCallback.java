package unnamed;

import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.token.AudioToken;
import com.briretra.audiorecord.mvp.presenter.LocalListPresenter;
import com.briretra.audiorecord.mvp.ui.fragment.CalendarLocalFragment;
import com.briretra.audiorecord.mvp.ui.fragment.LocalListFragment;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.HashCodeUtil;
import com.qiniu.android.http.ResponseInfo;

import java.io.FileNotFoundException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The end of a job. Kinds 0 and 5: an audio upload of UploadRunnable (types 0 and 2: the calendar
 * list's and the local list's), first = the runnable, second = its AudioToken, third = the
 * AudioBean; the outcome is reported to the server with the token's audio id. Kind 7: the merge of
 * a recovered recording (RecordManager), first = the manager, second and third = the earlier and
 * the latest part.
 */
public final class JobResultCallback implements ResponseHandler, ConvertProgressCallback {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public JobResultCallback(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void handleResponse(String key, ResponseInfo info, JSONObject response) {
        AudioToken token = (AudioToken) second;
        AudioBean bean = (AudioBean) third;
        String isSuccess = info.isOK() ? "1" : "0";
        if (kind == 5) {
            LocalListFragment fragment = (LocalListFragment) ((UploadRunnable) first).owner;
            if (LocalListFragment.getProgressView(fragment) != null) {
                LocalListFragment.getProgressView(fragment).dismiss();
            }
            fragment.saveAudioCallback(token.getAudio_id(), isSuccess, bean);
            return;
        }
        CalendarLocalFragment fragment = (CalendarLocalFragment) ((UploadRunnable) first).owner;
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        String hash = "";
        try {
            hash = HashCodeUtil.md5HashCode(bean.getFilePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("member_id", AppConfigHolder.defaultConfig.getUserId());
        params.put("audio_id", token.getAudio_id());
        params.put("hash", hash);
        params.put("is_success", isSuccess);
        params.put("target", "a_lyds");
        params.put("current_version", AppVersionHolder.appVersion);
        ((LocalListPresenter) fragment.getPresenter()).uploadAudioWithTag(params, bean);
    }

    /** Kind 7: the merged recording was written to path; the parts go and it is saved. */
    @Override
    public void onMessage(String path) {
        FileUtil.deleteFile((String) second);
        FileUtil.deleteFile((String) third);
        ((RecordManager) first).saveRecording(path);
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onConvertCanceled() {
    }

    /** Kind 7: the merge failed; the latest part is saved on its own. */
    @Override
    public void onStart() {
        ((RecordManager) first).saveRecording((String) third);
    }
}
