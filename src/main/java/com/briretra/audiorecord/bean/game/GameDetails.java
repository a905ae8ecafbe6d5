/*
 * Carries three strings (original_id, path and app_id) and is nested inside GameInfo as its
 * details. Unlike most beans here, its getters return the stored value as is, so an unset field
 * reads as null.
 */
package com.briretra.audiorecord.bean.game;

public class GameDetails {

    private String original_id;
    private String path;
    private String app_id;

    public String getApp_id() {
        return app_id;
    }

    public String getOriginal_id() {
        return original_id;
    }

    public String getPath() {
        return path;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "GameDetails{" +
                "original_id='" + original_id + '\'' +
                ", path='" + path + '\'' +
                ", app_id='" + app_id + '\'' +
                '}';
    }
}
