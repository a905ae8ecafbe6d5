/*
 * An AsyncTask whose mode picks one of three background jobs and the UI-thread follow-up for each.
 * Mode 0 looks in a directory for a file named after an audio id, then either prepares it for
 * playback on the activity or starts a download into a temp play path. Mode 1 moves a file into
 * the edit temp directory and hands the new path to the holder to build a waveform. Any other mode
 * drops stored MusicInfo rows whose URL is not in a given list, then puts the kept rows into the
 * app config's download queue before calling back.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.mvp.ui.activity.AudioToTextActivity;
import com.briretra.audiorecord.utils.LitePalUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public final class AudioTask extends AsyncTask
{
    /**
     * Read in onPostExecute as the activity in mode 0 and the holder in mode 1; in other modes
     * doInBackground uses it as a PageModel counter.
     */
    public final Object target;
    public final Object extra;
    public final int mode;
    public final Object input;
    public final Serializable data;

    /**
     * Always mode 1: extra is the source path moved in the background, while input and data are
     * passed on to generateWaveformFromSource afterwards.
     */
    public AudioTask(AudioTaskHolder holder, String extra, String input, String data) {
        super();
        this.mode = 1;
        this.extra = extra;
        this.input = input;
        this.data = data;
        this.target = holder;
    }

    /**
     * The type each argument must have depends on mode; a mismatch fails with ClassCastException
     * in doInBackground or onPostExecute.
     */
    public AudioTask(int mode, Serializable data, Object target, Object input, Object extra) {
        super();
        this.mode = mode;
        this.input = input;
        this.data = data;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        int mode = this.mode;
        Object result = null;
        Object input = this.input;
        Serializable data = this.data;
        switch (mode)
        {
            // Mode 0: input is a directory and data an AudioBean. The directory is created if
            // missing, so a first run finds nothing and returns null.
            case 0:
            {
                File dir = (File) input;
                if (!dir.exists())
                {
                    dir.mkdirs();
                }

                // listFiles gives null when the path is not a readable directory; that and an
                // empty directory both yield a null result.
                File[] files = dir.listFiles();
                if (files != null && files.length > 0)
                {
                    for (File file : files)
                    {
                        // The part before the first dot is compared, e.g. "abc.aac" gives "abc";
                        // the first matching file wins.
                        if (file.getName().split("\\.")[0].equals(((AudioBean) data).getAudio_id()))
                        {
                            return file.getPath();
                        }
                    }
                    return result;
                }
                return result;
            }
            case 1:
            {
                // The same fixed name in the edit temp directory is used on every run.
                File tempFile = new File(AudioPathUtils.getEditTempDir(), "frame_temp_file.wav");
                AudioPathUtils.moveFile(new File((String) this.extra), tempFile);
                return tempFile.getAbsolutePath();
            }
            default:
            {
                // Other modes: data collects the deleted records, target's index field serves as a
                // counter, and input holds the URLs to keep.
                ArrayList removed = (ArrayList) data;
                PageModel counter = (PageModel) this.target;
                List urls = (List) input;
                // A null or empty URL list leaves the result null, which onPostExecute turns into
                // an empty cached list.
                if (urls != null && urls.size() != 0)
                {
                    // Every MusicInfo row, newest upload first; this list is what the task
                    // returns.
                    List musicList = LitePal.order("upload_time desc").find(MusicInfo.class);
                    result = musicList;
                    for (MusicInfo info : (List<MusicInfo>) musicList)
                    {
                        counter.index = 0;
                        // The loop stops at the first equal URL, so the counter reaches
                        // urls.size() only when nothing matched. With urls [a, b] and music URL c,
                        // index goes 1 then 2, equals the size, and the row is deleted; with URL b
                        // it stops at i = 1.
                        for (int i = 0; i < urls.size() && !info.getMusic_url().equals(urls.get(i)); i++)
                        {
                            // 与所有地址都不匹配时删除本地记录
                            if (++counter.index == urls.size())
                            {
                                removed.add(info);
                                LitePalUtils.getInstance().deleteMusicWithSQLite(info.getMusic_url());
                            }
                        }
                    }
                    // Deleted rows are taken out so the returned list holds only kept records.
                    musicList.removeAll(removed);
                }
                return result;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        int mode = this.mode;
        Serializable data = this.data;
        Object target = this.target;
        Object extra = this.extra;
        switch (mode) {
            case 0:
            {
                String path = (String) result;
                super.onPostExecute(path);
                AudioToTextActivity activity = (AudioToTextActivity) target;
                // A local copy was found: it is prepared for playback, and the first-play flag is
                // cleared on its first use.
                if (path != null) {
                    boolean firstPlay = activity.extraFlag;
                    MediaPlayerWrapper player = activity.audioPlayer;
                    if (firstPlay) {
                        player.preparePlaybackAsync(path);
                        activity.extraFlag = false;
                    } else {
                        player.preparePlaybackAsync(path);
                    }

                    activity.extraLabel = path;
                } else {
                    // No local copy: queued handler messages are removed and any running download
                    // is flagged cancelled and dropped before a new one starts.
                    AudioBean bean = (AudioBean) data;
                    String savePath = (String) extra;
                    Handler handler = activity.messageHandler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }

                    DownloadRunnable download = activity.extraHelper;
                    if (download != null) {
                        download.cancelled = true;
                        activity.extraHelper = null;
                    }

                    String type = bean.getType().toLowerCase();
                    String audioId = bean.getAudio_id();
                    // File name is id plus lower-cased type, e.g. id "42" and type "AAC" give
                    // "42.aac", saved under savePath; the temp play path becomes the app files dir
                    // plus "Tempplay/42.aac".
                    activity.pendingTask = new DownloadRequest(MiscUtils3.concat3(audioId, ".", type), savePath, bean.getAudioUrl());
                    StringBuilder builder = new StringBuilder();
                    builder.append(AudioPathUtils.getAppFilesDir() + "Tempplay/");
                    builder.append(audioId);
                    builder.append(".");
                    builder.append(type);
                    String tempPath = builder.toString();
                    activity.extraText = tempPath;
                    activity.extraLabel = tempPath;
                    activity.extraHelper = new DownloadRunnable(activity.pendingTask);
                    (new Thread(activity.extraHelper)).start();
                    // Posts message 4 on the activity's handler after 200 ms.
                    handler.sendEmptyMessageDelayed(4, 200L);
                }
                return;
            }
            case 1:
            {
                String path = (String) result;
                super.onPostExecute(path);
                AudioTaskHolder holder = (AudioTaskHolder) target;
                // input, the moved path and data are passed in that order.
                holder.generateWaveformFromSource((String) this.input, path, (String) data);
                return;
            }
            default:
            {
                List list = (List) result;
                super.onPostExecute(list);
                AppConfig config = AppConfigHolder.defaultConfig;
                // Stamps the time, then replaces the queue's contents; a null result leaves the
                // queue empty while the callback still gets null.
                config.lastPlayTime = System.currentTimeMillis();
                if (config.downloadQueue == null) {
                    config.downloadQueue = new ArrayList();
                }

                config.downloadQueue.clear();
                if (list != null) {
                    config.downloadQueue.addAll(list);
                }

                ((DispatchCallback) extra).onComplete(list);
                return;
            }
        }
    }
}
