/*
 * Holds one page of call records as a list together with page_count. getList returns null, not an
 * empty list, when no list was set.
 */
package com.briretra.audiorecord.bean.call;

import java.util.List;

public class CallRecordData {

    private List<CallRecordInfo> list;

    public List<CallRecordInfo> getList() {
        return list;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setList(List<CallRecordInfo> list) {
        this.list = list;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    private int page_count;


}
