/*
 * Top-level header row in an expandable multi-type list from the adapter library, holding its
 * SecondBean children through AbstractExpandableItem.
 */
package com.briretra.audiorecord.bean.sellinfo;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 第一级，标题
 */
public class FirstBean extends AbstractExpandableItem<SecondBean> implements MultiItemEntity {
    private String name;


    @Override
    public int getItemType() {
        // Type 1 must stay distinct from SecondBean's 2 so the adapter maps each row to its own
        // layout.
        return 1;
    }

    @Override
    public int getLevel() {
        // Level 0 marks this as the top of the expandable hierarchy.
        return 0;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
