// Replacement for the audio-editor SDK's file digest (not served): lower-case hex SHA-256 of the
// file; with quick set, of its length, first and last 64 KB only (enough to key caches of big
// files). "" when it can't be read.
package com.huawei.hms.audioeditor.sdk.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileDigestUtil {
    private static final int PART = 64 * 1024;

    private FileDigestUtil() {
    }

    public static String getFileDigest(File file, boolean quick) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            long length = in.length();
            byte[] buffer = new byte[8192];
            if (quick && length > 2L * PART) {
                digest.update(String.valueOf(length).getBytes(StandardCharsets.US_ASCII));
                update(digest, in, 0, PART, buffer);
                update(digest, in, length - PART, PART, buffer);
            } else {
                update(digest, in, 0, length, buffer);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static void update(MessageDigest digest, RandomAccessFile in, long from, long count, byte[] buffer)
            throws IOException {
        in.seek(from);
        long left = count;
        while (left > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
            if (n < 0) {
                break;
            }
            digest.update(buffer, 0, n);
            left -= n;
        }
    }
}
