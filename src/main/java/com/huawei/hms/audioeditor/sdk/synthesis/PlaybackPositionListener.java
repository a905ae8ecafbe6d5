/*
 * Turns AudioTrack playback callbacks into player events. Marker callbacks are forwarded as
 * messages to player.handler, so the work runs on that handler's looper. Periodic callbacks
 * compute the offset-adjusted head position, report onComplete once the player says the end is
 * reached, and release queued PlaybackEvents whose position has been passed as onRangeStart
 * callbacks. Both callbacks ignore an uninitialized track and log IllegalStateException from it.
 */
package com.huawei.hms.audioeditor.sdk.synthesis;

import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Message;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;

class PlaybackPositionListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    private final AudioOutput player;

    public PlaybackPositionListener(AudioOutput player) {
        this.player = player;
    }

    @Override
    public void onMarkerReached(AudioTrack audioTrack) {
        if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            SmartLog.w("AudioPlayer", "onMarkerReached|STATE_UNINITIALIZED");
            return;
        }

        try {
            Bundle bundle = new Bundle();
            // The keys "position" and "taskid" must match those read by PlaybackHandler.
            bundle.putInt("position", audioTrack.getPlaybackHeadPosition());
            bundle.putString("taskid", player.getTaskId());

            Message playbackMessage = Message.obtain(player.handler,
                1, bundle);
            player.handler.sendMessage(playbackMessage);
        } catch (IllegalStateException e) {
            SmartLog.e("AudioPlayer", "IllegalStateException:" + e.getMessage());
        }
    }

    @Override
    public void onPeriodicNotification(AudioTrack audioTrack) {
        if (audioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            SmartLog.w("AudioPlayer", "onPeriodicNotification|STATE_UNINITIALIZED");
            return;
        }
        try {
            // The head position counts frames in the current track, and adding the player's offset
            // puts it on the same scale as the end check and the event positions.
            int position = audioTrack.getPlaybackHeadPosition() + player.getPositionOffset();
            if (!player.isCompleted()) {
                // onComplete fires on every period where this holds until isCompleted reports
                // true.
                if (player.hasReachedEnd(position)) {
                    SmartLog.i("AudioPlayer", "onPeriodicNotification|position=" + position);
                    player.getCallback().onComplete(player.getTaskId());
                }
            }
            if (player.getEventQueue().isEmpty()) {
                SmartLog.d("AudioPlayer", "onPeriodicNotification|eventQueue is null");
                return;
            }
            PlaybackEvent event = player.getEventQueue().peek();
            // A null head after the non-empty check is reported as error 11399 with an empty task
            // id, not skipped.
            if (event == null) {
                SmartLog.e("AudioPlayer", "onPeriodicNotification|eventQueue.peek is null");
                player.getCallback().onError("", 11399, "System AudioTrack error!");
                return;
            }
            SmartLog.i("AudioPlayer", "onPeriodicNotification|position="
                    + position + " eventQueue:" + event.getPosition());
            // Only one event is released per notification. With position 8000 and events at 6000
            // and 7000, the 6000 event fires now and the 7000 event on the next period.
            if (position >= player.getEventQueue().peek().getPosition()) {
                PlaybackEvent pbEvent = player.getEventQueue().poll();
                Bundle extras = pbEvent.getExtras();
                int codePoint = extras.getInt("rangeStart");
                int codePointCount = extras.getInt("rangeEnd");
                // The event's extras carry "rangeStart" and "rangeEnd", which are forwarded as the
                // two range arguments.
                player.getCallback().onRangeStart(pbEvent.getTaskId(), codePoint, codePointCount);
            }
        } catch (IllegalStateException e) {
            SmartLog.e("AudioPlayer", "IllegalStateException:" + e.getMessage());
            player.getCallback().onError("", 11399, "System AudioTrack error!");
        }
    }
}
