/*
 * Groups the nested beans under one object: Qq, Bug, Cancellation, AdControl and Question
 * instances, a list of DiscoverNew items, a list of Strings and four int settings. JsonRootBean
 * carries it in its data field. The object getters return null when unset, except
 * getStart_ad_sort, which substitutes a new empty list. The int fields have defaults, so they hold
 * a value even if never set. toString joins the nested objects' own toString output.
 */
package com.briretra.audiorecord.bean.appinfo;

import java.util.ArrayList;
import java.util.List;

public class DiscoverData {

    private Qq qq;
    private Bug bug;
    private Cancellation cancellation;
    private AdControl ads_control;
    private Question questionnaire;
    private List<DiscoverNew> discover_new;
    private List<String> start_ad_sort;
    /**
     * Defaults are voiceover_entrance 0, cosy_voice 0, send_way 1 and csj_init 0. Only send_way
     * starts non-zero, so a fresh instance returns 1 from getSend_way.
     */
    private int voiceover_entrance = 0;
    private int cosy_voice = 0;
    private int send_way = 1;
    private int csj_init = 0;

    /**
     * May return null, so callers that chain into AdControl getters must check it first.
     */
    public AdControl getAds_control() {
        return ads_control;
    }

    public Bug getBug() {
        return bug;
    }

    public Cancellation getCancellation() {
        return cancellation;
    }

    public int getCosy_voice() {
        return cosy_voice;
    }

    public int getCsj_init() {
        return csj_init;
    }

    /**
     * Returned as stored, possibly null. Unlike getStart_ad_sort, this getter has no empty-list
     * fallback.
     */
    public List<DiscoverNew> getDiscover_new() {
        return discover_new;
    }

    public Qq getQq() {
        return qq;
    }

    public Question getQuestionnaire() {
        return questionnaire;
    }

    public int getSend_way() {
        return send_way;
    }

    public List<String> getStart_ad_sort() {
        // A new empty ArrayList is returned each time the field is null, and it is not saved, so
        // additions to it are discarded.
        if(start_ad_sort == null){
            return new ArrayList<>();
        }
        return start_ad_sort;
    }

    public int getVoiceover_entrance() {
        return voiceover_entrance;
    }

    public void setAds_control(AdControl adsControl) {
        this.ads_control = adsControl;
    }

    public void setBug(Bug bug) {
        this.bug = bug;
    }

    public void setCancellation(Cancellation cancellation) {
        this.cancellation = cancellation;
    }

    public void setCosy_voice(int cosy_voice) {
        this.cosy_voice = cosy_voice;
    }

    public void setCsj_init(int csj_init) {
        this.csj_init = csj_init;
    }

    public void setDiscover_new(List<DiscoverNew> discover_new) {
        this.discover_new = discover_new;
    }

    public void setQq(Qq qq) {
        this.qq = qq;
    }

    public void setQuestionnaire(Question questionnaire) {
        this.questionnaire = questionnaire;
    }

    public void setSend_way(int send_way) {
        this.send_way = send_way;
    }

    public void setStart_ad_sort(List<String> start_ad_sort) {
        this.start_ad_sort = start_ad_sort;
    }

    public void setVoiceover_entrance(int voiceover_entrance) {
        this.voiceover_entrance = voiceover_entrance;
    }



    @Override
    public String toString() {
        // Reads start_ad_sort from the field, so an unset list prints as null here even though the
        // getter returns an empty list. The output lists every field except cosy_voice.
        return "DiscoverData{" +
                "qq=" + qq +
                ", bug=" + bug +
                ", discover_new=" + discover_new +
                ", cancellation=" + cancellation +
                ", ads_control=" + ads_control +
                ", questionnaire=" + questionnaire +
                ", start_ad_sort=" + start_ad_sort +
                ", voiceover_entrance=" + voiceover_entrance +
                ", send_way=" + send_way +
                ", csj_init=" + csj_init +
                '}';
    }
}
