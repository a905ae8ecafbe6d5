// Stand-in for the zk interactive-ad engine (bundled in the vivo/OPPO ad SDKs; its core is not in the tree):
// the listener of a video element's player: plays once prepared, counts the plays.
package com.zk.adengine.lk_view;

import android.media.MediaPlayer;

public class VideoListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    public final LabelView view;

    public VideoListener(LabelView view) {
        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        view.prepared = true;
        if (view.autoPlay) {
            view.startPlay();
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        view.playCount++;
        view.completed = !view.looping;
        view.playing = view.looping;
    }
}
