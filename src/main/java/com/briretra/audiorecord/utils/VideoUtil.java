/*
 * Extracts metadata from local video files: a frame near the start, a 450×254 PNG cover made from
 * that frame, and the duration. Each read opens the file through a descriptor handed to
 * MediaMetadataRetriever, and always releases the retriever and closes the stream. The cover is
 * written into the audio convert directory under the video's base name, and its path is returned.
 */
package com.briretra.audiorecord.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AudioPathUtils;
import unnamed.StringBuilderUtils;

public class VideoUtil {

    /**
     * Takes the nearest sync frame to 1000 µs, that is 1 ms into the video. The finally block
     * releases the retriever and closes the stream even when reading fails.
     */
    public static Bitmap generateVideoBitmap(String path) throws Exception {
        Bitmap bit = null;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        File file = new File(path);
        FileInputStream fileInputStream = new FileInputStream(file.getAbsolutePath());
        try {
            FileDescriptor fileDescriptor = fileInputStream.getFD();
            media.setDataSource(fileDescriptor);
            bit = media.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            media.release();
            fileInputStream.close();
        }
        return bit;
    }

    public static String generateVideoCover(String path) throws Exception {
        Bitmap bit = generateVideoBitmap(path);
        int vWidth = bit.getWidth();
        int vHeight = bit.getHeight();
        Bitmap afterBitmap;
        // && binds tighter than ||, so this branch runs when both sides are under 720 or the frame
        // is landscape. For example, a 1280×720 frame is scaled, while a 720×1280 frame is cropped
        // in the else branch.
        if (vWidth < 720 && vHeight < 720 || vWidth > vHeight) {
            // Only a portrait frame, possible here only when both sides are under 720, is turned
            // 90° clockwise. A 480×640 frame becomes 640×480 before scaling.
            if (vWidth < vHeight) {
                Matrix matrix = new Matrix();
                matrix.setRotate(90); // 顺时针旋转90度
                bit = Bitmap.createBitmap(bit, 0, 0, vWidth, vHeight, matrix, true);
            }
            vWidth = bit.getWidth();
            vHeight = bit.getHeight();
            Matrix matrix = new Matrix();
            // The axes are scaled independently to exactly 450×254, so the aspect ratio is not
            // kept. A 640×480 frame scales by about 0.70 and 0.53.
            float scaleWidth = 450f / vWidth;
            float scaleHeight = 254f / vHeight;
            matrix.postScale(scaleWidth, scaleHeight);
            afterBitmap = Bitmap.createBitmap(bit, 0, 0, vWidth, vHeight, matrix, true);
        } else {
            int x = 0;
            int y = 0;
            int width = vWidth;
            int height = vHeight;
            // Center crop of at most 450×254. For 720×1280: x=(720-450)/2=135, y=(1280-254)/2=513.
            if (vWidth > (450)) {
                x = (vWidth - 450) / 2;
                width = 450;
            }
            if (vHeight > (254)) {
                y = (vHeight - 254) / 2;
                height = 254;
            }
            afterBitmap = Bitmap.createBitmap(bit, x, y, width, height);
        }
        File file = new File(AudioPathUtils.getConvertDir());
        File videoFile = new File(path);
        // Splitting on ".mp4" gives the part before it: "clip.mp4" becomes "clip", so the cover is
        // named "clip.png".
        String[] videoNames = videoFile.getName().split("\\.mp4");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(StringBuilderUtils.appendStringsToBuilder(new StringBuilder().append(AudioPathUtils.getConvertDir()), videoNames[0], ".png"));
        try {
            file1.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file1);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // PNG is lossless, so the quality value 100 has no effect on the output.
        afterBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        try {
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file1.getPath();
    }

    public static String generateVideoLength(String path) throws Exception {
        String length;
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        FileInputStream fileInputStream = new FileInputStream((new File(path)).getAbsolutePath());
        try {
            FileDescriptor fileDescriptor = fileInputStream.getFD();
            media.setDataSource(fileDescriptor);
            // The duration is a string in milliseconds, or null when the file does not report one.
            length = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            media.release();
            fileInputStream.close();
        }
        return length;
    }
}
