/*
 * Holds storage, buffer and retry constants; the cache directory is resolved from SonicFileUtils'
 * context when the class first loads.
 */
package unnamed;

import android.os.Environment;

public abstract class StorageConfig {
   public static final String CACHE_DIR;
   public static final int BUFFER_SIZE = 4096;

   public static final int MAX_CACHE_SIZE;
   public static final int MAX_RETRY = 10;
   public static final String DNS_CACHE_DIR = Environment.getExternalStorageDirectory() + "/dnschache/";
   static {
      String cacheDir = null;
      try {
         cacheDir = SonicFileUtils.getContext().getCacheDir().getAbsolutePath() ;

      } catch (Throwable e) {
          e.fillInStackTrace();
      }

      // If resolving the directory throws, CACHE_DIR stays null instead of failing class
      // initialization.
      CACHE_DIR = cacheDir;
      MAX_CACHE_SIZE = 2097152;
   }

   public static final String HOST = "uc.qbox.me";
   public static final int RETRY_LIMIT = 2;



}
