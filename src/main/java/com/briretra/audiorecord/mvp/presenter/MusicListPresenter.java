/*
 * Loads music types and the music list, each behind a 30-minute cache kept on
 * AppConfigHolder.defaultConfig. When the cache is fresh and non-empty, the callback gets the
 * cached list at once on the calling thread. Otherwise a background task produces it:
 * MusicTypeTask, or ConvertTask mode 8 over the extract folder.
 */
package com.briretra.audiorecord.mvp.presenter;

import android.content.Context;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.base.BasePresenter;
import com.briretra.audiorecord.utils.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigHolder;
import unnamed.CallbackDispatcher2;
import unnamed.ConvertTask;
import unnamed.DispatchCallback;
import unnamed.AudioPathUtils;
import unnamed.MusicTypeTask;
import unnamed.PageModel;

public class MusicListPresenter extends BasePresenter {
    public final Context context;
    public final PageModel cache = new PageModel();


    public MusicListPresenter(Context context) {
        // The page index starts at 0, and loadMusicList hands this same PageModel to ConvertTask,
        // so paging state lives on the presenter.
        cache.index = 0;
        this.context = context;


    }

    public final void loadMusicTypes() {
        CallbackDispatcher2 callback = new CallbackDispatcher2(this, 26);
        AppConfig config = AppConfigHolder.defaultConfig;
        // startTime is compared with System.currentTimeMillis(). If it was 20 minutes ago, the gap
        // of 1,200,000 ms is under the 1,800,000 ms limit, so a non-empty pendingAds is reused.
        long startTime = config.startTime;
        List cacheList = config.pendingAds;
        if (cacheList == null) {
            cacheList = new ArrayList<>();
        }
        // 30分钟内且缓存不为空时直接返回缓存
        if (System.currentTimeMillis() - startTime < 30 * 60 * 1000 && cacheList.size() > 0) {

            callback.onComplete(cacheList);
            return;
        }
        new MusicTypeTask(callback,context).execute();
    }

    public final void loadMusicList(boolean force){
        String dir = AudioPathUtils.getExtractDir();
        // Stops without calling any callback when the extract folder path is empty.
        if (TextUtil.isEmpty(dir)) return;

        File f = new File(dir);
        DispatchCallback callback = new DispatchCallback(this,27);
        PageModel pageModel = cache;
        AppConfig config = AppConfigHolder.defaultConfig;
        long lastTime = config.lastPlayTime;
        List cacheList = config.downloadQueue;
        if (cacheList == null) {
            cacheList = new ArrayList<>();
        }

        // 30分钟内、缓存不为空且允许使用缓存时直接返回缓存
        if (System.currentTimeMillis() - lastTime < 30 * 60 * 1000 && cacheList.size() > 0 && force) {
            callback.onComplete(cacheList);
            return;
        }
        // Reached when the cache is stale, empty, or force is false; the task receives the shared
        // page state, the folder, mode 8 and false.
        new ConvertTask(pageModel,callback,f,8,false).execute();
    }



}
