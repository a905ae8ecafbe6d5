package com.briretra.audiorecord.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Keeps serializable objects (the user, saved times) in the app's files, one file per key. */
public class FileSaveUtils {
    private static final FileSaveUtils instance = new FileSaveUtils();

    public static FileSaveUtils getInstance() {
        return instance;
    }

    private File fileOf(Context context, String key) {
        return new File(context.getFilesDir(), key);
    }

    /** Writes the object under the key; a null object removes the key. */
    public void writeObjectIntoLocal(Context context, String key, Object object) {
        File file = fileOf(context, key);
        if (object == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject((Serializable) object);
        } catch (IOException e) {
            LogUtil.e("writeObjectIntoLocal " + key + ": " + e);
        }
    }

    /** The object stored under the key, or null. */
    public Object readObjectFromLocal(Context context, String key) {
        File file = fileOf(context, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogUtil.e("readObjectFromLocal " + key + ": " + e);
            return null;
        }
    }

    /** The text of a UTF-8 file, or "" when it can't be read. */
    public static String readTxtFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    /**
     * Writes a transcript as UTF-8 to the real-time folder under fileName.txt and returns its
     * path; null when it can't be written.
     */
    public String saveA2tFile(String content, String fileName) {
        File file = new File(unnamed.AudioPathUtils.getRealtimeDir(), fileName + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return file.getPath();
        } catch (IOException e) {
            LogUtil.e("saveA2tFile " + fileName + ": " + e);
            return null;
        }
    }
}
