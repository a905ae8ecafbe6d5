/*
 * Looks for a locally cached copy of an audio item on a background thread, then starts playback
 * through the adapter's player. When no copy is found, it shows a loading spinner and starts a
 * download into a temporary path instead. doInBackground only reads the directory; onPostExecute,
 * on the main thread, does all the adapter state changes.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.mvp.ui.adapter.AudioAdapter;
import com.briretra.audiorecord.utils.LogUtil;

import java.io.File;

public final class AudioPlayTask extends AsyncTask<Void, Void, String> {
    public final File dir;
    public final AudioBean audio;
    public final int position;
    public final String tag;
    public final AudioAdapter adapter;

    public AudioPlayTask(final AudioAdapter adapter, final File file, final AudioBean audioBean, final int position, final String savePath) {
        super();
        this.dir = file;
        this.audio = audioBean;
        this.position = position;
        this.tag = savePath;
        this.adapter = adapter;
    }

    @Override
    public final String doInBackground(final Void[] array) {
        File file = this.dir;
        // Creates the directory when it is missing, so listFiles has a directory to read;
        // listFiles can still return null.
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] listFiles = file.listFiles();
        String path = null;
        if (listFiles != null) {
            int length = listFiles.length;
            if (length > 0) {
                int n = 0;
                while (true) {
                    if (n >= length) {
                        break;
                    }
                    File cachedFile = listFiles[n];
                    // Matches on the part of the name before the first dot, so "abc.mp3" matches
                    // audio id "abc". The first match wins, and null is returned when nothing
                    // matches.
                    String[] split = cachedFile.getName().split("\\.");
                    if (split.length > 0 && split[0].equals(this.audio.getAudio_id())) {
                        path = cachedFile.getPath();
                        break;
                    }
                    ++n;
                }
            }
        }
        return path;
    }

    @Override
    public final void onPostExecute(final String tempName) {
        super.onPostExecute(tempName);
        AudioAdapter adapter = this.adapter;
        if (tempName != null) {
            // While adsLoaded is set, the player is prepared synchronously once and the flag is
            // cleared; otherwise it is prepared asynchronously.
            if (adapter.adsLoaded) {
                adapter.audioPlayer.prepareSync(tempName);
                adapter.adsLoaded = false;
            }
            else {
                adapter.audioPlayer.prepareAsyncPlayback(tempName);
                LogUtil.e("adapter.播放地址："+tempName);
            }
            adapter.playSource = tempName;
            return;
        }
        adapter.loadingView.setVisibility(View.VISIBLE);
        adapter.playingIconView.setVisibility(View.GONE);
        final Animation loadAnimation = AnimationUtils.loadAnimation(adapter.context, R.anim.play_loading_rotate);
        loadAnimation.setInterpolator(new LinearInterpolator());
        adapter.loadingView.startAnimation(loadAnimation);
        // Any running download is cancelled before a new one starts.
        adapter.cancelDownload();
        AudioBean audioBeanTemp = this.audio;
        String lowerCase = audioBeanTemp.getType().toLowerCase();
        String audioId = audioBeanTemp.getAudio_id();
        // For example, id "42" with type "MP3" gives the file name "42.mp3".
        String fileName = MiscUtils3.concat3(audioId, ".", lowerCase);
        String audioUrl = audioBeanTemp.getAudioUrl();
        adapter.downloadRequest = new DownloadRequest(fileName, this.tag, audioUrl);
        // Playback will use the Tempplay path that the download is expected to write to;
        // playSource and tempName are set to the same string.
        adapter.playSource = adapter.tempName = AudioPathUtils.getAppFilesDir() + "Tempplay/" + audioId + "." + lowerCase;
        adapter.downloadTask = new DownloadRunnable(adapter.downloadRequest);
        new Thread(adapter.downloadTask).start();
        // Posts message 4 to timerHandler after 200 ms, once the download thread has started.
        adapter.timerHandler.sendEmptyMessageDelayed(4, 200L);
    }
}
