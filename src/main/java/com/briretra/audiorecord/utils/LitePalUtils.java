/*
 * Reads, saves and deletes stored records through LitePal: labels, calendar marks, recordings,
 * music, noise data, calls and contacts. Each call builds one query on a column such as filePath,
 * markData or userId. One instance is shared through the nested LitePalManager. The class keeps no
 * state of its own, so its methods can be called in any order.
 */
package com.briretra.audiorecord.utils;

import android.util.Log;

import com.briretra.audiorecord.bean.ContactsInfo;
import com.briretra.audiorecord.bean.LocalPhoneInfo;
import com.briretra.audiorecord.bean.audio.AudioBean;
import com.briretra.audiorecord.bean.audio.CalendarMark;
import com.briretra.audiorecord.bean.audio.LabelInfo;
import com.briretra.audiorecord.bean.media.MusicInfo;
import com.briretra.audiorecord.bean.noise.NoiseData;

import java.util.List;

import org.litepal.LitePal;

import unnamed.AppConfigHolder;

public class LitePalUtils {

    public static class LitePalManager {
        /**
         * Created when LitePalManager is first used, which getInstance on either class triggers.
         */
        private static final LitePalUtils INSTANCE = new LitePalUtils();

        private LitePalManager() {
        }

        public static LitePalUtils getInstance() {
            return INSTANCE;
        }
    }

    private LitePalUtils() {
    }

    /**
     * Returns the same object as LitePalManager.getInstance.
     */
    public static LitePalUtils getInstance() {
        return LitePalUtils.LitePalManager.getInstance();
    }

    /**
     * 删除指定录音标记
     * 传文件绝对路径
     */
    public void deleteLabelList(String filePath) {
        // Removes every label stored under this path; when no row matches, nothing is deleted and
        // no error is raised.
        LitePal.deleteAll(LabelInfo.class, "filePath = ?", filePath);
    }

    public void deleteCalendarMark(String calendarId) {
        LitePal.deleteAll(CalendarMark.class, "markData = ?", calendarId);
    }

    /**
     * 删除指定录音文件
     * 传文件绝对路径
     */
    public void deleteAudioWithSQLite(String filePath) {
        LitePal.deleteAll(AudioBean.class, "filePath = ?", filePath);
    }

    public void deleteMusicWithSQLite(String path) {
        LitePal.deleteAll(MusicInfo.class, "music_url = ?", path);
    }

    public void deleteNoiseItem(long createTime) {
        // The column is compared with the decimal text of createTime, so only rows with exactly
        // that start time are deleted.
        LitePal.deleteAll(NoiseData.class, "startTime = ?", "" + createTime);
    }

    /**
     * 保存录音标记到数据库
     */
    public void upDataLabel(LabelInfo label) {
        // Matches on filePath and point, so only a stored label with the same point in the same file
        // is updated. A new row is saved only when none match.
        label.saveOrUpdate("filePath = ? and point = ?", label.getFilePath(), "" + label.getPoint());
    }

    public void saveNoiseData(NoiseData noiseData){
        noiseData.save();
    }

    /**
     * Loads the whole table and compares each stored markData with this mark's markData using
     * equals. On a match, every row with that markData is overwritten with this mark's fields and
     * nothing is inserted; otherwise the mark is saved as a new row.
     */
    public void saveOrUpdataMark(CalendarMark calendarMark) {
        List<CalendarMark> markList = loadCalendarMarList();
        for (int i = 0; i < markList.size(); i++) {
            CalendarMark calendarMark1 = markList.get(i);
            if (calendarMark1.getMarkData().equals(calendarMark.getMarkData())) {
                calendarMark.updateAll("markData = ?", calendarMark.getMarkData());
                return;
            }
        }
        calendarMark.save();
    }


    /**
     * 保存本地录音文件到数据库
     */
    public void saveLocalAudioToSQLite(AudioBean audioData, String filePath) {
        // Only updates rows already stored under filePath. When none match, result is 0 and
        // nothing is inserted.
        int result = audioData.updateAll("filePath = ?", filePath);
        Log.e("dev", "更新：结果：" + result + ",路径：" + filePath);
    }


    /**
     * 从数据库读取录音和歌曲相关标记
     */
    public List<LabelInfo> loadLabelBean(String filePath) {
        return LitePal.where("filePath = ? ", filePath).find(LabelInfo.class);
    }

    public List<CalendarMark> loadCalendarMarList() {
        return LitePal.findAll(CalendarMark.class);
    }

    /**
     * 从数据库读取指定路径的录音
     */
    public List<AudioBean> loadLocalAudioFromSQLite(String filePath) {
        return LitePal.where("filePath = ? ", filePath).find(AudioBean.class);
    }

    public List<NoiseData> loadNoiseList(){
        return LitePal.findAll(NoiseData.class);
    }

    /**
     * 获取本地通话列表
     */
    public List<LocalPhoneInfo> loadLocalPhoneList() {
        // LIKE compares against the user id exactly as given, with no wildcards added, so any % or
        // _ in the id act as wildcards.
        return LitePal.where("userId like ? ", AppConfigHolder.defaultConfig.getUserId())
                .find(LocalPhoneInfo.class);
    }

    public boolean isSaveSqlit(LabelInfo info) {
        // True when at least one label with the same path and point exists; point is compared as
        // text.
        return LitePal.where("filePath = ? and point = ?", info.getFilePath(), info.getPoint() + "").find(LabelInfo.class).size() > 0;
    }

    /**
     * 获取最近通话列表
     */
    public List<ContactsInfo> loadRecentCallList() {
        return LitePal.where("contactId like ? ", AppConfigHolder.defaultConfig.getUserId())
                .find(ContactsInfo.class);
    }

}
