/*
 * Lists file paths of a directory on a background thread and stores the result in
 * AppConfigHolder.defaultConfig.filePaths on the main thread; mode 0 delegates the scan to
 * CompareListUtils, any other mode lists the entries itself.
 */
package unnamed;

import android.os.AsyncTask;

import com.briretra.audiorecord.utils.CompareListUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileScanTask extends AsyncTask<Void, Integer, List<String>> {

  public final int mode;
  public final File directory;

  public FileScanTask(File file, int mode) {
    this.mode = mode;
    this.directory = file;
  }

  /**
   * 启动任务
   *
   * 目录检查
   */
  @Override
  public final List<String> doInBackground(Void... voids) {
    List<String> list;
    switch (mode) {
      case 0:
        list = CompareListUtils.getInstance().scanFiles(this.directory);
        break;

      default:
        list = new ArrayList<>();
        // Other modes create the directory if missing and keep only non-directory entries of its
        // top level; a null listFiles result, e.g. for a path that is not a directory, yields an
        // empty list.
        if (!this.directory.exists()) {
          this.directory.mkdirs();
        }
        File[] listFiles = this.directory.listFiles();
        if (listFiles != null && listFiles.length > 0) {
          for (File file : listFiles) {
            if (!file.isDirectory()) {
              list.add(file.getPath());
            }
          }
        }
    }
    return list;
  }


  /**
   * 保存到默认配置中
   */
  @Override
  public final void onPostExecute(List<String> s) {
    switch (mode) {
      case 0:
        super.onPostExecute(s);
        AppConfigHolder.defaultConfig.filePaths = s;
        return;
      default:
        super.onPostExecute(s);
        AppConfigHolder.defaultConfig.filePaths = s;
        return;
    }
  }


}
