package com.briretra.audiorecord.utils;

import android.os.Handler;
import android.os.Looper;

import com.briretra.audiorecord.base.app.BaseApp;

import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes text into a Word (.docx) file, one paragraph a line, off the main thread; the callback
 * runs on the main thread.
 */
public class WordUtils {
    public interface CallBack {
        void success(String path);

        void failed();
    }

    public static void writeDoc(String content, String fileName, CallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File dir = BaseApp.getInstance().getExternalFilesDir("Documents");
            if (dir == null) {
                dir = BaseApp.getInstance().getFilesDir();
            }
            dir.mkdirs();
            File file = new File(dir, fileName + ".docx");
            try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(file)) {
                for (String line : (content == null ? "" : content).split("\n")) {
                    doc.createParagraph().createRun().setText(line);
                }
                doc.write(out);
                main.post(() -> callBack.success(file.getAbsolutePath()));
            } catch (Exception e) {
                LogUtil.e("writeDoc: " + e);
                main.post(callBack::failed);
            }
        }).start();
    }
}
