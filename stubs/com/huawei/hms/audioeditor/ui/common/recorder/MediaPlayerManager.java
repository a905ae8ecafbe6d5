// Replacement for the audio-editor UI kit's shared media player (not served): the one player the
// kit's panels share; the recorder panel stops and frees it when it takes over the audio.
package com.huawei.hms.audioeditor.ui.common.recorder;

import android.media.MediaPlayer;

public final class MediaPlayerManager {
    private static MediaPlayer player;

    private MediaPlayerManager() {
    }

    public static synchronized void stop() {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    public static synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
