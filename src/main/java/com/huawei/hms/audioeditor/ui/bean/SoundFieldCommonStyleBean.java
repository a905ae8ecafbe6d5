/*
 * Describes one style option by name, icon integer, sort order and a selected flag that callers
 * toggle. Only those four fields are ever assigned; id and styleIconPath are never set, so they
 * stay null and print as null in toString.
 */
package com.huawei.hms.audioeditor.ui.bean;

/**
 * CommonStyleBean
 */
public class SoundFieldCommonStyleBean {

    private String id;

    private String styleName;

    private String styleIconPath;

    private int styleIcon;

    private int sortOrder;

    private boolean selected;

    public SoundFieldCommonStyleBean() {
    }

    public SoundFieldCommonStyleBean(String name, int icon, int order, boolean checked) {
        this.styleName = name;
        this.styleIcon = icon;
        this.sortOrder = order;
        this.selected = checked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getStyleName() {
        return styleName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return "SoundFieldCommonStyleBean{" + "id='" + id + '\'' + ", styleName='" + styleName + '\''
            + ", styleIcon=" + styleIcon + ", styleIconPath='" + styleIconPath + '\'' + '}';
    }

    public int getStyleIcon() {
        return styleIcon;
    }

    /**
     * Besides selected, sortOrder is the only field that can change after construction.
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
