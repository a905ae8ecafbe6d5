/*
 * Pairs a permission string with a display name and toast text, plus an agreed flag and an int
 * sort value tied to it; setAgree keeps sort in step, 1 when agreed and 0 when not.
 */
package com.briretra.audiorecord.bean;

public class PermissionItem {
    private String name;
    private String permission;
    private String toast;
    private boolean isAgree=false;
    /**
     * sort starts at 1 and neither constructor changes it, even when the four-argument one passes
     * isAgree false.
     */
    private int sort=1;

    public PermissionItem(String permission,String name,String toast){
        this.permission=permission;
        this.name=name;
        this.toast=toast;
    }

    public PermissionItem(String permission,String name,String toast,boolean isAgree){
        this.permission=permission;
        this.name=name;
        this.toast=toast;
        this.isAgree=isAgree;
    }

    public String getName() {
        return name;
    }

    public String getPermission() {
        return permission;
    }

    public int getSort() {
        return sort;
    }

    public String getToast() {
        return toast;
    }

    public boolean isAgree() {
        return isAgree;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
        if(isAgree) sort=1;
        else sort=0;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * Writes sort directly without touching isAgree, so the two can disagree afterward.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
