/*
 * Provides the shared file helpers for waveform thumbnail caching, reached through one instance
 * from getInstance. Metadata is stored as Gson JSON. writeThumbnailData writes it under a given
 * directory and name, and readThumbnailData loads it back from a file named file_db in a
 * directory; both are synchronized on the instance, so the two do not interleave through it.
 * getCacheDirPath and getFilesDirPath name a per-audio folder from the first ten characters of the
 * file's digest. computeSampleOffset turns a start time into a byte position in the sample cache.
 */
package com.huawei.hms.audioeditor.sdk.engine.audio.thumbnail;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.huawei.hms.audioeditor.common.agc.HAEApplication;
import com.huawei.hms.audioeditor.sdk.util.FileDigestUtil;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * Thumbnail helper class
 *
 */
public class ThumbnailHelper {
    /**
     * serializeSpecialFloatingPointValues lets NaN and infinite float or double fields be written
     * instead of making toJson throw.
     */
    private volatile Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();

    /**
     * Writing basic thumbnail information
     */
    public synchronized void writeThumbnailData(ThumbnailData thumbnailData, String path, String fileName) {
        String json = gson.toJson(thumbnailData);
        String separator = File.separator;
        // Adds a trailing separator so that path and fileName join into one file path.
        if (!path.endsWith(separator)) {
            path = path + separator;
        }
        BufferedWriter bufferedWriter = null;
        OutputStreamWriter outputStreamWriter = null;
        try {
            File sanFrames = new File(path);
            if (!sanFrames.mkdirs()) {
                SmartLog.e("ThumbnailHelper", "create dir failed!");
            }
            File dbFile = new File(path + fileName);
            // An existing file is deleted first; in either branch the stream below opens with
            // append false, which creates or truncates the file.
            if (dbFile.exists()) {
                if (!dbFile.delete()) {
                    SmartLog.e("ThumbnailHelper", "delete old file failed");
                }
            } else {
                if (!dbFile.createNewFile()) {
                    SmartLog.e("ThumbnailHelper", "create new file failed");
                }
            }
            outputStreamWriter = new OutputStreamWriter(new FileOutputStream(dbFile, false),
                Charset.defaultCharset ());
            bufferedWriter = new BufferedWriter(outputStreamWriter);
            bufferedWriter.write(json);
        } catch (IOException e) {
            SmartLog.e("ThumbnailHelper", "writeDataToFile Error :" + e.getMessage());
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    SmartLog.e("ThumbnailHelper", e.getMessage());
                }
            }
            if (outputStreamWriter != null) {
                try {
                    outputStreamWriter.close();
                } catch (IOException e) {
                    SmartLog.e("ThumbnailHelper", e.getMessage());
                }
            }
        }
    }

    /**
     * Get cache directory
     *
     * @return Cache Directory Address
     */
    public String getCacheDirPath(String videoPath) throws IOException {
        File targetFile = new File(videoPath);
        String videoMD5 = FileDigestUtil.getFileDigest(targetFile, true);
        if (videoMD5 == null) {
            return null;
        }
        // The first ten characters of the digest name the folder, so the folder depends only on
        // the digest; a digest shorter than ten characters makes substring throw
        // StringIndexOutOfBoundsException.
        String fileName = videoMD5.substring(0, 10);
        // Requires an app context with a files directory, even though the path is built under a
        // cache directory; otherwise the result is null.
        if (HAEApplication.getInstance().getAppContext() != null
            && HAEApplication.getInstance().getAppContext().getFilesDir() != null) {
            // The external cache directory is preferred, with the internal cache directory used
            // when it is unavailable.
            File file = HAEApplication.getInstance().getAppContext().getExternalCacheDir();
            if (file == null) {
                file = HAEApplication.getInstance().getAppContext().getCacheDir();
            }
            StringBuilder sb = new StringBuilder(file.getCanonicalPath());
            sb.append(File.separator);
            sb.append("audioCache");
            sb.append(File.separator);
            sb.append(fileName);
            String path = sb.toString();
            File cachePath = new File(path);
            // The folder is created here, so callers get an existing directory unless mkdirs
            // fails, which is only logged.
            if (!cachePath.exists()) {
                if (!cachePath.mkdirs()) {
                    SmartLog.e("ThumbnailHelper", "create the cache path failed.");
                }
            }
            return path;
        } else {
            return null;
        }
    }

    /**
     * Read basic information
     */
    public synchronized ThumbnailData readThumbnailData(String cacheFilePath) {
        ThumbnailData result = null;
        // A null directory yields null, as do a missing file and malformed JSON, which are caught
        // below; callers must treat null as no cached metadata.
        if (cacheFilePath == null) {
            SmartLog.e("ThumbnailHelper", "Can not create cacheFile");
            return result;
        }
        String dbFilePath = cacheFilePath + File.separator + "file_db";
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(dbFilePath), "UTF-8"));
            // Reads in 2048-char chunks until the end of the stream and appends only the len chars
            // actually filled.
            char[] chars = new char[2048];
            StringBuilder stringBuilder = new StringBuilder();
            int len = -1;
            while ((len = bufferedReader.read(chars)) != -1) {
                stringBuilder.append(new String(chars, 0, len));
            }
            String json = stringBuilder.toString();
            Gson gson = new Gson();
            result = gson.fromJson(json, ThumbnailData.class);
        } catch (JsonSyntaxException e) {
            SmartLog.i("ThumbnailHelper", "JsonSyntaxException");
        } catch (IOException e) {
            SmartLog.i("ThumbnailHelper", "No DB FILE");
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    SmartLog.e("ThumbnailHelper", "ReadThumbnailData Error :" + e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * Get File Catalog
     */
    public String getFilesDirPath(String audioPath) throws IOException {
        File targetFile = new File(audioPath);
        String audioMD5 = FileDigestUtil.getFileDigest(targetFile, true);
        if (audioMD5 == null) {
            return null;
        }
        // Uses the same folder naming as getCacheDirPath, but rooted in the internal files
        // directory, and the folder is not created here.
        String fileName = audioMD5.substring(0, 10);
        if (HAEApplication.getInstance().getAppContext() != null
            && HAEApplication.getInstance().getAppContext().getFilesDir() != null) {
            StringBuilder sb = new StringBuilder(HAEApplication.getInstance().getAppContext().getFilesDir()
                    .getCanonicalPath());
            sb.append(File.separator);
            sb.append("audioCache");
            sb.append(File.separator);
            sb.append(fileName);
            return sb.toString();
        } else {
            return null;
        }
    }

    /**
     * Get the Bufferedoutputstream
     */
    public static BufferedOutputStream openBufferedOutputStream(String path, boolean append) {
        try {
            // Returns null for an empty path, or for one with no separator, since no parent
            // directory can be split off.
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            int sepPos = path.lastIndexOf(File.separator);
            if (sepPos == -1) {
                return null;
            }
            String dirPath = path.substring(0, sepPos);
            File dirPathFile = new File(dirPath);
            if (!dirPathFile.exists()) {
                if (!dirPathFile.mkdirs()) {
                    SmartLog.e("ThumbnailHelper", "create the parent path failed.");
                }
            }
            File file = new File(path);
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    SmartLog.e("ThumbnailHelper", "create the target file failed.");
                }
            }
            // The caller owns the returned stream and must close it; with append false, an
            // existing file is truncated.
            return new BufferedOutputStream(new FileOutputStream(file, append));
        } catch (IOException e) {
            SmartLog.e("GetBufferedOutputStreamFromFile exception", e.getMessage());
            return null;
        }
    }

    public static ThumbnailHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 实现单例模式
     */
    public static class InstanceHolder {
        /**
         * Built when InstanceHolder is first loaded, so every getInstance call returns the same
         * object.
         */
        private static ThumbnailHelper instance = new ThumbnailHelper();

        public static ThumbnailHelper getInstance() {
            return instance;
        }
    }

    /**
     * Integer division floors start_time to whole steps before multiplying by the frame size i.
     * Example: start_time 1010, space_time 20 and i 4 give 1010 / 20 = 50, times 4 = 200. Both
     * values must be boxed Long, and a space_time of zero throws ArithmeticException.
     */
    public long computeSampleOffset(HashMap<String, Object> startAndEndTime, int i) {
        if (startAndEndTime == null) {
            return 0L;
        }
        return (long) startAndEndTime.get("start_time")
            / (long) startAndEndTime.get("space_time") * i;
    }
}
