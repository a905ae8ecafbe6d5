/*
 * Carries a translation task's id, content and state as plain strings; each getter turns null into
 * "", so an unset field reads as empty text rather than null.
 */
package com.briretra.audiorecord.bean.audio;

public class AudioTranslateBean {
    private String TaskId;
    private String content;
    private String state;

    public String getContent()
    {
        return content == null ? "":content;
    }

    public String getState()
    {
        return state == null ? "":state;
    }

    public String getTaskId()
    {
        return TaskId == null ? "": TaskId;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public void setTaskId(String taskId)
    {
        TaskId = taskId;
    }
}
