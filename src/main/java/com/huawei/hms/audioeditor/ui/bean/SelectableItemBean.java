/*
 * Pairs a text label and an index, fixed at construction, with a selected flag that callers
 * toggle; the no-argument constructor leaves label null, index 0 and selected false.
 */
package com.huawei.hms.audioeditor.ui.bean;

/**
 * SelectableItemBean
 */
public class SelectableItemBean {
    private String label;

    private int index;

    private boolean selected;

    public SelectableItemBean() {
    }

    public SelectableItemBean(String label, int index) {
        this.index = index;
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getIndex() {
        return index;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getLabel() {
        return label;
    }
}
