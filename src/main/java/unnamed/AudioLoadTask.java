package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.CalendarMark;
import com.briretra.audiorecord.bean.media.DownloadInfo;
import com.briretra.audiorecord.utils.CompareListUtils;
import com.briretra.audiorecord.utils.FileManager;
import com.briretra.audiorecord.utils.LitePalUtils;
import com.briretra.audiorecord.utils.LogUtil;
import com.briretra.audiorecord.utils.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the app's audio lists off the main thread; the mode picks the job and the result goes to
 * the CompletionCallback on the main thread.
 * Mode 0: the phone's music (MediaStore) to import, each marked checkined when a file of its name
 * is already in the app's files; mode 2: the phone's music for the edit chooser.
 * Mode 3: a wave picture of an audio whose name ffmpeg can't take: the audio is copied into the
 * edit temp directory under a timestamp name and drawn from the copy by DeviceHelper.stateCache.
 * Mode 4: the local recordings matching the scanned paths (CompareListUtils.loadLocalList).
 * Mode 5: the downloaded music ("<music id>.mp3" files of a directory) as DownloadInfo.
 * Mode 6: the record calendar's days: every day with a local or call recording, keyed by
 * TimeUtils.dataToString, with the user's stored mark as its scheme ("+" when none).
 * Mode 7: the teleprompter text beside a new recording, in a text file named by its tip path.
 */
public final class AudioLoadTask extends AsyncTask<Void, Void, Object> {
    public final int mode;
    public final RecordModel model;
    public final Object first;
    public final Object second;

    /** Modes 0 and 2: (model, callback, context, mode). */
    public AudioLoadTask(RecordModel model, CompletionCallback callback, Context context, int mode) {
        this(model, callback, mode);
    }

    /** Mode 6: (model, callback, mode). */
    public AudioLoadTask(RecordModel model, CompletionCallback callback, int mode) {
        this.mode = mode;
        this.model = model;
        this.first = callback;
        this.second = null;
    }

    /** Modes 3 (audio, picture), 4 (paths, callback), 5 (callback, directory), 7 (text, audio). */
    public AudioLoadTask(int mode, Object first, Object second) {
        this.mode = mode;
        this.model = null;
        this.first = first;
        this.second = second;
    }

    @Override
    protected void onPreExecute() {
        if (mode == 7) {
            // Set before the caller saves the bean, so the stored record names the text file.
            AudioBean bean = (AudioBean) second;
            bean.setTipPath(AudioPathUtils.getRealtimeDir() + AudioPathUtils.getFileBaseName(bean.getFilePath()) + "_tips.txt");
        }
    }

    @Override
    protected Object doInBackground(Void... voids) {
        switch (mode) {
            case 0: {
                List<Music> musics = FileManager.getInstance().getMusics();
                String dir = AudioPathUtils.getAppFilesDir();
                for (Music music : musics) {
                    music.setCheckined(new File(dir, new File(music.getPath()).getName()).exists());
                }
                return musics;
            }
            case 2:
                return FileManager.getInstance().getMusics();
            case 3: {
                String source = (String) first;
                File copy = new File(AudioPathUtils.getEditTempDir(), System.currentTimeMillis() + "." + AudioPathUtils.getFileExtension(source));
                try {
                    Files.copy(new File(source).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    return copy.getPath();
                } catch (IOException | RuntimeException e) {
                    LogUtil.e("波形图.复制失败：" + e);
                    return null;
                }
            }
            case 4:
                return CompareListUtils.getInstance().loadLocalList((List<String>) first);
            case 5: {
                List<DownloadInfo> downloads = new ArrayList<>();
                File[] files = ((File) second).listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.isFile() && f.getName().endsWith(".mp3")) {
                            downloads.add(new DownloadInfo(AudioPathUtils.getFileBaseName(f.getPath()), f.getPath()));
                        }
                    }
                }
                return downloads;
            }
            case 6:
                return calendarDays();
            default: {
                AudioBean bean = (AudioBean) second;
                try (FileOutputStream out = new FileOutputStream(bean.getTipPath())) {
                    out.write(((String) first).getBytes(StandardCharsets.UTF_8));
                } catch (IOException | RuntimeException e) {
                    LogUtil.e("提词器文本保存失败：" + e);
                }
                return null;
            }
        }
    }

    private Map<String, CalendarInfo> calendarDays() {
        Map<String, String> marks = new HashMap<>();
        String userId = AppConfigHolder.defaultConfig.getUserId();
        for (CalendarMark mark : LitePalUtils.getInstance().loadCalendarMarList()) {
            if (mark.getUserId().equals(userId)) {
                marks.put(mark.getMarkData(), mark.getMark());
            }
        }
        List<AudioBean> audios = new ArrayList<>(AppConfigHolder.defaultConfig.getRecentAudios());
        audios.addAll(AppConfigHolder.defaultConfig.getAdList("1"));
        Map<String, CalendarInfo> days = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        for (AudioBean audio : audios) {
            if ("ad".equals(audio.getTopTag())) {
                continue;
            }
            try {
                calendar.setTimeInMillis(Long.parseLong(audio.getCalendar()));
            } catch (NumberFormatException e) {
                continue;
            }
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String key = TimeUtils.dataToString(year, month, day);
            if (!days.containsKey(key)) {
                String mark = marks.get(key);
                String scheme = mark == null || mark.isEmpty() ? "+" : mark;
                CalendarInfo info = RecordModel.createItem(model, year, month, day, scheme);
                info.mark = scheme;
                days.put(key, info);
            }
        }
        return days;
    }

    @Override
    protected void onPostExecute(Object result) {
        switch (mode) {
            case 3: {
                AudioTaskHolder holder = DeviceHelper.stateCache;
                if (result != null) {
                    holder.generateWaveform((String) result, (String) second);
                } else if (holder.payload != null) {
                    ((WaveImageListener) holder.payload).onWaveImageFailed();
                }
                return;
            }
            case 4:
                ((CompletionCallback) second).onComplete(result);
                return;
            case 7:
                return;
            default:
                ((CompletionCallback) first).onComplete(result);
        }
    }
}
