package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.mvp.ui.activity.EditChooseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit-choose screen's search: keeps the audios whose name contains the keyword (case
 * sensitive) off the main thread, then shows them with the keyword marked, or the no-result page.
 */
public final class FilterAudioTask extends AsyncTask<Void, Void, List<Music>> {
    public final EditChooseActivity activity;
    public final String keyword;
    public final List<Music> source;

    public FilterAudioTask(EditChooseActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
        // Copied on the caller's thread, so the list is not read while the screen changes it.
        this.source = new ArrayList<>(activity.allMusic);
    }

    @Override
    protected List<Music> doInBackground(Void... voids) {
        List<Music> result = new ArrayList<>();
        for (Music music : source) {
            if (music.getName() != null && music.getName().contains(keyword)) {
                result.add(music);
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<Music> result) {
        activity.filteredMusic.clear();
        activity.filteredMusic.addAll(result);
        activity.localAudioAdapter.searchKeyword = keyword;
        activity.localAudioAdapter.notifyDataSetChanged();
        if (activity.loadStatusLayout == null) {
            return;
        }
        if (result.size() > 0) {
            activity.loadStatusLayout.setVisibility(View.GONE);
        } else {
            activity.loadStatusLayout.setNoDataToast(activity.getString(R.string.toast_search_no_audio));
            activity.loadStatusLayout.setLayoutStatus(1);
        }
    }
}
