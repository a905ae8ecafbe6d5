/*
 * Groups four strings (package name, class name, action and flag) with a list of ActParam
 * key–value entries. Each getter falls back to an empty string or an empty list instead of null.
 */
package com.briretra.audiorecord.bean.game;

import java.util.ArrayList;
import java.util.List;

public class AdClassInfo {

    private String packgeName;
    private String className;

    private String action;

    private String flag;
    private List<ActParam> paramter;

    public String getAction() {
        return action==null ? "" : action;
    }

    public String getClassName() {
        return className==null ? "" : className;
    }

    public String getFlag() {
        return flag==null ? "" : flag;
    }

    public String getPackgeName() {
        return packgeName==null ? "" : packgeName;
    }

    /**
     * When no list was set, this returns a fresh empty list on each call, so items added to it are
     * lost. Call setParamter to keep a list.
     */
    public List<ActParam> getParamter() {
        return paramter==null ? new ArrayList<>() : paramter;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setPackgeName(String packgeName) {
        this.packgeName = packgeName;
    }

    public void setParamter(List<ActParam> paramter) {
        this.paramter = paramter;
    }

    @Override
    public String toString() {
        // paramter is printed through the list's own toString, and a null list prints as null.
        return "AdClassInfo{" +
                "packgeName='" + packgeName + '\'' +
                ", className='" + className + '\'' +
                ", action='" + action + '\'' +
                ", flag='" + flag + '\'' +
                ", paramter=" + paramter +
                '}';
    }

}
