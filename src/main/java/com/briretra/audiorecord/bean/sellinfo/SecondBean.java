/*
 * Child row under a FirstBean header, carrying a title and content that read back as empty strings
 * when unset.
 */
package com.briretra.audiorecord.bean.sellinfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SecondBean implements MultiItemEntity {
    private  String title;
    private  String content;

    public String getContent() {
        return content == null ? "" : content;
    }

    @Override
    public int getItemType() {
        // Type 2 separates these rows from FirstBean's type 1, letting the adapter choose a
        // different layout.
        return 2;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
