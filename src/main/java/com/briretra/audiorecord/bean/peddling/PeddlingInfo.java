/*
 * Describes one file entry: name, directory and file paths, duration, size, time and format, plus
 * flags for whether it is picked and whether it is playing. Each String getter returns an empty
 * string in place of null, so callers can compare or concatenate paths without null checks.
 * Sorting a list of these puts the largest time first.
 */
package com.briretra.audiorecord.bean.peddling;

public class PeddlingInfo implements Comparable<PeddlingInfo>{
    private String name;
    private String dirPath;        //目录路径
    private String filePath;            //文件路径
    private long  duration;
    private long  size;
    private long  time;        //日期
    private String format;

    /**
     * Both flags start false for each new instance.
     */
    private boolean isPick = false;
    private boolean isPlaying = false;

    public String getDirPath() {
        return dirPath==null?"":dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }


    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isPick() {
        return isPick;
    }

    public void setPick(boolean pick) {
        isPick = pick;
    }

    public String getFormat() {
        return format==null?"":format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFilePath() {
        return filePath==null?"":filePath;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    // Newest first; equal times report equality
    @Override
    public int compareTo(PeddlingInfo peddlingInfo) {
        // Long.compare avoids the overflow that subtracting two longs and casting to int could
        // hit. With times 5 and 9 the result is Long.compare(9, 5) = 1, so the 5 entry sorts after
        // the 9 entry. Equal times return 0, so a TreeSet would keep only one of them.
        return Long.compare(peddlingInfo.getTime(), time);
    }
}
