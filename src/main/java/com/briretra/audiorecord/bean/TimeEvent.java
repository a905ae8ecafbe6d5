package com.briretra.audiorecord.bean;

/** Event carrying the recording time text to show. */
public class TimeEvent {
    private final String time;

    public TimeEvent(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
