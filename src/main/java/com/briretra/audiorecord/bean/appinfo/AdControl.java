/*
 * Holds nineteen String values, one per key, each with a getter and a setter and no other logic.
 * DiscoverData keeps one instance in its ads_control field, so callers reach it through
 * JsonRootBean.getData().getAds_control(). Thirteen getters turn a null field into the empty
 * string. getAudioList, getInterstitial, getIs_inspire, getLaunch, getMyPage and getStudio return
 * the field unchanged and can yield null. Setters store whatever they receive, null included, and
 * nothing checks the contents of the values.
 */
package com.briretra.audiorecord.bean.appinfo;

public class AdControl {

    /**
     * Every field starts null until its setter assigns it, because no constructor fills them.
     */
    private String audio_batch;
    private String audio_import;
    private String audio_interstitial;
    private String audioList;
    private String help;
    private String index_assistant;
    private String index_audio_extract;
    private String index_bluetooth;
    private String index_noise_detection;
    private String index_privacy;
    private String index_select_audio;
    private String interstitial;
    private String introduction;
    private String is_inspire;
    private String launch;
    private String myPage;
    private String set;
    private String studio;
    private String personal;

    /**
     * This getter has no null guard, so it returns null when audioList was never set, unlike
     * getAudio_batch below.
     */
    public String getAudioList() {
        return audioList;
    }

    public String getAudio_batch() {
        // A missing value reads as "", so callers can call equals or isEmpty on the result without
        // a null check. A value stored as "" reads the same way, so the two cases cannot be told
        // apart through this getter.
        if(audio_batch == null){
            return "";
        }
        return audio_batch;
    }

    public String getAudio_import() {
        if(audio_import == null){
            return "";
        }
        return audio_import;
    }

    public String getAudio_interstitial() {
        if(audio_interstitial == null){
            return "";
        }
        return audio_interstitial;
    }

    public String getHelp() {
        if(help == null){
            return "";
        }
        return help;
    }

    public String getIndex_assistant() {
        if(index_assistant == null){
            return "";
        }
        return index_assistant;
    }

    public String getIndex_audio_extract() {
        if(index_audio_extract == null){
            return "";
        }
        return index_audio_extract;
    }

    public String getIndex_bluetooth() {
        if(index_bluetooth == null){
            return "";
        }
        return index_bluetooth;
    }

    public String getIndex_noise_detection() {
        if(index_noise_detection == null){
            return "";
        }
        return index_noise_detection;
    }

    public String getIndex_privacy() {
        if(index_privacy == null){
            return "";
        }
        return index_privacy;
    }

    public String getIndex_select_audio() {
        if(index_select_audio == null){
            return "";
        }
        return index_select_audio;
    }

    /**
     * Returns the raw field, so callers must handle null themselves, even though
     * getAudio_interstitial guards its own field.
     */
    public String getInterstitial() {
        return interstitial;
    }

    public String getIntroduction() {
        if(introduction == null){
            return "";
        }
        return introduction;
    }

    /**
     * Typed as a String, not a boolean: the stored text comes back unchanged, or null if it was
     * never set.
     */
    public String getIs_inspire() {
        return is_inspire;
    }

    /**
     * getLaunch, getMyPage and getStudio below also pass null through.
     */
    public String getLaunch() {
        return launch;
    }

    public String getMyPage() {
        return myPage;
    }

    public String getPersonal() {
        // This uses the same empty-string fallback as the other guarded getters.
        if(personal == null){
            return "";
        }

        return personal;
    }

    public String getSet() {
        if(set == null){
            return "";
        }
        return set;
    }

    public String getStudio() {
        return studio;
    }

    /**
     * Setters do no trimming or validation. For example, setAudioList(null) makes getAudioList
     * return null again.
     */
    public void setAudioList(String audioList) {
        this.audioList = audioList;
    }

    /**
     * Storing null in a guarded field is harmless to readers: after setAudio_batch(null),
     * getAudio_batch returns "".
     */
    public void setAudio_batch(String audio_batch) {
        this.audio_batch = audio_batch;
    }

    public void setAudio_import(String audio_import) {
        this.audio_import = audio_import;
    }

    public void setAudio_interstitial(String audio_interstitial) {
        this.audio_interstitial = audio_interstitial;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public void setIndex_assistant(String index_assistant) {
        this.index_assistant = index_assistant;
    }

    public void setIndex_audio_extract(String index_audio_extract) {
        this.index_audio_extract = index_audio_extract;
    }

    public void setIndex_bluetooth(String index_bluetooth) {
        this.index_bluetooth = index_bluetooth;
    }

    public void setIndex_noise_detection(String index_noise_detection) {
        this.index_noise_detection = index_noise_detection;
    }

    public void setIndex_privacy(String index_privacy) {
        this.index_privacy = index_privacy;
    }

    public void setIndex_select_audio(String index_select_audio) {
        this.index_select_audio = index_select_audio;
    }

    public void setInterstitial(String interstitial) {
        this.interstitial = interstitial;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_inspire(String is_inspire) {
        this.is_inspire = is_inspire;
    }

    public void setLaunch(String launch) {
        this.launch = launch;
    }

    public void setMyPage(String myPage) {
        this.myPage = myPage;
    }

    public void setPersonal(String personal) {
        this.personal = personal;
    }

    public void setSet(String set) {
        this.set = set;
    }

    public void setStudio(String studio) {
        this.studio = studio;
    }
}
