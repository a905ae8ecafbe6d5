package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.utils.FileManager;

import java.util.ArrayList;

/**
 * The music list's local tab: lists the device's music (FileManager.getMusics, newest first) as
 * MusicInfo off the main thread, keeps it in the app config with the load time for half an hour
 * (MusicListPresenter.loadMusicTypes), and hands it to the callback.
 */
public final class MusicTypeTask extends AsyncTask<Void, Void, ArrayList<MusicInfo>> {
    public final CompletionCallback callback;
    public final Context context;

    public MusicTypeTask(CompletionCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected ArrayList<MusicInfo> doInBackground(Void... voids) {
        ArrayList<MusicInfo> infos = new ArrayList<>();
        for (Music music : FileManager.getInstance().getMusics()) {
            MusicInfo info = new MusicInfo();
            info.setName(music.getName());
            info.setSinger(music.getArtist());
            info.setMusic_url(music.getPath());
            info.setSize(String.valueOf(music.getSize()));
            info.setTime_length(music.getDuration());
            infos.add(info);
        }
        return infos;
    }

    @Override
    protected void onPostExecute(ArrayList<MusicInfo> infos) {
        AppConfig config = AppConfigHolder.defaultConfig;
        config.pendingAds = infos;
        config.startTime = System.currentTimeMillis();
        callback.onComplete(infos);
    }
}
