/*
 * Carries a boolean video state and replays it to a listener: type 0 dispatches buffering, and any
 * other type dispatches mute, both with the stored flag.
 */
package com.hihonor.adsdk.picturetextad.viewholder;

import com.hihonor.adsdk.common.util.Callback;
import com.hihonor.adsdk.common.video.OnVideoPlayListener;

public final class VideoPlayStateCallback implements Callback {
    public final boolean flag;
    public final int callbackType;

    public VideoPlayStateCallback(boolean flag, int callbackType) {
        this.callbackType = callbackType;
        this.flag = flag;
    }

    @Override
    public final void call(Object listener) {
        switch (callbackType) {
            case 0:
                // The listener passed to call must be an OnVideoPlayListener, or the cast throws.
                PictureTextAdViewHolder.VideoListener.dispatchVideoBuffering(flag, (OnVideoPlayListener) listener);
                break;
            default:
                PictureTextAdViewHolder.VideoListener.dispatchVideoMute(flag, (OnVideoPlayListener) listener);
                break;
        }
    }
}
