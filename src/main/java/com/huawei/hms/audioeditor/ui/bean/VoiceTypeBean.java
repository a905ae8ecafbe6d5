/*
 * Wraps a VoiceTypeCommon value with a display name, an icon integer and a selected flag for one
 * selectable entry. Type, name and icon are fixed by the constructor and only selected can change.
 * id and styleIconPath are never assigned and stay null.
 */
package com.huawei.hms.audioeditor.ui.bean;

import com.huawei.hms.audioeditor.sdk.VoiceTypeCommon;

/**
 * Voice Type Bean
 */
public class VoiceTypeBean {

    private String id;

    private String voiceName;

    private String styleIconPath;

    private int styleIcon;

    private boolean selected;

    private VoiceTypeCommon voiceType;

    public VoiceTypeBean(VoiceTypeCommon type, int icon, String name, boolean select) {
        this.voiceName = name;
        this.styleIcon = icon;
        this.voiceType = type;
        this.selected = select;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public VoiceTypeCommon getVoiceType() {
        return voiceType;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        // voiceType is printed through its own toString, and the unset id and styleIconPath print
        // as null.
        return "VoiceTypeBean{" + "id='" + id + '\'' + ", voiceName='" + voiceName + '\'' + ", styleIcon=" + styleIcon
            + '\'' + ", type='" + voiceType + '\'' + ", styleIconPath='" + styleIconPath + '\'' + '}';
    }

    public int getStyleIcon() {
        return styleIcon;
    }
}
