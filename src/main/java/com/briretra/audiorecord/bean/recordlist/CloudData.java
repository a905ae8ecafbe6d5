/*
 * Holds one page of CloudRecordInfo entries and a page count; the list reference is stored as
 * given and is null until set.
 */
package com.briretra.audiorecord.bean.recordlist;

import java.util.List;

public class CloudData {
    private List<CloudRecordInfo> list;
    /**
     * Set independently of the list, so it is never checked against the list's size.
     */
    private int page_count;

    public List<CloudRecordInfo> getList() {
        return list;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setList(List<CloudRecordInfo> list) {
        this.list = list;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }
}
