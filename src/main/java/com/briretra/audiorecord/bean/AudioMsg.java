package com.briretra.audiorecord.bean;

import java.util.List;

/**
 * Event posted when an audio job ends: type names the job ("audio_action_cover",
 * "audio_cut_more" ...), path is the result file, msg the text to show, cutPaths the pieces of a
 * split.
 */
public class AudioMsg {
    public String type;
    public String path;
    public String msg;
    public List cutPaths;

    public AudioMsg(String type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public AudioMsg(String type, String path, String msg) {
        this.type = type;
        this.path = path;
        this.msg = msg;
    }

    public AudioMsg(String type, String msg, List cutPaths) {
        this.type = type;
        this.msg = msg;
        this.cutPaths = cutPaths;
    }
}
