/*
 * Moves files on an AsyncTask background thread and then reports the target paths to an
 * OnCopyListener on the main thread. It also deep-copies lists through Java serialization. The
 * single shared instance comes from a holder class.
 */
package com.briretra.audiorecord.utils;

import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AudioPathUtils;

/**
 * Description: 拷贝工具类
 */

public class CopyUtil {

    private OnCopyListener listener;

    private CopyUtil() {

    }

    /**
     * @return 单例
     */
    public static CopyUtil getInstance() {
        return CopyUtilManager.getInstance();
    }

    public static class CopyUtilManager {
        private static final CopyUtil INSTANCE = new CopyUtil();

        private CopyUtilManager() {
        }

        public static CopyUtil getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Callback for the two move operations; each method receives absolute target paths.
     */
    public interface OnCopyListener {
        void onCopySingleSuc(String copyPath);
        void onCopyTwoSuc(String copyPath, String textPath);
    }

    /**
     * 拷贝单个文件
     */
    public void copySingleFile(String sourcePath, File target, OnCopyListener listener) {
        // The move runs in doInBackground; onPostExecute then passes the target's absolute path to
        // the listener, if one was given.
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... voids) {
                AudioPathUtils.moveFile(new File(sourcePath), target);
                return target.getAbsolutePath();
            }

            @Override
            public void onPostExecute(String copyPath) {
                super.onPostExecute(copyPath);
                if (listener != null) {
                    listener.onCopySingleSuc(copyPath);
                }
            }
        }.execute();
    }

    /**
     * 拷贝两个文件
     */
    public void copyTwoFile(String audioPath, String textPath, File audio, File text, OnCopyListener listener) {
        new AsyncTask<Void, Void, String>() {
            @Override
            public String doInBackground(Void... voids) {
                // The audio file is moved before the text file, one after the other on the same
                // background thread.
                AudioPathUtils.moveFile(new File(audioPath), audio);
                AudioPathUtils.moveFile(new File(textPath), text);
                return audio.getAbsolutePath();
            }

            @Override
            public void onPostExecute(String audioPath) {
                super.onPostExecute(audioPath);
                if (listener != null) {
                    // Both target paths are taken from the File arguments, not from the background
                    // result.
                    listener.onCopyTwoSuc(audio.getAbsolutePath(), text.getAbsolutePath());
                }
            }
        }.execute();
    }

    /**
     * 深拷贝
     */
    public <E> List<E> deepCopy(List<E> src) {
        // Serialises the whole list into memory and reads it back, giving new element objects.
        // Every element must be Serializable; otherwise the exception is printed and a new empty
        // list is returned. A null src comes back as null.
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (List<E>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<E>();
        }

    }
}
