/*
 * Wraps two lists of GameInfo under the keys lyds_faxian and lyds_fubiao.
 */
package com.briretra.audiorecord.bean.game;

import java.util.ArrayList;
import java.util.List;

public class GameRoot {

    private List<GameInfo> lyds_faxian;
    private List<GameInfo> lyds_fubiao;

    /**
     * Both getters return a new empty list when nothing was set, so an added item is dropped
     * unless that list is passed to the setter.
     */
    public List<GameInfo> getLyds_faxian() {
        return lyds_faxian==null ? new ArrayList<>() : lyds_faxian;
    }

    public List<GameInfo> getLyds_fubiao() {
        return lyds_fubiao==null ? new ArrayList<>() : lyds_fubiao;
    }

    public void setLyds_faxian(List<GameInfo> lyds_faxian) {
        this.lyds_faxian = lyds_faxian;
    }

    public void setLyds_fubiao(List<GameInfo> lyds_fubiao) {
        this.lyds_fubiao = lyds_fubiao;
    }
}
