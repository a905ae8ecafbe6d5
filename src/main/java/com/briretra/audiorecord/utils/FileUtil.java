package com.briretra.audiorecord.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;

/** File names, sizes and file-system helpers of the app. */
public class FileUtil {

    private static boolean isValidFatFilenameChar(char c) {
        if (c <= 0x1f || c == 0x7f) {
            return false;
        }
        return "\"*/:<>?\\|".indexOf(c) < 0;
    }

    /** Whether the name can be a file name on a FAT file system (no path separators). */
    public static boolean isValidFatFilename(String name) {
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            if (!isValidFatFilenameChar(name.charAt(i))) {
                return false;
            }
        }
        return name.getBytes(StandardCharsets.UTF_8).length <= 255;
    }

    /** The name with each character that FAT refuses replaced by '_'. */
    public static String buildValidFatFilename(String name) {
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return "(invalid)";
        }
        StringBuilder res = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            res.append(isValidFatFilenameChar(c) ? c : '_');
        }
        String result = res.toString();
        while (result.getBytes(StandardCharsets.UTF_8).length > 255) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * A path in dir for a new file named after title with the extension (".wav"); when that file
     * exists, a number is added: "title1.wav", "title2.wav" ...
     */
    public static String makeRingtoneFilename(String dir, CharSequence title, String extension) {
        String name = title == null ? String.valueOf(System.currentTimeMillis()) : buildValidFatFilename(title.toString());
        File folder = new File(dir);
        folder.mkdirs();
        for (int i = 0; i < 100; i++) {
            String path = new File(folder, (i > 0 ? name + i : name) + extension).getPath();
            if (!new File(path).exists()) {
                return path;
            }
        }
        return new File(folder, name + System.currentTimeMillis() + extension).getPath();
    }

    /** A size in bytes as B, KB, MB, GB or TB with two decimals, e.g. 1536 gives "1.50KB". */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        double value = size;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        if (unit == 0) {
            return (long) value + units[0];
        }
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }

    public static boolean deleteFile(File file) {
        return file != null && file.isFile() && file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && deleteFile(new File(path));
    }

    /** Deletes the folder with everything in it. */
    public static boolean deleteFolder(File folder) {
        if (folder == null || !folder.exists()) {
            return false;
        }
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteFolder(child);
                } else {
                    child.delete();
                }
            }
        }
        return folder.delete();
    }

    public static boolean deleteFolder(String path) {
        return path != null && deleteFolder(new File(path));
    }

    /** "/a/b/song.mp3" gives "song". */
    public static String getFileNameNoExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** "/a/b/song.mp3" gives "mp3"; "" when there is none. */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    /** Renames the file; a target with a path separator is a full path, else a name in the same folder. */
    public static boolean renameFile(File file, String newName) {
        if (file == null || !file.exists() || TextUtil.isEmpty(newName)) {
            return false;
        }
        File target = newName.contains(File.separator) ? new File(newName) : new File(file.getParentFile(), newName);
        if (target.exists() && !target.equals(file)) {
            target.delete();
        }
        return file.renameTo(target);
    }

    public static boolean checkFileExist(String path) {
        return !TextUtil.isEmpty(path) && new File(path).exists();
    }

    public static void confirmFolderExist(String folder) {
        if (folder != null) {
            File dir = new File(folder);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    /** A buffered stream that writes the file from its start, or null when it can't be opened. */
    public static BufferedOutputStream getBufferedOutputStreamFromFile(String path) {
        try {
            File file = new File(path);
            confirmFolderExist(file.getParent());
            return new BufferedOutputStream(new FileOutputStream(file));
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
