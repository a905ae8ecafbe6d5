package com.briretra.audiorecord.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

/** File copies and picture checks. */
public class FileTool {
    public static boolean copyFile(String source, String target) {
        try {
            File dest = new File(target);
            FileUtil.confirmFolderExist(dest.getParent());
            Files.copy(new File(source).toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Whether the path names a picture by its extension (jpg, jpeg, png, gif, bmp, webp). */
    public static boolean isPicFile(String path) {
        String ext = FileUtil.getFileExtension(path).toLowerCase(Locale.ROOT);
        return ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif")
                || ext.equals("bmp") || ext.equals("webp");
    }
}
