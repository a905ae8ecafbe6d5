// Replacement for the NiceVideoPlayer library's minified classes (not served): a video player on MediaPlayer (through ijkplayer's IMediaPlayer), with the members the library's own pieces in the tree use.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

/** The default controls: a battery icon and a progress bar. */
public class TxVideoPlayerController extends NiceVideoPlayerController {
    public final ImageView batteryView;
    public final ProgressBar progressBar;

    public TxVideoPlayerController(Context context) {
        super(context);
        batteryView = new ImageView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        addView(batteryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == NiceVideoPlayer.STATE_COMPLETED) {
            progressBar.setProgress(progressBar.getMax());
        }
    }

    @Override
    public void reset() {
        progressBar.setProgress(0);
    }

    @Override
    public void updateProgress() {
        if (niceVideoPlayer != null && niceVideoPlayer.mediaPlayer != null) {
            long duration = niceVideoPlayer.mediaPlayer.getDuration();
            progressBar.setMax(100);
            progressBar.setProgress(duration > 0 ? (int) (niceVideoPlayer.getCurrentPosition() * 100 / duration) : 0);
        }
    }
}
