// Replacement for the NiceVideoPlayer library's minified classes (not served): a video player on MediaPlayer (through ijkplayer's IMediaPlayer), with the member names the library's own pieces in the tree use.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.view.TextureView;

/** The video surface; it keeps the video's aspect ratio. */
public class NiceTextureView extends TextureView {
    /** Video height and width. */
    public int b;
    public int c;

    public NiceTextureView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(c, widthMeasureSpec);
        int height = getDefaultSize(b, heightMeasureSpec);
        if (c > 0 && b > 0) {
            if (c * height > width * b) {
                height = width * b / c;
            } else {
                width = height * c / b;
            }
        }
        setMeasuredDimension(width, height);
    }
}
