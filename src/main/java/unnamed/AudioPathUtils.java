/*
 * Builds the app's working folders for audio features, copies files between paths, and splits path
 * strings into file name, base name and extension. Most folder getters append a fixed subfolder to
 * getAppFilesDir(), create it on first use, and return its absolute path ending in "/". They
 * return null if mkdirs fails. getAppFilesDir depends on the static application field: until that
 * field is set, a fixed external-storage path is used instead of a context directory. moveFile
 * checks its arguments and then hands the byte transfer to copyStream, which owns and closes both
 * streams.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.briretra.audiorecord.base.app.BaseApp;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public abstract class AudioPathUtils {
    /**
     * EXTERNAL_STORAGE_DIR, DATA_DIR and the storage state below are each read once, at class
     * load.
     */
    public static final String EXTERNAL_STORAGE_DIR = Environment.getExternalStorageDirectory().getPath();
    public static final String DATA_DIR = Environment.getDataDirectory().getPath();
    /**
     * getLocalAudioDir relies on this captured state, while getAppFilesDir asks Environment for
     * the state again on every call.
     */
    public static final String EXTERANL_STORAGE_DIR_STATE = Environment.getExternalStorageState();
    /**
     * 导出文件目录
     */
    public static final String MUSIC_EXPORT_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getPath() + "/Fmcheckout/";
    /**
     * While this is null, every getter built on getAppFilesDir resolves under the fixed fallback
     * path, so it should be assigned before any folder is requested.
     */
    public static BaseApp application = null;

    /**
     * A null or empty path returns false without touching the file system. Otherwise existence is
     * decided by MiscUtils.fileExists.
     */
    public static boolean isValidPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            return MiscUtils.fileExists(path);
        }
    }

    /**
     * 去取得音频的文件后缀
     */
    public static String getAudioExtension(String path) {
        // Each test is a case-insensitive substring match, tried in this order, so the first
        // listed extension found anywhere wins: "a.mp3.wav" gives ".mp3" and "Song.WAV" gives
        // ".wav". No match returns "", and a null path throws NullPointerException. Locale.ROOT
        // keeps the lower-casing independent of the device language.
        if (path.toLowerCase(Locale.ROOT).contains(".mp3")) {
            return ".mp3";
        } else if (path.toLowerCase(Locale.ROOT).contains(".wav")) {
            return ".wav";
        } else if (path.toLowerCase(Locale.ROOT).contains(".aac")) {
            return ".aac";
        } else if (path.toLowerCase(Locale.ROOT).contains(".m4a")) {
            return ".m4a";
        } else if (path.toLowerCase(Locale.ROOT).contains(".amr")) {
            return ".amr";
        } else if (path.toLowerCase(Locale.ROOT).contains(".flac")) {
            return ".flac";
        } else {
            return "";
        }

    }

    public static boolean moveFile(File src, File target) {
        if (!target.exists()) {
            target.mkdirs();
        }
        // Identical source and target files return false before anything is deleted. A source that
        // is missing or not a regular file also returns false, as does an existing target that
        // cannot be deleted.
        if (src.equals(target)) {
            return false;
        } else if (!src.exists() || !src.isFile() || (target.exists() && !target.delete())) {
            return false;
        } else {
            File tmpParent = target.getParentFile();
            // The parent must already be a directory or be created here. A null parent, as for a
            // bare relative name, returns false.
            if (tmpParent != null && (tmpParent.exists() ? tmpParent.isDirectory() : tmpParent.mkdirs())) {
                try {
                    // copyStream closes the FileInputStream opened here whether copying succeeds
                    // or fails. The catch below only covers failing to open src.
                    return copyStream(target, new FileInputStream(src));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        }
    }


    /**
     * 递归删除文件
     */
    public static void deleteRecursively(String directoryPath) {
        // Deletion is depth-first: children are removed through recursive calls before their
        // directory, because a non-empty directory cannot be deleted. Every delete result is
        // ignored, so a failure leaves files behind without any signal.
        if (!TextUtils.isEmpty(directoryPath)) {
            File file = new File(directoryPath);
            if (file.exists()) {
                if (file.isFile()) {
                    file.delete();
                } else {
                    // Each child path is rebuilt as directoryPath + separator + name and passed
                    // back into this method, so nesting of any depth is handled.
                    for (String fileName : file.list()) {
                        deleteRecursively(MiscUtils3.newBuilder(directoryPath)
                                .append(File.separator)
                                .append(fileName)
                                .toString());
                    }
                    file.delete();
                }
            }
        }
    }

    /**
     * 生成剪辑等编辑功能的临时目录
     */
    public static String getEditTempDir() {
        // The getters below share this pattern: fixed subfolder under getAppFilesDir(), created if
        // absent, absolute path returned with a trailing "/". A null result means mkdirs failed,
        // and callers must check for it.
        String fileDir = getAppFilesDir() + "edit_temp/";
        File file = new File(fileDir);
        Log.e("lzr", "文件路径=" + file.getPath());
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (isSuccess) {
                // The trailing "/" lets callers append a file name directly, for example dir +
                // "clip.wav".
                return file.getAbsolutePath() + "/";
            } else {
                return null;
            }
        } else {
            return file.getAbsolutePath() + "/";
        }
    }

    /**
     * 降噪目录
     */
    public static String getDenoiseDir() {
        String fileDir = getAppFilesDir() + "Denoise/";
        File file = new File(fileDir);
        Log.e("lzr", "文件路径=" + file.getPath());
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (isSuccess) {
                return file.getAbsolutePath() + "/";
            } else {
                return null;
            }
        } else {
            return file.getAbsolutePath() + "/";
        }
    }

    /**
     * 下载目录
     */
    public static String getDownloadDir() {
        String fileDir = getAppFilesDir() + "Download/";
        File file = new File(fileDir);
        Log.e("lzr", "文件路径=" + file.getPath());
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (isSuccess) {
                return file.getAbsolutePath() + "/";
            } else {
                return null;
            }
        } else {
            return file.getAbsolutePath() + "/";
        }
    }

    /**
     * 提取目录
     */
    public static String getExtractDir() {
        String fileDir = getAppFilesDir() + "Extract/";
        File file = new File(fileDir);
        Log.e("lzr", "文件路径=" + file.getPath());
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (isSuccess) {
                return file.getAbsolutePath() + "/";
            } else {
                return null;
            }
        } else {
            return file.getAbsolutePath() + "/";
        }
    }
    /**
     * 叫卖目录
     */
    public static String getPeddlingDir() {
        String fileDir = getAppFilesDir() + "Peddling/";
        File file = new File(fileDir);
        Log.e("lzr", "文件路径=" + file.getPath());
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (isSuccess) {
                return file.getAbsolutePath() + "/";
            } else {
                return null;
            }
        } else {
            return file.getAbsolutePath() + "/";
        }
    }
    /**
     * 实时录音目录
     */
    public static String getRealtimeDir() {
        String fileDir = getAppFilesDir() + "Realtime/";
        File file = new File(fileDir);
        Log.e("lzr", "文件路径=" + file.getPath());
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (isSuccess) {
                return file.getAbsolutePath() + "/";
            } else {
                return null;
            }
        } else {
            return file.getAbsolutePath() + "/";
        }
    }

    public static String getConvertDir() {
        // This getter resolves to the "Covert" subfolder, spelled exactly as here.
        String fileDir = getAppFilesDir() + "Covert/";
        File file = new File(fileDir);
        Log.e("lzr", "文件路径=" + file.getPath());
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (isSuccess) {
                return file.getAbsolutePath() + "/";
            } else {
                return null;
            }
        } else {
            return file.getAbsolutePath() + "/";
        }
    }

    /**
     * 变声克隆目录
     */
    public static String getVoiceCloneDir() {
        String fileDir = getAppFilesDir() + "VoiceClone/";
        File file = new File(fileDir);
        Log.e("lzr", "文件路径=" + file.getPath());
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (isSuccess) {
                return file.getAbsolutePath() + "/";
            } else {
                return null;
            }
        } else {
            return file.getAbsolutePath() + "/";
        }
    }

    /**
     * 获取项目私有文件路径
     */
    public static String getAppFilesDir() {
        // The base is chosen in three ways. Without an application, the fixed path is used. With
        // storage mounted, the app-specific external files dir is used, or the internal files dir
        // if that call returns null. Otherwise the internal files dir is used. With external dir X
        // the result is X/FmAudio/.
        String baseDir = "";
        if (application == null) {
            baseDir = "/storage/emulated/0/Android/data/com.briretra.audiorecord/files";
        } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //优先保存到SD卡中
            File file = application.getExternalFilesDir(null);
            // getExternalFilesDir can return null when shared storage is unavailable, which is why
            // the internal directory is used as a fallback.
            if (file != null) {
                Log.e("lzr", "新建路径：" + file.getAbsolutePath());
                baseDir = file.getAbsolutePath();
            } else {
                baseDir = application.getFilesDir().getAbsolutePath();
            }
        } else {
            baseDir = application.getFilesDir().getAbsolutePath();
        }
        // Nothing is created here. Each getter's mkdirs creates FmAudio together with its own
        // subfolder.
        return baseDir + File.separator + "FmAudio" + File.separator;
    }

    /**
     * 临时目录
     */
    public static String getTtsTempDir() {
        String fileDir = getAppFilesDir() + "tts_temp/";
        File file = new File(fileDir);
        Log.e("lzr", "文件路径=" + file.getPath());
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (isSuccess) {
                return file.getAbsolutePath() + "/";
            } else {
                return null;
            }
        } else {
            return file.getAbsolutePath() + "/";
        }
    }


    /**
     * 获取文件名
     */
    public static String getFileName(String filePath) {
        if (filePath == null) {
            return "";
        }
        // 47 is '/', so only forward slashes split the path. "/a/b.mp3" gives "b.mp3", a path
        // ending in "/" gives "", and a path without a slash comes back unchanged.
        int pos = filePath.lastIndexOf(47);
        if (pos > -1) {
            return filePath.substring(pos + 1);
        }
        return filePath;
    }

    /**
     * 获取文件名，不包含后缀名
     */
    public static String getFileBaseName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        try {
            // The extension is stripped with or without a slash. "/a/song.mp3" and "song.mp3"
            // both give "song".
            int pos = filePath.lastIndexOf('/');
            if (pos > -1) {
                filePath = filePath.substring(pos + 1);
            }
            // The last dot is used, so "a.tar.gz" gives "a.tar". ".nomedia" gives "", and a name
            // with no dot is returned whole.
            int ext = filePath.lastIndexOf(".");
            if (ext > -1) {
                return filePath.substring(0, ext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * 获取文件后缀名
     */
    public static String getFileExtension(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        // 46 is '.', searched only after the last '/' (47). "/a.b/c" gives "".
        int pos = filePath.lastIndexOf(46);
        // Unlike getAudioExtension, the result has no leading dot: "/a/b.mp3" gives "mp3". A
        // trailing dot, as in "b.", gives "".
        if (pos > filePath.lastIndexOf(47)) {
            return filePath.substring(pos + 1);
        }
        return "";
    }

    /**
     * Fmod临时文件录
     */
    public static String getFmodTempDir() {
        String fileDir = getAppFilesDir() + "fmod_temp/";
        File file = new File(fileDir);
        Log.e("lzr", "文件路径=" + file.getPath());
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (isSuccess) {
                return file.getAbsolutePath() + "/";
            } else {
                return null;
            }
        } else {
            return file.getAbsolutePath() + "/";
        }
    }

    /**
     * 获取本地音频文件
     */
    public static String getLocalAudioDir() {
        // Unlike the other getters, this builds on the public storage root, or on the data
        // directory if the state captured at class load was not mounted. It neither creates nor
        // checks the folder. For a root R it returns R/FmAudio/LocalAudio/.
        StringBuilder sb = new StringBuilder();
        if (EXTERANL_STORAGE_DIR_STATE.equals(Environment.MEDIA_MOUNTED)) {
            sb.append(EXTERNAL_STORAGE_DIR);
        } else {
            sb.append(DATA_DIR);
        }
        sb.append(File.separator).append("FmAudio/LocalAudio").append(File.separator);
        return sb.toString();
    }

    public static String getSeparationDir() {
        String fileDir = getAppFilesDir() + "Separation/";
        File file = new File(fileDir);
        Log.e("lzr", "文件路径=" + file.getPath());
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (isSuccess) {
                return file.getAbsolutePath() + "/";
            } else {
                return null;
            }
        } else {
            return file.getAbsolutePath() + "/";
        }
    }

    /**
     * Copies inputStream into target in 8192-byte chunks through a buffered stream, replacing any
     * existing content. Callers hand over inputStream, because it is closed here on every path. An
     * IOException while opening, reading, writing or flushing returns false. Errors while closing
     * are printed and still allow true to be returned.
     */
    public static boolean copyStream(File target, FileInputStream inputStream) {
        OutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(target));
            byte[] dataBuffer = new byte[8192];

            int numBytesRead;
            // read returns -1 at end of stream. Only numBytesRead bytes are written each time,
            // because the last chunk usually fills the buffer only partly.
            while ((numBytesRead = inputStream.read(dataBuffer, 0, 8192)) != -1) {
                outputStream.write(dataBuffer, 0, numBytesRead);
            }
            // The flush happens inside try so that a write error returns false, instead of being
            // swallowed by the close in finally.
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            //finally块中，我们要确保把资源全部都释放了。
            if (inputStream != null) {
                try {
                    inputStream.close();   //记住，用完后一定要记得关流
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
}
