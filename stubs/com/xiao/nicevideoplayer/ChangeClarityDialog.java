// Replacement for the NiceVideoPlayer library's minified classes (not served): a video player on MediaPlayer (through ijkplayer's IMediaPlayer), with the members the library's own pieces in the tree use.
package com.xiao.nicevideoplayer;

import android.app.Dialog;
import android.content.Context;

/** The dialog choosing the video's clarity. */
public class ChangeClarityDialog extends Dialog {
    /** The clarity chosen last. */
    public static int checkedIndex;

    public ChangeClarityDialog(Context context) {
        super(context);
    }
}
