/*
 * Wraps one page of AudioBean results with the page count, kept as a String; both getters return
 * the stored values, null included.
 */
package com.briretra.audiorecord.bean.audio;

import java.util.List;

public class AudioList {
    private List<AudioBean> list;
    private String page_count;

    public List<AudioBean> getList()
    {
        return list;
    }

    public String getPage_count()
    {
        return page_count;
    }

    public void setList(List<AudioBean> list)
    {
        this.list = list;
    }

    public void setPage_count(String page_count)
    {
        this.page_count = page_count;
    }
}
