// Stand-in for the interactive-ad SDK's missing piece (valtetra.opensdk; not in the tree): the video
// element's event listener, kept with the video's container.
package valtetra.opensdk;

import com.zk.adengine.lk_view.PictureView;

public class VideoEventListener {
    public final PictureView view;

    public VideoEventListener(PictureView view) {
        this.view = view;
    }
}
