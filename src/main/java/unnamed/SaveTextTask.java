package unnamed;

import android.os.AsyncTask;

import com.briretra.audiorecord.bean.EventMessage;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.utils.FileSaveUtils;
import com.briretra.audiorecord.utils.LitePalUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Saves the transcript of a local recording off the main thread. Once written, the recording is
 * marked transcribed with the text file's path, stored, and the lists are told through event 61
 * (as the failure path does, without the failure flag). A file that can't be written changes
 * nothing.
 */
public final class SaveTextTask extends AsyncTask<Object, Object, String> {
    public final AudioToTextActivity activity;
    public final String content;
    public final String fileName;

    public SaveTextTask(AudioToTextActivity activity, String content, String fileName) {
        this.activity = activity;
        this.content = content;
        this.fileName = fileName;
    }

    @Override
    protected String doInBackground(Object... params) {
        return FileSaveUtils.getInstance().saveA2tFile(content, fileName);
    }

    @Override
    protected void onPostExecute(String path) {
        if (path == null) {
            return;
        }
        activity.audioBean.setTranslate("1");
        activity.audioBean.setTranslateFilePath(path);
        LitePalUtils.getInstance().saveLocalAudioToSQLite(activity.audioBean, activity.audioBean.getFilePath());
        EventMessage eventMessage = new EventMessage(61);
        eventMessage.setTranslatePosition(activity.listPosition);
        eventMessage.setAudioType(activity.windowType);
        eventMessage.setTranslateFilePath(path);
        EventBus.getDefault().post(eventMessage);
    }
}
