/*
 * Loads the audio list for a chooser screen off the main thread. In the background it reads the
 * configured audio list and turns each entry into a Music marked as app audio, skipping flac and
 * m4a. It appends any extra Music passed in and adds everything to the activity's allMusic and
 * allAudio lists. On the main thread it then feeds the result to the adapter, or shows an
 * empty-state message when no music was collected.
 */
package unnamed;

import android.os.AsyncTask;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.activity.EditChooseActivity;
import com.briretra.audiorecord.widget.LoadStatusLayout;

import java.util.ArrayList;
import java.util.List;

public final class LocalAudioLoadTask extends AsyncTask<Void, Void, List<Music>> {
    public final List extraMusic;
    public final EditChooseActivity activity;

    public LocalAudioLoadTask(EditChooseActivity activity_arg, List extra_arg) {
        super();
        extraMusic = extra_arg;
        activity = activity_arg;
    }

    /**
     * The returned list holds the converted app audio first, then the extra music, in that order.
     */
    public List<Music> doInBackground(Void... args_arg) {
        List<AudioBean> localDir_t = AppConfigHolder.defaultConfig.getAudioList();
        ArrayList<Music> local_t = new ArrayList();

        if (localDir_t != null && localDir_t.size() > 0) {
            for (int i = 0; i < localDir_t.size(); i++) {
                AudioBean audio = localDir_t.get(i);
                String path = audio.getFilePath();
                // Lowercasing the extension means "FLAC" or "M4A" are skipped as well.
                String ext = AudioPathUtils.getFileExtension(path).toLowerCase();

                // flac and m4a files are left out of the list
                if (!"flac".equals(ext) && !"m4a".equals(ext)) {
                    Music music = new Music();
                    music.setAppAudio(true);
                    music.setPath(path);
                    music.setName(audio.getTitle());
                    // The length string must parse as an int; a non-numeric value throws
                    // NumberFormatException and fails the background step.
                    music.setDuration(Integer.parseInt(audio.getTime_length()));
                    local_t.add(music);
                }
            }
        }

        if (extraMusic != null && extraMusic.size() > 0) {
            local_t.addAll(extraMusic);
        }

        EditChooseActivity act = activity;
        act.allMusic.addAll(local_t);
        // allAudio receives the full configured list, including the flac and m4a entries that
        // allMusic left out.
        act.allAudio.addAll(localDir_t);

        if (extraMusic != null && extraMusic.size() > 0) {
            for (Music music : (List<Music>) extraMusic) {
                // Each extra Music gets an AudioBean carrying its own path, so allAudio also
                // covers the extra items.
                AudioBean bean = RecordUtils.createMusicAudioBean(music, false);
                bean.setFilePath(music.getPath());
                act.allAudio.add(bean);
            }
        }

        return local_t;
    }

    /**
     * Runs on the main thread after doInBackground, so touching the adapter and layout here is on
     * the UI thread.
     */
    public void onPostExecute(List result_arg) {
        super.onPostExecute(result_arg);
        EditChooseActivity act = activity;

        BaseQuickAdapter adapter = act.localAudioAdapter;
        if (adapter != null) {
            adapter.addData(result_arg);
        }

        // The empty check looks at the activity's accumulated allMusic, not only this task's
        // result.
        if (act.allMusic == null || act.allMusic.size() <= 0) {
            LoadStatusLayout layout = act.loadStatusLayout;
            if (layout != null) {
                layout.setNoDataToast(act.getString(R.string.toast_local_no_audio));
                act.loadStatusLayout.setLayoutStatus(1);
            }
        }
    }
}
