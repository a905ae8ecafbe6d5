// Replacement for the NiceVideoPlayer library's minified classes (not served): a video player on MediaPlayer (through ijkplayer's IMediaPlayer), with the members the library's own pieces in the tree use.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.view.TextureView;

/** The video surface; it keeps the video's aspect ratio. */
public class NiceTextureView extends TextureView {
    /** Video height and width. */
    public int videoHeight;
    public int videoWidth;

    public NiceTextureView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
