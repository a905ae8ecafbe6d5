/*
 * Runs on the given looper and handles what=1 messages from
 * PlaybackPositionListener.onMarkerReached. It clears the AudioTrack marker, drops any other
 * queued marker messages, and passes the bundled head position and task id to
 * AudioOutput.handleMarkerReached.
 */
package com.huawei.hms.audioeditor.sdk.synthesis;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler for playback progress events
 */
class PlaybackHandler extends Handler {

    private final AudioOutput player;

    public PlaybackHandler(AudioOutput player, Looper looper) {
        super(looper);
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                // Setting the marker to 0 and removing pending what=1 messages means one marker
                // event is acted on only once.
                player.audioTrack.setNotificationMarkerPosition(0);
                player.handler.removeMessages(1);

                Bundle bundle = (Bundle) msg.obj;
                int progress = bundle.getInt("position");
                String taskId = bundle.getString("taskid");
                player.handleMarkerReached(progress, taskId);
                break;
            default:
                break;
        }
    }
}
