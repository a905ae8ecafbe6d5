/*
 * Holds the result of an upload: ids and a success marker, all as strings. Only getTemp_id
 * replaces null with ""; the other getters return null when unset.
 */
package com.briretra.audiorecord.bean.token;

public class UploadData {

    private String audio_id;
    /**
     * A String rather than a boolean, so checks must compare its text with equals, and a null
     * value must be handled first.
     */
    private String is_success;
    private String member_id;
    private String temp_id;

    public String getAudio_id() {
        return audio_id;
    }

    public String getIs_success() {
        return is_success;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getTemp_id() {
        return temp_id == null ? "" : temp_id;
    }

    public void setAudio_id(String audio_id) {
        this.audio_id = audio_id;
    }

    public void setIs_success(String is_success) {
        this.is_success = is_success;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setTemp_id(String temp_id) {
        this.temp_id = temp_id;
    }

    /**
     * Leaves out temp_id, so two results differing only in temp_id print the same.
     */
    @Override
    public String toString() {
        return "UploadData{" +
                "audio_id='" + audio_id + '\'' +
                ", is_success='" + is_success + '\'' +
                ", member_id='" + member_id + '\'' +
                '}';
    }
}
