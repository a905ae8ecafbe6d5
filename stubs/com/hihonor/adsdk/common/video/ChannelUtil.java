// Stand-in for the Honor ad SDK (not served): ChannelUtil, the base of its video players (VideoPlayer
// extends it). It keeps the state the players share (context, url, completed, muted); the notify
// hooks are where the SDK hands player events to its ad views, none of which attach here.
package com.hihonor.adsdk.common.video;

import android.content.Context;
import android.view.View;

public abstract class ChannelUtil {
    protected Context context;
    protected String videoUrl;
    protected boolean completed;
    protected boolean muted;

    public ChannelUtil(Context context) {
        this.context = context;
    }

    public abstract int getBufferedPercentage();

    public abstract long getBufferedPosition();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract View getPlayerView();

    public abstract int getState();

    public abstract boolean isPlaying();

    public abstract void pause();

    public abstract void release();

    public abstract void replay();

    public abstract void resume();

    public abstract void seekTo(long position);

    public abstract void setCacheEnable(boolean enable);

    public abstract void startUri(String url);

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void notifyProgress(long position, long buffered, long duration) {
    }

    public void notifyError(int code, String message, int afterStart) {
    }

    public void notifyCompletion() {
    }

    public void notifyPrepared(long prepareTime, long elapsed, int extra) {
    }

    public void notifyStarted() {
    }

    public void notifyPaused() {
    }

    public void notifyMuteChanged(boolean muted) {
    }

    public void notifyPreparing() {
    }
}
