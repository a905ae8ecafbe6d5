// Replacement for the audio-editor SDK's file helpers (not served): names, folders, copies, deletes,
// space and permission checks, PCM to WAV, media scan. Encrypted cloud materials can't be had here,
// so decryptFile always fails.
package com.huawei.hms.audioeditor.sdk.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class FileUtil {
    /** Root of the shared storage, ending with a separator. */
    public static final String S_SD_ROOT_PATH = android.os.Environment.getExternalStorageDirectory().getPath() + File.separator;
    private static final String TAG = "FileUtil";
    private static final long LOW_MEMORY_BYTES = 100L * 1024 * 1024;
    private static final List<String> AUDIO_TYPES = Arrays.asList("mp3", "wav", "aac", "m4a", "flac", "ogg",
            "amr", "wma", "3gp", "opus", "pcm", "mp2", "ac3", "imy", "ape");
    private static final Pattern INVALID_NAME = Pattern.compile("[\\\\/:*?\"<>|\\x00-\\x1f]");

    public static class NoExternalStoragePermissionException extends Exception {
        public NoExternalStoragePermissionException(String message) {
            super(message);
        }
    }

    public static class NoExternalStorageMountedException extends Exception {
        public NoExternalStorageMountedException(String message) {
            super(message);
        }
    }

    public static class DirHasNoFreeSpaceException extends Exception {
        public DirHasNoFreeSpaceException(String message) {
            super(message);
        }
    }

    private FileUtil() {
    }

    /** The app's cache folder, ending with a separator. */
    public static String getCacheDir(Context context) {
        return context.getCacheDir().getPath() + File.separator;
    }

    /** Folder for separated tracks, ending with a separator. */
    public static String getAudioSeparateStorageDirectory(Context context) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "AudioSeparation");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    public static String getFileExtensionName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** Last path segment without its extension. */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot <= 0 ? name : name.substring(0, dot);
    }

    public static String getFileFolder(String path) {
        return TextUtils.isEmpty(path) ? "" : new File(path).getParent();
    }

    public static long getFileSize(String path) {
        return TextUtils.isEmpty(path) ? 0 : new File(path).length();
    }

    public static boolean isAudioFile(String path) {
        return AUDIO_TYPES.contains(getFileExtensionName(path).toLowerCase(Locale.ROOT));
    }

    /** An existing, readable, non-empty file. */
    public static boolean checkFileValid(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead() && file.length() > 0;
    }

    /** A name of 1 to 200 characters without path or reserved characters. */
    public static boolean isValidFileName(String name) {
        return !TextUtils.isEmpty(name) && name.length() <= 200 && !INVALID_NAME.matcher(name).find()
                && !name.equals(".") && !name.equals("..");
    }

    /** A valid name that doesn't start with a dot. */
    public static boolean isFileNameAvable(String name) {
        return isValidFileName(name) && !name.startsWith(".");
    }

    /** The path lies in storage the app may use: its own folders, or readable/writable ones. */
    public static boolean checkStoragePermission(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File existing = file;
        while (existing != null && !existing.exists()) {
            existing = existing.getParentFile();
        }
        return existing != null && (existing.canRead() || existing.canWrite());
    }

    /** The folder exists or can be made, and a file of that name can be written in it. */
    public static boolean checkFileWritePermission(String dir, String name) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(name)) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        File probe = new File(folder, name);
        try {
            boolean created = probe.createNewFile();
            if (created) {
                probe.delete();
            }
            return created || probe.canWrite();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean isLowMemory(Context context) {
        if (context == null) {
            return false;
        }
        StatFs stat = new StatFs(context.getFilesDir().getPath());
        return stat.getAvailableBytes() < LOW_MEMORY_BYTES;
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return delete(new File(path));
    }

    /** Deletes a file or a whole folder. */
    public static boolean delete(Context context, String path) {
        return deleteFile(path);
    }

    public static boolean deleteWithoutToast(Context context, String path) {
        return deleteFile(path);
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean copyFile(String from, String to) {
        try {
            File target = new File(to);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            Files.copy(new File(from).toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            SmartLog.e(TAG, "copyFile failed: " + e.getMessage());
            return false;
        }
    }

    /** Makes the parent folder and removes an old file at path. */
    public static void createParentFolderAndDeleteExits(String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
    }

    public static BufferedOutputStream getBufferedOutputStreamFromFile(String path) {
        try {
            createParentFolderAndDeleteExits(path);
            return new BufferedOutputStream(new FileOutputStream(path));
        } catch (FileNotFoundException e) {
            SmartLog.e(TAG, "open failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * A new empty file in the app's files folder (external when asked and mounted): subDir/name,
     * when needSpace bytes are free there.
     */
    public static File createFile(Context context, boolean external, String subDir, String name, long needSpace)
            throws NoExternalStoragePermissionException, NoExternalStorageMountedException,
            DirHasNoFreeSpaceException, IOException {
        File base = external ? context.getExternalFilesDir(null) : context.getFilesDir();
        if (base == null) {
            if (external) {
                throw new NoExternalStorageMountedException("external storage not mounted");
            }
            throw new NoExternalStoragePermissionException("no files folder");
        }
        File dir = new File(base, subDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new NoExternalStoragePermissionException("can't create " + dir);
        }
        if (new StatFs(dir.getPath()).getAvailableBytes() < needSpace) {
            throw new DirHasNoFreeSpaceException("no free space in " + dir);
        }
        File file = new File(dir, name);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file;
    }

    /** Writes the stream into the file and returns it. */
    public static File writeInputStreamToFile(Context context, boolean external, File file, InputStream in)
            throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    /** The file's text (UTF-8); a read failure goes to the caller, which logs it. */
    public static String readByteDateFromTargetFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Cloud materials are not available here, so there is nothing this can decrypt. */
    public static boolean decryptFile(File from, File to, String key) {
        SmartLog.w(TAG, "decryptFile: encrypted materials are not supported");
        return false;
    }

    /** Wraps raw PCM in a WAV header. */
    public static boolean convertPcm2Wav(String pcmPath, String wavPath, int sampleRate, int channels, int bits) {
        File pcm = new File(pcmPath);
        if (!pcm.isFile()) {
            return false;
        }
        long dataLength = pcm.length();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + dataLength))
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1)
                .putShort((short) channels).putInt(sampleRate).putInt(sampleRate * channels * bits / 8)
                .putShort((short) (channels * bits / 8)).putShort((short) bits)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) dataLength);
        createParentFolderAndDeleteExits(wavPath);
        try (InputStream in = new FileInputStream(pcm); OutputStream out = new FileOutputStream(wavPath)) {
            out.write(header.array());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            SmartLog.e(TAG, "convertPcm2Wav failed: " + e.getMessage());
            return false;
        }
    }

    /** Lets the media store index the new file. */
    public static void notifyMedia(Context context, String path) {
        if (context != null && !TextUtils.isEmpty(path)) {
            MediaScannerConnection.scanFile(context, new String[] {path}, null, null);
        }
    }
}
