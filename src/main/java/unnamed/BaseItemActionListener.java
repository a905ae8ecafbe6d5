package unnamed;

import com.briretra.audiorecord.bean.audio.AudioBean;

/**
 * Told which entry of an audio item's menu (AudioMenuPopWindow) was chosen, for the item's bean
 * and the list it shows in. Each list's listener overrides the entries it handles; the others do
 * nothing.
 */
public abstract class BaseItemActionListener {
    /** Export. */
    public void onExport(AudioBean audioBean, int listType) {
    }

    /** Share. */
    public void onShare(AudioBean audioBean, int listType) {
    }

    /** Play. */
    public void onListAction(AudioBean audioBean, int listType) {
    }

    /** Upload to the cloud. */
    public void onUploadCloud(AudioBean audioBean, int listType) {
    }

    /** Move into or out of the private folder. */
    public void onAudioAction(AudioBean audioBean) {
    }

    /** Delete. */
    public void onSecondaryAction(AudioBean audioBean) {
    }

    /** Download. */
    public void onOtherAction(AudioBean audioBean) {
    }

    /** Audio to text. */
    public void onItemAction() {
    }

    /** The item was renamed: its row (position) is redrawn. */
    public void onItemUpdated(AudioBean audioBean, int position) {
    }

    /** The item's tip text was read. */
    public void onTipTextLoaded(String text) {
    }
}
