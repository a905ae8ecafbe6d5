/*
 * Holds one list of MusicInfo items with a page count. getList can return null when no list was
 * set.
 */
package com.briretra.audiorecord.bean.media;

import java.util.List;

public class MusicType {

    private int page_count;
    private List<MusicInfo> list;

    public List<MusicInfo> getList() {
        return list;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setList(List<MusicInfo> list) {
        this.list = list;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }
}
