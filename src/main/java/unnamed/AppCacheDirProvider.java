/*
 * Chooses the folder for the image disk cache: an existing one under the internal cache, else one
 * under a writable external cache, else the internal path. context must be assigned before getFile
 * or getCacheTag runs, and getInstance creates its own lazy object, apart from INSTANCE, without
 * setting it.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class AppCacheDirProvider implements CacheDirProvider {
    public static AppCacheDirProvider instance;
    public Context context ;
    public static final AppCacheDirProvider INSTANCE = new AppCacheDirProvider();

    public static AppCacheDirProvider getInstance() {
        if(instance==null){
            instance = new AppCacheDirProvider();
        }
        return instance;
    }


    @Override
    public File getFile() {


        Context context = this.context;
        File internalFile = null;
        // 检查内部存储缓存目录
        File internalCacheDir = context.getCacheDir();
        // If getCacheDir is null, internalFile stays null and the method may return null.
        if (internalCacheDir != null) {
            File internalDir = new File(internalCacheDir, "image_manager_disk_cache");
            if (internalDir.exists()) {
                return internalDir;
            }
            internalFile = internalDir;
        }

        // 如果内部不可用或不存在，检查外部存储缓存目录
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null && externalCacheDir.canWrite()) {
            File externalDir = new File(externalCacheDir, "image_manager_disk_cache");
            // Only the parent's writability is checked, so this folder is returned even if it does
            // not exist yet.
            return externalDir;
        }

        // 如果外部存储也不可用，返回内部路径（作为后备）
        return internalFile;
    }



    public String getCacheTag() {
        return CommonUtils.getTag(null, context);
    }



}
