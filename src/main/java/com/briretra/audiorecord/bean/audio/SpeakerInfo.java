/*
 * Holds a speaker option's type and name plus a selection flag; the constructor sets all three,
 * and both String getters return "" for null.
 */
package com.briretra.audiorecord.bean.audio;

public class SpeakerInfo {
    private String type;
    private String name;
    private boolean isClick;

    public SpeakerInfo(String type, String name, boolean isClick) {
        this.type = type;
        this.name = name;
        this.isClick = isClick;
    }

    public String getName()
    {
        return name == null ? "":name;
    }

    public String getType()
    {
        return type == null ? "":type;
    }

    public boolean isClick()
    {
        return isClick;
    }

    /**
     * Stored as given; nothing in this class keeps other speakers from being selected at the same
     * time.
     */
    public void setClick(boolean click)
    {
        isClick = click;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
