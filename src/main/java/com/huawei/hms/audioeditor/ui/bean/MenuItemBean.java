/*
 * Holds one menu entry as an integer name, code and index plus a path string. Fields are set only
 * by the constructor, whose parameters come code first, then name. menuPath has no getter and
 * appears only in toString, which leaves menuIndex out.
 */
package com.huawei.hms.audioeditor.ui.bean;

import java.io.Serializable;

/**
 * MenuItemBean
 */
public class MenuItemBean implements Serializable {
    private int menuName;
    private int menuCode;
    private int menuIndex;
    private String menuPath;

    public MenuItemBean(int itemCode, int itemName, String itemPathStr, int indexValue) {
        this.menuCode = itemCode;
        this.menuName = itemName;
        this.menuPath = itemPathStr;
        this.menuIndex = indexValue;
    }

    public int getMenuCode() {
        return menuCode;
    }

    public int getMenuIndex() {
        return menuIndex;
    }

    public int getMenuName() {
        return menuName;
    }

    @Override
    public String toString() {
        return "MenuItemBean{" + "menuCode='" + menuCode + '\'' + ", menuName='" + menuName + '\'' + ", menuPath='"
            + menuPath + '\'' + '}';
    }
}
