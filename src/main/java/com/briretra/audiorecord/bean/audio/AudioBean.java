/*
 * Holds one recording's metadata as a record LitePal can persist and Java can serialize: local and
 * cloud file paths, title, size, timestamps, translation fields, flags for list and playback
 * state, and an optional SoundFile. Most String getters turn null into "" (state and time length
 * into "0"), so callers rarely handle null, while toString prints the raw fields. Timestamps are
 * normalized lazily: getCalendar falls back to uptime and, like getUptime, rewrites a 10-character
 * value by combining it with "000" and storing the result, and compareTo parses that value to
 * order beans.
 */
package com.briretra.audiorecord.bean.audio;

import android.text.TextUtils;

import com.briretra.audiorecord.utils.TextUtil;
import com.briretra.audiorecord.utils.transcodeaudio.SoundFile;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

import unnamed.CommonUtils3;

/**
 * Ordering depends on the calendar value alone, so two beans with the same calendar compare as 0
 * however their other fields differ.
 */
public class AudioBean extends LitePalSupport implements Serializable, Comparable<AudioBean>
{
    /**
     * String flag values; translate and downloaded start at "0", the same text as BOOLEAN_FALSE.
     */
    public static final String BOOLEAN_TRUE = "1";
	public static final String BOOLEAN_FALSE = "0";
    public static final String TYPE_AD = "ad";
    /**
     * Values for tagType, which a new bean holds as TAG_TYPE_EMPTY until setTagType is called.
     */
    public static final int TAG_TYPE_EMPTY = 0;
    public static final int TAG_TYPE_DENOISE = 1;
    public static final int TAG_TYPE_REALTIME = 2;
    public static final int TAG_TYPE_CLONE = 3;

    /**
     * Starts as "-1" rather than null, so getAudio_id yields "-1" until an id is assigned.
     */
    private String audio_id = "-1"; //id
    private String filePath; //文件路径
    private String fromPath;
    private String checkoutPath;
    private String title;
    private String qn_key;
    /**
     * uptime and calendar start as "" so the length checks in getUptime and getCalendar work on a
     * fresh bean; both checks need a non-null value.
     */
    private String uptime = ""; //上传时间
    private String calendar = ""; //日历
    private String time_length; //时长
    private String state;
    private String audioUrl; //云端音频地址
    /**
     * Default "nor" is replaced by the one-argument constructor or by setTopTag.
     */
    private String topTag = "nor";
    private String size;
    private String type = "MP3";
    private String userId;
    private String recordType = "0";
    private int downloadProgress = 0;
    /**
     * Progress counters start at 0 and are stored as given, with no range check in their setters.
     */
    private int playProgress = 0;
    private String tranPath;
    private String translate = "0";
    private String translateFilePath;
    private String downloaded = "0";
    /**
     * While true, isPlayable returns true no matter what playable holds.
     */
    private boolean isLocal = true;
    private boolean isClick = false;
    private boolean isCheckouted = false;
    private boolean isOpen = false;
    private boolean isHasEdit = false;
    private boolean isResumeRecord = false;
    private boolean isAudioPlaying = false;
    /**
     * SoundFile object held alongside the metadata; its getter has no null default, and toString
     * prints it as it stands.
     */
    private SoundFile soundFile;
    private boolean playable = true;
    private String tipPath;
    private String realtimePath;
    private int tagType = TAG_TYPE_EMPTY;
    private String pcmPath;

    public AudioBean()
    {
    }

    /**
     * Sets only topTag; every other field keeps its declared default.
     */
    public AudioBean(String topTag)
    {
        this.topTag = topTag;
    }

    /**
     * Sorts in descending order of the numeric calendar value: a bean with calendar 2000 compared
     * with one holding 1000 takes the else branch and returns -1, so it comes first after
     * Collections.sort.
     */
    @Override
    public int compareTo(AudioBean o)
    {
        // Each getCalendar call may rewrite the field before parsing; Long.parseLong throws
        // NumberFormatException if the value is not a whole number, including "" when both
        // calendar and uptime are empty.
        if (Long.parseLong(getCalendar()) < Long.parseLong(o.getCalendar()))
        {
            return 1;
        }
        else if (Long.parseLong(getCalendar()) == Long.parseLong(o.getCalendar()))
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    public String getAudioUrl()
    {
        return audioUrl == null ? "":audioUrl;
    }

    public String getAudio_id()
    {
        return audio_id == null ? "": audio_id;
    }

    /**
     * Returns calendar, filling it from uptime when empty and handling a 10-character value; both
     * changes are written back to the field, so later calls, toString and persistence see the
     * normalized text.
     */
    public String getCalendar()
    {
    	if (TextUtils.isEmpty(calendar))
    	{
    		// Copies the raw uptime field, not getUptime, so a 10-character uptime is handled by
    		// the check below instead.
    		calendar = uptime;
    	}
        // A 10-character value is combined with "000" through CommonUtils3 and stored back; a
        // value of any other length, such as 13 characters, is returned unchanged.
        if (calendar.length() == 10)
        {
            calendar = CommonUtils3.appendStringsToBuilder(new StringBuilder(), calendar, "000");
        }
        return calendar;
    }

    public String getCheckoutPath()
    {
        return checkoutPath == null ? "":checkoutPath;
    }

    public int getDownloadProgress()
    {
        return downloadProgress;
    }

    public String getDownloaded()
    {
        return downloaded == null ? "":downloaded;
    }

    public String getFilePath()
    {
        return filePath == null ? "":filePath;
    }

    public String getFromPath()
    {
        return fromPath == null ? "":fromPath;
    }

    public String getPcmPath()
    {
        return pcmPath == null ? "":pcmPath;
    }

    public int getPlayProgress()
    {
        return playProgress;
    }

    public String getQn_key()
    {
        return qn_key == null ? "":qn_key;
    }

    public String getRealtimePath()
    {
        return realtimePath == null ? "":realtimePath;
    }

    public String getRecordType()
    {
        return recordType == null ? "":recordType;
    }

    public String getSize()
    {
        return size == null ? "":size;
    }

    public SoundFile getSoundFile()
    {
        return soundFile;
    }

    public String getState()
    {
        // A null state reads as "0", not "" like the other String getters.
        return state == null ? "0":state;
    }

    public int getTagType()
    {
        return tagType;
    }

    public String getTime_length()
	{
        // A time length that TextUtil reports as empty reads as "0".
        return TextUtil.isEmpty(time_length) ? "0" : time_length;
    }

    public String getTipPath()
    {
        return tipPath == null ? "":tipPath;
    }

    public String getTitle()
    {
        return title == null ? "":title;
    }

    public String getTopTag()
    {
        return topTag == null ? "":topTag;
    }

    public String getTranPath()
    {
        return tranPath == null ? "":tranPath;
    }

    public String getTranslate()
    {
        return translate == null ? "":translate;
    }

    public String getTranslateFilePath()
    {
        return translateFilePath == null ? "":translateFilePath;
    }

    public String getType()
    {
        return type == null ? "":type;
    }

    public String getUptime()
    {
        // Combines a 10-character uptime with "000" through CommonUtils3 and stores the result, as
        // getCalendar does; it reads the length directly, so the field must not be null here.
        if (uptime.length() == 10)
        {
            uptime = CommonUtils3.appendStringsToBuilder(new StringBuilder(), uptime, "000");
        }
        return uptime;
    }

    public String getUserId()
    {
        return userId == null ? "":userId;
    }

    public boolean isAudioPlaying()
    {
        return isAudioPlaying;
    }

	public boolean isCheckouted()
	{
		return isCheckouted;
	}

	public boolean isClick()
	{
		return isClick;
	}

	public boolean isHasEdit()
	{
		return isHasEdit;
	}

	public boolean isLocal()
	{
		return isLocal;
	}

    public boolean isOpen()
    {
        return isOpen;
    }

    public boolean isPlayable()
    {
        // A local recording is always playable; the playable flag only matters once
        // setLocal(false) has been called.
        if (isLocal) return true;
        return playable;
    }

    public boolean isResumeRecord()
    {
        return isResumeRecord;
    }

    public void setAudioPlaying(boolean audioPlaying)
    {
        isAudioPlaying = audioPlaying;
    }

    public void setAudioUrl(String audioUrl)
    {
        this.audioUrl = audioUrl;
    }

    public void setAudio_id(String audio_id)
    {
        this.audio_id = audio_id;
    }

    public void setCalendar(String calendar)
    {
        this.calendar = calendar;
    }

    public void setCheckoutPath(String checkoutPath)
    {
        this.checkoutPath = checkoutPath;
    }

    public void setCheckouted(boolean checkouted)
    {
        isCheckouted = checkouted;
    }

    public void setClick(boolean click)
    {
        isClick = click;
    }

	public void setDownloadProgress(int downloadProgress)
	{
		this.downloadProgress = downloadProgress;
	}

    public void setDownloaded(String downloaded)
    {
        this.downloaded = downloaded;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public void setFromPath(String fromPath)
    {
        this.fromPath = fromPath;
    }

    public void setHasEdit(boolean hasEdit)
    {
        isHasEdit = hasEdit;
    }

    public void setLocal(boolean local)
    {
        isLocal = local;
    }

    public void setOpen(boolean open)
    {
        isOpen = open;
    }

    public void setPcmPath(String pcmPath)
    {
        this.pcmPath = pcmPath;
    }

    public void setPlayProgress(int playProgress)
    {
        this.playProgress = playProgress;
    }

    public void setPlayable(boolean playable)
    {
        this.playable = playable;
    }

    public void setQn_key(String qn_key)
    {
        this.qn_key = qn_key;
    }

    public void setRealtimePath(String realtimePath)
    {
        this.realtimePath = realtimePath;
    }

    public void setRecordType(String recordType)
    {
        this.recordType = recordType;
    }

    public void setResumeRecord(boolean resumeRecord)
    {
        isResumeRecord = resumeRecord;
    }

    public void setSize(String size)
    {
        this.size = size;
    }

    public void setSoundFile(SoundFile soundFile)
    {
        this.soundFile = soundFile;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public void setTagType(int tagType)
    {
        this.tagType = tagType;
    }

    public void setTime_length(String time_length)
    {
        this.time_length = time_length;
    }

    public void setTipPath(String tipPath)
    {
        this.tipPath = tipPath;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setTopTag(String topTag)
    {
        this.topTag = topTag;
    }

    public void setTranPath(String tranPath)
    {
        this.tranPath = tranPath;
    }

    public void setTranslate(String translate)
    {
        this.translate = translate;
    }

    public void setTranslateFilePath(String translateFilePath)
    {
        this.translateFilePath = translateFilePath;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUptime(String uptime)
    {
        this.uptime = uptime;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    @Override
    public String toString()
    {
        // Appends the raw fields, so nulls print as null, and uptime and calendar appear
        // normalized only if their getters already ran.
        StringBuilder sb = new StringBuilder();
        sb.append("AudioBean{");
        sb.append("audio_id='").append(audio_id).append('\'');
        sb.append(", filePath='").append(filePath).append('\'');
        sb.append(", fromPath='").append(fromPath).append('\'');
        sb.append(", checkoutPath='").append(checkoutPath).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", qn_key='").append(qn_key).append('\'');
        sb.append(", uptime='").append(uptime).append('\'');
        sb.append(", calendar='").append(calendar).append('\'');
        sb.append(", time_length='").append(time_length).append('\'');
        sb.append(", state='").append(state).append('\'');
        sb.append(", audioUrl='").append(audioUrl).append('\'');
        sb.append(", topTag='").append(topTag).append('\'');
        sb.append(", size='").append(size).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append(", recordType='").append(recordType).append('\'');
        sb.append(", downloadProgress=").append(downloadProgress);
        sb.append(", playProgress=").append(playProgress);
        sb.append(", tranPath='").append(tranPath).append('\'');
        sb.append(", translate='").append(translate).append('\'');
        sb.append(", translateFilePath='").append(translateFilePath).append('\'');
        sb.append(", downloaded='").append(downloaded).append('\'');
        sb.append(", isLocal=").append(isLocal);
        sb.append(", isClick=").append(isClick);
        sb.append(", isCheckouted=").append(isCheckouted);
        sb.append(", isOpen=").append(isOpen);
        sb.append(", isHasEdit=").append(isHasEdit);
        sb.append(", isResumeRecord=").append(isResumeRecord);
        sb.append(", isAudioPlaying=").append(isAudioPlaying);
        sb.append(", playable=").append(playable);
        sb.append(", soundFile=").append(soundFile);
        sb.append(", tipPath='").append(tipPath).append('\'');
        sb.append(", realtimePath='").append(realtimePath).append('\'');
        sb.append(", tagType=").append(tagType);
        sb.append(", pcmPath='").append(pcmPath).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
