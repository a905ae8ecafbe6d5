/*
 * Computes SHA-256 digests as lowercase hex strings, for a single file or for a whole folder tree.
 * A file is hashed by streaming its bytes through MessageDigest. A folder is hashed by collecting
 * every entry below it with getFileList, joining each entry's file hash into one string, and
 * hashing that string again with getSha256ByString. Failures are logged and turn into a null
 * result instead of an exception.
 */
package com.huawei.hms.audioeditor.sdk.download.impl.utils;

import com.huawei.hms.audioeditor.sdk.codec.CodecLogs;
import com.huawei.hms.audioeditor.sdk.util.KeepOriginal;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * SHAUtils
 */
@KeepOriginal
public class Sha256Utils {
    private static final String TAG = "common_Sha256Utils";

    /**
     * Each byte becomes exactly two hex digits, so a 32-byte SHA-256 digest gives a 64-character
     * string.
     */
    private static String bytesToHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (byte b : bArr) {
            // Masking with 255 removes the sign of a Java byte, so -1 becomes 255 and prints as
            // ff. A value such as 10 prints as the single digit a, and the check below pads it to
            // 0a.
            String hexString = Integer.toHexString(b & 255);
            if (hexString.length() == 1) {
                sb.append('0');
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    /**
     * Returns null for a null argument, a directory or a missing path. Otherwise it reads the file
     * in 1024-byte chunks so that large files never sit in memory whole.
     */
    public static String getBytesSha256(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        byte[] bArr = new byte[1024];
        FileInputStream fileInputStream = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            fileInputStream = new FileInputStream(file);
            while (true) {
                int read = fileInputStream.read(bArr, 0, 1024);
                if (read == -1) {
                    break;
                }
                // Only the first read bytes of the buffer are fed in, because the last chunk is
                // usually shorter than 1024.
                messageDigest.update(bArr, 0, read);
            }
            return bytesToHex(messageDigest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            SmartLog.e(TAG, "getFileSha256 failed: " + e.getMessage());
            return null;
        } finally {
            // The stream is closed on every path, including after a digest or read failure; a
            // failure to close is logged and does not change the returned value.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    CodecLogs.logError(e2,
                            CodecLogs.createBuilder("getFileSha256 failed "),
                            "common_Sha256Utils");
                }
            }
        }
    }

    /**
     * Walks the tree depth first, adding each entry before its children, and includes directories
     * as well as files. Returns an empty list when listFiles gives null, which happens when the
     * argument is not a readable directory.
     */
    private static List<File> getFileList(File file) {
        ArrayList arrayList = new ArrayList();
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return Collections.EMPTY_LIST;
        }
        for (File childFile : listFiles) {
            arrayList.add(childFile);
            if (childFile.isDirectory()) {
                arrayList.addAll(getFileList(childFile));
            }
        }
        return arrayList;
    }

    /**
     * The result depends on the order that listFiles returns entries in. Returns null when the
     * joined string is empty, as it is for an empty or unreadable folder.
     */
    public static String getFolderSha256(File file) {
        StringBuilder sb = new StringBuilder();
        Iterator<File> it = getFileList(file).iterator();
        while (it.hasNext()) {
            sb.append(getBytesSha256(it.next()));
        }
        String sha256ByString = getSha256ByString(sb.toString());
        if (sha256ByString == null || sha256ByString.isEmpty()) {
            return null;
        }
        return sha256ByString;
    }

    /**
     * The string is encoded as UTF-8 before hashing, so the same text always gives the same
     * digest.
     */
    private static String getSha256ByString(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        try {
            return bytesToHex(MessageDigest.getInstance("SHA-256").digest(str.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            SmartLog.e(TAG, CodecLogs.createBuilder("getSha256ByString failed: ").append(e.getMessage()).toString());
            return null;
        }
    }
}
