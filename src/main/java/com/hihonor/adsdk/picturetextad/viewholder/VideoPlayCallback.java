/*
 * Wraps one video event with its argument so it can be replayed later against a listener; call
 * picks the dispatch method by callbackType.
 */
package com.hihonor.adsdk.picturetextad.viewholder;

import com.hihonor.adsdk.common.util.Callback;
import com.hihonor.adsdk.common.video.AdVideoSize;
import com.hihonor.adsdk.common.video.OnVideoPlayListener;

public final class VideoPlayCallback implements Callback {
    /**
     * Must be an Exception when callbackType is 0 and an AdVideoSize otherwise, or the cast in
     * call throws ClassCastException.
     */
    public final Object payload;
    public final int callbackType;

    public VideoPlayCallback(Object payload, int callbackType) {
        this.callbackType = callbackType;
        this.payload = payload;
    }

    @Override
    public final void call(Object listener) {
        switch (callbackType) {
            case 0:
                PictureTextAdViewHolder.VideoListener.dispatchCoverLoadFailed((Exception) payload,
                        (OnVideoPlayListener) listener);
                break;
            default:
                PictureTextAdViewHolder.VideoListener.dispatchVideoSizeChange((AdVideoSize) payload,
                        (OnVideoPlayListener) listener);
                break;
        }
    }
}
