/*
 * Holds a pair of strings for each of five keys: index, tutorial, audio, discovery and mine. Each
 * pair is a plain value and a matching Checked value. Every getter turns null into an empty
 * string, so callers can test for a missing entry with isEmpty rather than a null check.
 */
package com.briretra.audiorecord.bean.bottomtab;

public class MenuIco {
    /**
     * Plain values. Each has a counterpart among the Checked fields that follow, so the two sets
     * must be kept in step when a key is added or renamed.
     */
    private String index;
    private String tutorial;
    private String audio;
    private String discovery;
    private String mine;
    private String indexChecked;
    private String tutorialChecked;
    private String audioChecked;
    private String discoveryChecked;
    private String mineChecked;

    public String getAudio() {
        return audio == null ? "" : audio;
    }

    public String getAudioChecked() {
        return audioChecked == null ? "" : audioChecked;
    }

    public String getDiscovery() {
        return discovery == null ? "" : discovery;
    }

    public String getDiscoveryChecked() {
        return discoveryChecked == null ? "" : discoveryChecked;
    }

    public String getIndex() {
        return index == null ? "" : index;
    }

    public String getIndexChecked() {
        return indexChecked == null ? "" : indexChecked;
    }

    public String getMine() {
        return mine == null ? "" : mine;
    }

    public String getMineChecked() {
        return mineChecked == null ? "" : mineChecked;
    }

    public String getTutorial() {
        return tutorial == null ? "" : tutorial;
    }

    public String getTutorialChecked() {
        return tutorialChecked == null ? "" : tutorialChecked;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setAudioChecked(String audioChecked) {
        this.audioChecked = audioChecked;
    }

    public void setDiscovery(String discovery) {
        this.discovery = discovery;
    }

    public void setDiscoveryChecked(String discoveryChecked) {
        this.discoveryChecked = discoveryChecked;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIndexChecked(String indexChecked) {
        this.indexChecked = indexChecked;
    }

    public void setMine(String mine) {
        this.mine = mine;
    }

    public void setMineChecked(String mineChecked) {
        this.mineChecked = mineChecked;
    }

    public void setTutorial(String tutorial) {
        this.tutorial = tutorial;
    }

    public void setTutorialChecked(String tutorialChecked) {
        this.tutorialChecked = tutorialChecked;
    }
}
