/*
 * Marks audio records as exported. For each record it rebuilds the path the exported file would
 * have under the export folder and looks for that exact string among the scanned paths held by the
 * default config. loadLocalList also deletes database records whose file path is missing from a
 * given path list, then marks the rest through compareCheckoutListLocal. The single shared
 * instance keeps one reusable result list per compare method; each call clears and refills that
 * list, so the next call to the same method changes a list returned earlier.
 */
package com.briretra.audiorecord.utils;

import com.briretra.audiorecord.AppConfig;
import com.briretra.audiorecord.bean.audio.AudioBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.AppConfigHolder;
import unnamed.CommonUtils2;
import unnamed.AudioPathUtils;

/**
 * Description: 检测导出列表
 */

public class CompareListUtils {

    /**
     * Result list for compareCheckoutListLocal, created on first use and refilled on every call.
     */
    private List<AudioBean> mCompareListLocal;

    /**
     * Result list for compareCheckoutListSer, reused in the same way.
     */
    private List<AudioBean> mCompareListSer;

    /**
     * Result list for compareCheckoutListCall, reused in the same way.
     */
    private List<AudioBean> mCompareListCall;

    private CompareListUtils() {
        mCompareListLocal = null;
        mCompareListSer = null;
        mCompareListCall = null;
    }

    /**
     * @return 单例
     */
    public static CompareListUtils getInstance() {
        return CompareInstance.getInstance();
    }

    /**
     * Holder class: INSTANCE is built when this class is first initialised, which the JVM does
     * once and thread-safely.
     */
    public static class CompareInstance {
        private static final CompareListUtils INSTANCE = new CompareListUtils();

        private CompareInstance() {
        }

        public static CompareListUtils getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 对比已导出的文件列表，标记已导出的音频
     */
    public List<AudioBean> compareCheckoutListCall(List<AudioBean> list) {
        if (mCompareListCall == null) mCompareListCall = new ArrayList<>();
        // scannedFiles (the last scan of the export folder) is matched as full file paths. Null
        // counts as empty, so nothing gets marked.
        List<String> exportedList = AppConfigHolder.defaultConfig.scannedFiles;
        if (exportedList == null) exportedList = new ArrayList<>();
        // Only references are copied, so setCheckouted below changes the caller's AudioBean
        // objects too.
        mCompareListCall.clear();
        mCompareListCall.addAll(list);
        for (AudioBean compareAudio : mCompareListCall) {
            // Each bean is reset first, so a bean whose file has left the export folder loses an
            // earlier mark.
            compareAudio.setCheckouted(false);
            String compareType = compareAudio.getType().toLowerCase();
            // The title is used as it is, with the type lowercased; for example, title memo with
            // type MP3 gives MUSIC_EXPORT_DIR + memo.mp3.
            String compareFileName = compareAudio.getTitle() + "." + compareType;
            String compareFilePath = AudioPathUtils.MUSIC_EXPORT_DIR + compareFileName;
            for (String checkoutPath : exportedList) {
                if (checkoutPath.equals(compareFilePath)) {
                    compareAudio.setCheckouted(true);
                    break;
                }
            }
        }
        return mCompareListCall;
    }

    /**
     * 对比已导出的文件列表，标记已导出的本地音乐
     */
    public List<AudioBean> compareCheckoutListLocal(List<AudioBean> list) {
        if (mCompareListLocal == null) mCompareListLocal = new ArrayList<>();
        List<String> requestedList = AppConfigHolder.defaultConfig.scannedFiles;
        if (requestedList == null) requestedList = new ArrayList<>();
        mCompareListLocal.clear();
        mCompareListLocal.addAll(list);
        for (AudioBean compareAudio : mCompareListLocal) {
            compareAudio.setCheckouted(false);
            String compareType = compareAudio.getType().toLowerCase();
            // When the device check passes, the wav extension is used whatever the stored type is.
            if (AppConfig.isOppoDevice()) {
                compareType = "wav";
            }
            String compareFileName = compareAudio.getTitle();
            // Titles that are not valid FAT names are rebuilt, so the sanitised name is the one
            // compared.
            if (!FileUtil.isValidFatFilename(compareFileName)) {
                compareFileName = FileUtil.buildValidFatFilename(compareFileName);
            }
            String compareFilePath = new StringBuilder().append(AudioPathUtils.MUSIC_EXPORT_DIR).append(compareFileName).append(".").append(compareType).toString();
            LogUtil.e("导出列表1，路径：" + compareFilePath);
            // Each bean is checked against every scanned path, and the first equal path ends the
            // inner loop.
            for (String serPath : requestedList) {
                LogUtil.e("导出列表2，路径：" + serPath);
                if (compareFilePath.equals(serPath)) {
                    compareAudio.setCheckouted(true);
                    break;
                }
            }
        }
        return mCompareListLocal;
    }

    /**
     * 对比已导出的文件列表，标记已导出的线上音乐
     */

    public List<AudioBean> compareCheckoutListSer(List<AudioBean> list) {
        if (mCompareListSer == null) mCompareListSer = new ArrayList<>();
        List<String> exportedList = AppConfigHolder.defaultConfig.scannedFiles;
        if (exportedList == null) exportedList = new ArrayList<>();
        mCompareListSer.clear();
        mCompareListSer.addAll(list);
        for (AudioBean compareAudio : mCompareListSer) {
            compareAudio.setCheckouted(false);
            String compareType = compareAudio.getType().toLowerCase();
            String compareFileName = compareAudio.getTitle() + "." + compareType;
            String compareFilePath = AudioPathUtils.MUSIC_EXPORT_DIR + compareFileName;
            for (String checkoutPath : exportedList) {
                if (checkoutPath.equals(compareFilePath)) {
                    compareAudio.setCheckouted(true);
                    break;
                }
            }
        }
        return mCompareListSer;
    }

    /**
     * 对比音乐的本地路径
     * @return 本地存在时返回该路径，否则返回空串
     */
    public String compareLocalPath(AudioBean compareAudio) {

        String compareType = compareAudio.getType().toLowerCase();
        // getCalendar must parse as a long; otherwise NumberFormatException propagates to the
        // caller.
        long timeStamp = Long.parseLong(compareAudio.getCalendar());
        String compareTime = CommonUtils2.formatTime("yyyyMMdd_HHmmss", timeStamp);
        // The file name is the timestamp formatted as yyyyMMdd_HHmmss plus the lowercased type,
        // inside the app files folder. The path is returned only if a recent-audio record has
        // exactly this path.
        String compareFilePath = AudioPathUtils.getAppFilesDir() + compareTime + "." + compareType;
        List<AudioBean> localList = AppConfigHolder.defaultConfig.getRecentAudios();
        for (AudioBean localAudio : localList) {
            if (compareFilePath.equals(localAudio.getFilePath())) {
                return compareFilePath;
            }
        }
        return "";
    }

    /**
     * 获取本地音乐列表，并删除文件已不存在的记录
     * @param list 本地文件路径
     * @return 列表为空时返回 null
     */
    public List<AudioBean> loadLocalList(List<String> list) {
        List<AudioBean> deleteList = new ArrayList<>();
        // Null or empty input returns null before the database is read, so no records are deleted.
        if (list == null || list.size() == 0) return null;
        // Loads every AudioBean row, newest uptime first.
        List<AudioBean> allAudios = LitePal
                .order("uptime desc")
                .find(AudioBean.class);
        List<AudioBean> audios = new ArrayList<>(allAudios);
        for (AudioBean audio : audios) {
            // localSum counts the paths that do not match, and reaching list.size() means no path
            // matched. For example, with paths [a, b], a record with path c counts 1 and then 2,
            // equal to the size, so c is deleted from SQLite. A record with path b stops at the
            // second path and is kept.
            int localSum = 0;
            for (String path : list) {
                if (audio.getFilePath().equals(path)) break;
                localSum++;
                if (localSum == list.size()) {
                    deleteList.add(audio);
                    //删除AudioBean
                    LitePalUtils.getInstance().deleteAudioWithSQLite(audio.getFilePath());
                }
            }
        }
        // Drops the deleted records before marking, so only records with existing files are
        // returned.
        allAudios.removeAll(deleteList);
        return compareCheckoutListLocal(allAudios);
    }

    /**
     * 扫描本地音频目录和指定目录下的所有文件
     * @param file 指定目录，不存在时创建
     * @return 文件的绝对路径
     */
    public List<String> scanFiles(File file) {
        // Collects plain files only, without recursion: the local audio folder first, then the
        // given folder. A failure in one part is printed and the other part still runs. If both
        // folders are the same, each path appears twice.
        List<String> list = new ArrayList<>();
        try {
            File fatFile = new File(AudioPathUtils.getLocalAudioDir());
            if (fatFile.exists()) {
                File localAll[] = fatFile.listFiles();
                if (localAll != null && localAll.length > 0) {
                    for (int i = 0; i < localAll.length; i++) {
                        if (!localAll[i].isDirectory()) {
                            list.add(localAll[i].getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A missing folder is created before listing; a null folder is skipped.
            if (file != null && !file.exists()) {
                file.mkdirs();
            }
            if (file != null && file.exists()) {
                File allFiles[] = file.listFiles();
                if (allFiles != null && allFiles.length > 0) {
                    for (int i = 0; i < allFiles.length; i++) {
                        if (!allFiles[i].isDirectory()) {
                            list.add(allFiles[i].getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
