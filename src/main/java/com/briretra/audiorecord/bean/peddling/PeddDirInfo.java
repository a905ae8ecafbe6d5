/*
 * Describes one directory entry with a name, a chosen flag, a path and a time, and orders entries
 * by time. String getters turn null into an empty string, so the two-argument constructor, which
 * leaves dirPath unset and time at 0, still gives callers a usable path.
 */
package com.briretra.audiorecord.bean.peddling;

public class PeddDirInfo implements Comparable<PeddDirInfo> {
    private String name;
    private boolean isChoose;
    private String dirPath;

    private long time;

    public String getDirPath() {
        return dirPath==null?"":dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public PeddDirInfo(String name, boolean chose) {
        this.name = name;
        this.isChoose = chose;
    }

    public PeddDirInfo() {
    }
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    // Newest first; equal times compare as equal
    @Override
    public int compareTo(PeddDirInfo peddDirInfo) {
        // The arguments are swapped to reverse the order: times 100 and 200 give Long.compare(200,
        // 100) = 1, putting the 100 entry after the 200 one.
        return Long.compare(peddDirInfo.getTime(), time);
    }
}
