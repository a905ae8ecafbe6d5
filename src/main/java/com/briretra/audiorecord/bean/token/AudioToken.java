/*
 * Holds upload tokens, a storage key and identifiers for an audio upload. Null handling differs
 * per getter: getTemp_id, getUploadtoken and getVoiceuploadtoken return "" for null, while the
 * other four return null as stored.
 */
package com.briretra.audiorecord.bean.token;

public class AudioToken {

    private String qn_key;
    private String audiouploadtoken;
    private String voiceuploadtoken;
    private String uploadtoken;
    private String audio_id;
    private String mUrl;
    private String temp_id;

    /**
     * Prints every field raw, so unset ones appear as the text null even where the getter would
     * return "".
     */
    @Override
    public String toString() {
        return "AudioToken{" +
                "qn_key='" + qn_key + '\'' +
                ", audiouploadtoken='" + audiouploadtoken + '\'' +
                ", voiceuploadtoken='" + voiceuploadtoken + '\'' +
                ", uploadtoken='" + uploadtoken + '\'' +
                ", audio_id='" + audio_id + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", temp_id='" + temp_id + '\'' +
                '}';
    }

    /**
     * Returns null when unset, unlike getTemp_id.
     */
    public String getAudio_id() {
        return audio_id;
    }

    public String getAudiouploadtoken() {
        return audiouploadtoken;
    }

    public String getQn_key() {
        return qn_key;
    }

    /**
     * Returns "" for null, so an empty result cannot tell unset from set to "".
     */
    public String getTemp_id() {
        return temp_id == null ? "" : temp_id;
    }

    public String getUploadtoken() {
        return uploadtoken == null ? "" : uploadtoken;
    }

    public String getVoiceuploadtoken() {
        return voiceuploadtoken == null ? "" : voiceuploadtoken;
    }

    /**
     * Accessor names getmUrl and setmUrl follow the field name mUrl exactly.
     */
    public String getmUrl() {
        return mUrl;
    }

    public void setAudio_id(String audio_id) {
        this.audio_id = audio_id;
    }

    public void setAudiouploadtoken(String audiouploadtoken) {
        this.audiouploadtoken = audiouploadtoken;
    }

    public void setQn_key(String qn_key) {
        this.qn_key = qn_key;
    }

    public void setTemp_id(String temp_id) {
        this.temp_id = temp_id;
    }

    public void setUploadtoken(String uploadtoken) {
        this.uploadtoken = uploadtoken;
    }

    public void setVoiceuploadtoken(String voiceuploadtoken) {
        this.voiceuploadtoken = voiceuploadtoken;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }
}
