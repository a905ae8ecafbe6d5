/*
 * Loads the peddling folder list off the main thread and shows it in PeddlingActivity. The
 * background step turns each subdirectory of the peddling directory into a PeddDirInfo. When
 * AppConfig allows adding the sample, it deletes that directory first, rebuilds a fixed-name
 * sample folder, copies the "peddling" assets into it and clears the "add_peddling" preference.
 * onPostExecute then refills the activity's lists and adapter, or shows the empty state.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.view.View;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.R;
import com.briretra.audiorecord.bean.peddling.PeddDirInfo;
import com.briretra.audiorecord.mvp.ui.activity.PeddlingActivity;
import com.briretra.audiorecord.utils.FileUtil;
import com.briretra.audiorecord.utils.SPUtils;
import com.briretra.audiorecord.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PeddlingLoadTask extends AsyncTask<Void,Void,List<PeddDirInfo>> {
    public final PeddlingActivity activity;

    public PeddlingLoadTask(PeddlingActivity act) {
        activity = act;
    }


    @Override
    public final List<PeddDirInfo> doInBackground(Void... voids) {
       List<PeddDirInfo> dirInfos = new ArrayList<>();
       String p = FileUtils.getPeddlingDir();
        // The folder is deleted before listing, which sends the run into the rebuild branch when
        // the deletion leaves nothing to list.
        if (AppConfig.isAddPeddlingEnabled()){
            FileUtil.deleteFolder(new File(FileUtils.getPeddlingDir()));
        }
        List<File> files = FileListUtil.listFiles(p, null);
        if(files.size()>0){
            for (File file : files){
                // Only directories become entries. A folder holding only plain files yields an
                // empty list yet still skips the rebuild branch.
                if (file.isDirectory()){
                    PeddDirInfo dirInfo = new PeddDirInfo();
                    dirInfo.setName(file.getName());
                    dirInfo.setDirPath(file.getAbsolutePath());
                    dirInfo.setTime(file.lastModified());
                    dirInfos.add(dirInfo);
                }
            }
        }else {
            if (AppConfig.isAddPeddlingEnabled()){
                File fiDir = new File(FileUtils.getPeddlingDir(),"\u53eb\u5356\u97f3\u9891\u793a\u8303");
                if (!fiDir.exists()){
                    if (!fiDir.mkdirs()){
                        ToastUtil.s(activity.getString(R.string.toast_create_dir_fail));
                        // Returning here skips the preference update at the end, so "add_peddling"
                        // keeps its value and a later run tries again.
                        return dirInfos;
                    }
                }
                // The sample entry is added before any asset is copied, so it is listed even if
                // copying fails.
                PeddDirInfo dirInfo = new PeddDirInfo();
                dirInfo.setName("\u53eb\u5356\u97f3\u9891\u793a\u8303");
                dirInfo.setDirPath(fiDir.getAbsolutePath());
                dirInfo.setTime(fiDir.lastModified());
                dirInfos.add(dirInfo);

                AssetManager mAssetManager =  activity.getAssets();//获得assets资源管理器
                try {
                    String[] assetFiles = mAssetManager.list("peddling");//获得assets文件夹指定文件列表
                    for (int i=0;i<assetFiles.length;i++){
                        String name =  assetFiles[i];
                        PeddlingActivity.copyAsset(activity,name,fiDir.getAbsolutePath()+ File.separator +name);
                    }
                } catch (IOException e) {
                    // A failed asset listing is only printed. The preference is still cleared
                    // below, so the copy is not retried.
                    e.printStackTrace();
                }
                SPUtils.put("add_peddling", Boolean.FALSE);
            }

        }
        return dirInfos;
    }

    @Override
    public final void onPostExecute(List<PeddDirInfo> dirInfos) {
        super.onPostExecute(dirInfos);
        // A null loadingStatus stops here, before either list is touched.
        if (activity.loadingStatus==null)return;
        activity.loadingStatus.setVisibility(View.GONE);
        // Both lists are cleared before refilling so a repeated load does not duplicate entries.
        activity.dirInfos.clear();
        activity.allDirInfos.clear();
        if (dirInfos==null || dirInfos.size()<=0){
            activity.loadingStatus.setNoDataToast(activity.getString(R.string.peddling_list_empty));
            activity.loadingStatus.setLayoutStatus(1);
            return;
        }
        // Sorting uses PeddDirInfo's natural order. allDirInfos keeps the full sorted list next to
        // what the adapter receives.
        Collections.sort(dirInfos);
        activity.allDirInfos.addAll(dirInfos);
        activity.adapter.addData(dirInfos);
        // The search bar shows only for 10 or more folders.
        if (dirInfos.size()>=10){
            activity.searchLayout.setVisibility(View.VISIBLE);
          }else {
            activity.searchLayout.setVisibility(View.GONE);
        }
    }
}
