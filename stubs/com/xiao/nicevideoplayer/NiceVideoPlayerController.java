// Replacement for the NiceVideoPlayer library's minified classes (not served): a video player on MediaPlayer (through ijkplayer's IMediaPlayer), with the members the library's own pieces in the tree use.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

/** The controls over a NiceVideoPlayer. */
public abstract class NiceVideoPlayerController extends FrameLayout {
    public NiceVideoPlayer niceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    /** The player's state changed (see NiceVideoPlayer's state codes). */
    public abstract void onPlayStateChanged(int playState);

    /** Back to the state before playing. */
    public abstract void reset();

    /** Shows the playback position (run by the progress timer). */
    public abstract void updateProgress();
}
