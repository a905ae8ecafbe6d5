package unnamed;

import android.os.AsyncTask;

import com.briretra.audiorecord.bean.Music;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.utils.TextUtil;


import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * For a source whose file name ffmpeg can't take: copies it into the edit temp directory under a
 * timestamp name (same extension) off the main thread, then runs the job on the copy. Mode 4:
 * the format conversion of a MultiTaskCallback into target; mode 5: the sound track of a video
 * into target. A failed copy is reported to the job's listener.
 * The screens' export ("checkout") jobs: modes 0, 3, 7, 9 and 12 write one AudioBean's file into
 * the public export directory (mode 0 through ffmpeg, the others as a copy), mode 6 a list of them;
 * mode 1 checks selected Music files into the street-vendor project named by target (the app's files when none is given), mode 2
 * lists the audio files under a directory as AudioBeans and mode 8 the extracted music files, whose
 * stored MusicInfo AudioTask hands on.
 * Mode 11 exports a separated track (its converted copy, tranPath, when there is one).
 * The result goes to the job's CompletionCallback, a Runnable is run.
 */
public final class ConvertTask extends AsyncTask<Void, Void, String> {
    public final int mode;
    public final Object owner;
    public final String source;
    public final String target;
    public Object arg;
    public Object result;

    /** Modes 0, 1, 3, 7, 11 and 12: (mode, callback, context or target path, audio or list). */
    public ConvertTask(int mode, Object callback, Object context, Object arg) {
        this.mode = mode;
        this.owner = callback;
        this.source = null;
        this.target = context instanceof String ? (String) context : null;
        this.arg = arg;
    }

    /** Modes 6 and 9: (callback, audio or list, activity, mode). */
    public ConvertTask(Object callback, Object arg, android.app.Activity activity, int mode) {
        this(mode, callback, activity, arg);
    }

    /** Modes 2 (model, directory, callback) and 8 (page model, callback, directory). */
    public ConvertTask(com.briretra.audiorecord.base.BaseModel model, Object first, Object second, int mode, boolean unused) {
        this(mode, mode == 8 ? first : second, null, mode == 8 ? second : first);
        this.model = model;
    }

    /** Mode 8's page model, AudioTask's counter. */
    public Object model;

    public ConvertTask(MultiTaskCallback owner, String source, String target, int mode, boolean unused) {
        this.mode = mode;
        this.owner = owner;
        this.source = source;
        this.target = target;
    }

    public ConvertTask(int mode, String source, String target, RxFFmpegInvoke.IFFmpegListener listener) {
        this.mode = mode;
        this.owner = listener;
        this.source = source;
        this.target = target;
    }

    @Override
    protected String doInBackground(Void... voids) {
        if (mode != 4 && mode != 5) {
            result = mode == 0 ? null : runJob();
            return null;
        }
        File copy = new File(AudioPathUtils.getEditTempDir(), System.currentTimeMillis() + "." + AudioPathUtils.getFileExtension(source));
        try {
            Files.copy(new File(source).toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Object runJob() {
        switch (mode) {
            case 1: {
                String dir = TextUtil.isEmpty(target) ? AudioPathUtils.getAppFilesDir() : AudioPathUtils.getPeddlingDir() + target;
                List<Music> done = new ArrayList<>();
                for (Object o : (List<?>) arg) {
                    Music music = (Music) o;
                    File out = copyInto(music.getPath(), dir);
                    if (out != null) {
                        music.setCheckoutPath(out.getPath());
                        done.add(music);
                    }
                }
                return done;
            }
            case 2: {
                List<AudioBean> beans = new ArrayList<>();
                for (File f : listAudio((File) arg)) {
                    AudioBean bean = new AudioBean();
                    bean.setTitle(AudioPathUtils.getFileBaseName(f.getPath()));
                    bean.setFilePath(f.getPath());
                    bean.setSize(String.valueOf(f.length()));
                    beans.add(bean);
                }
                return beans;
            }
            case 6: {
                boolean ok = true;
                for (Object o : (List<?>) arg) {
                    ok &= exportBean((AudioBean) o);
                }
                return ok;
            }
            case 11: {
                AudioBean bean = (AudioBean) arg;
                String path = TextUtil.isEmpty(bean.getTranPath()) ? bean.getFilePath() : bean.getTranPath();
                File out = new File(AudioPathUtils.MUSIC_EXPORT_DIR, AudioPathUtils.getFileBaseName(bean.getFilePath()) + "." + AudioPathUtils.getFileExtension(path));
                try {
                    out.getParentFile().mkdirs();
                    Files.copy(new File(path).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    return false;
                }
                bean.setCheckoutPath(out.getPath());
                return true;
            }
            case 8: {
                ArrayList<String> paths = new ArrayList<>();
                for (File f : listAudio((File) arg)) {
                    paths.add(f.getPath());
                }
                return paths;
            }
            default:
                return exportBean((AudioBean) arg);
        }
    }

    /** Copies the bean's file into the export directory and records where it went. */
    private static boolean exportBean(AudioBean bean) {
        File out = copyInto(bean.getFilePath(), AudioPathUtils.MUSIC_EXPORT_DIR);
        if (out == null) {
            return false;
        }
        bean.setCheckoutPath(out.getPath());
        return true;
    }

    private static File copyInto(String path, String dir) {
        File out = new File(dir, new File(path).getName());
        try {
            out.getParentFile().mkdirs();
            Files.copy(new File(path).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return out;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static List<File> listAudio(File dir) {
        List<File> files = new ArrayList<>();
        File[] list = dir.listFiles();
        if (list != null) {
            for (File f : list) {
                if (f.isDirectory()) {
                    files.addAll(listAudio(f));
                } else if (!AudioPathUtils.getAudioExtension(f.getName()).isEmpty()) {
                    files.add(f);
                }
            }
        }
        return files;
    }

    @Override
    protected void onPostExecute(String copy) {
        if (mode == 0) {
            AudioBean bean = (AudioBean) arg;
            File out = new File(AudioPathUtils.MUSIC_EXPORT_DIR, AudioPathUtils.getFileBaseName(bean.getFilePath()) + ".mp3");
            bean.setCheckoutPath(out.getPath());
            FfmpegCommandRunner.convert(bean.getFilePath(), out.getPath(), (RxFFmpegInvoke.IFFmpegListener) owner);
            return;
        }
        if (mode == 8) {
            new AudioTask(8, new ArrayList<>(), model, result, owner).execute();
            return;
        }
        if (mode != 4 && mode != 5) {
            if (owner instanceof CompletionCallback) {
                ((CompletionCallback) owner).onComplete(result);
            } else {
                ((Runnable) owner).run();
            }
            return;
        }
        if (mode == 4) {
            MultiTaskCallback callback = (MultiTaskCallback) owner;
            if (copy != null) {
                callback.convertAudio(copy, target);
            } else if (callback.first != null) {
                ((ConvertProgressCallback) callback.first).onStart();
            }
            return;
        }
        RxFFmpegInvoke.IFFmpegListener listener = (RxFFmpegInvoke.IFFmpegListener) owner;
        if (copy != null) {
            FfmpegCommandRunner.extractAudio(copy, target, listener);
        } else {
            listener.onError("copy failed: " + source);
        }
    }
}
